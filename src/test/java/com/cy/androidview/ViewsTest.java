/*
 * Checks that FourCircleLoadingView's animatorSet follows window attachment: idle when built,
 * started when added to a view, stopped when removed and started again when re-added.
 */
package com.cy.androidview;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import com.cy.androidview.loadingview.FourCircleLoadingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The loading dialog's spinner animates only while attached, and again after a reattach.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewsTest {

    @Test
    public void theLoadingSpinnerAnimatesOnlyWhileAttached() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        // The root becomes the activity's content, so adding a child to it attaches that child to
        // a window.
        activity.setContentView(root);
        FourCircleLoadingView circles = new FourCircleLoadingView(activity);
        // Construction alone does not start the animation; only attaching does.
        assertFalse(circles.animatorSet.isStarted());

        root.addView(circles);
        assertTrue(circles.animatorSet.isStarted());
        root.removeAllViews();
        assertFalse(circles.animatorSet.isStarted());
        // The same instance is re-added, so its animatorSet must restart after being stopped, not
        // just run once.
        root.addView(circles);
        assertTrue(circles.animatorSet.isStarted());
    }
}
