package com.cy.androidview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.cy.androidview.cardview.TextViewCard;
import com.cy.androidview.loadingview.Four2;
import com.cy.androidview.loadingview.FourCircleLoadingView;
import com.cy.androidview.selectorview.RadioButtonSelector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The app's own views: the loading animations run only while attached, a selector radio button
 * keeps its declared text colour, and a card sized from its height follows the ratio.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewsTest {

    private static void runFor(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void loadingViewsAnimateOnlyWhileAttached() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        FourCircleLoadingView circles = new FourCircleLoadingView(activity);
        Four2 balls = new Four2(activity);
        float still = balls.rotationAngle;
        assertFalse(circles.animatorSet.isStarted());
        runFor(100);
        assertEquals(still, balls.rotationAngle, 0f);

        root.addView(circles);
        root.addView(balls);
        assertTrue(circles.animatorSet.isStarted());
        still = balls.rotationAngle;
        root.removeAllViews();
        assertFalse(circles.animatorSet.isStarted());
        runFor(100);
        assertEquals(still, balls.rotationAngle, 0f);

        root.addView(circles);
        root.addView(balls);
        assertTrue(circles.animatorSet.isStarted());
        runFor(100);
        assertNotEquals(still, balls.rotationAngle, 0f);
    }

    @Test
    public void aSelectorRadioButtonKeepsItsDeclaredTextColour() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.textColor, "#ff00aa00").build();
        RadioButtonSelector radio = new RadioButtonSelector(activity, attrs);
        assertEquals(0xff00aa00, radio.getCurrentTextColor());
        radio.setChecked(true);
        assertEquals(0xff00aa00, radio.getCurrentTextColor());
    }

    @Test
    public void aCardSizedFromItsHeightFollowsTheRatio() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextViewCard card = new TextViewCard(activity);
        card.rectangleRatio.baseOnWidth = false;
        card.rectangleRatio.ratio = 0.5f;
        card.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        assertEquals(100, card.getMeasuredWidth());
    }
}
