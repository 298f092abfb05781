/*
 * Calls pulse twice on one TextView through AnimationHelper's shared instance, then cancel, and
 * checks that the AnimatorSet stored by the first call is no longer running.
 */
package com.cy.router.utils;

import static org.junit.Assert.assertFalse;

import android.animation.AnimatorSet;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The upgrade button's pulse: cancelling it stops it, however often it was started. */
@RunWith(RobolectricTestRunner.class)
public class AnimationHelperTest {

    @Test
    public void cancelStopsAPulseStartedTwice() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TextView button = new TextView(activity);
        AnimationHelper helper = AnimationHelper.SingletonHolder.instance;
        helper.pulse(button, 1.0F, 0.9F, 1.0F);
        // The animators map key is the view's class name followed by its hashCode, e.g.
        // "android.widget.TextView" plus that number; the set is read before the second pulse.
        AnimatorSet first = (AnimatorSet) helper.animators.get(button.getClass().getName() + button.hashCode());
        helper.pulse(button, 1.0F, 0.9F, 1.0F);
        helper.cancel(button);
        assertFalse(first.isRunning());
    }
}
