/*
 * Feeds touches to a ScaleGestureDetector, which multiplies the shared scale by each step's factor
 * and hands the result to setContentScale. That method clamps the scale and applies it to every
 * child. Turning off scaleEnabled stops the detector from seeing events.
 */
package com.cy.androidview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * FrameLayout whose children can be zoomed with two fingers (1x to 4x) while scaleEnabled is set;
 * with clickEnabled it takes the touch stream so its click listener fires.
 */
public class ScaleFrameLayout extends FrameLayout {
    public boolean scaleEnabled = true;
    public boolean clickEnabled = true;
    public float scale = 1.0f;
    public final ScaleGestureDetector scaleDetector;

    public ScaleFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public ScaleFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                setContentScale(scale * detector.getScaleFactor());
                return true;
            }
        });
    }

    public void setContentScale(float value) {
        // For example, a scale of 3 times a factor of 1.5 gives 4.5, which is clamped to 4.
        scale = Math.max(1.0f, Math.min(4.0f, value));
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each child scales about its own pivot, which by default is its centre.
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scaleEnabled) scaleDetector.onTouchEvent(event);
        boolean handled = super.onTouchEvent(event);
        // Returning true on the down event keeps the rest of the gesture coming here; with both
        // flags off, only super's answer counts.
        return handled || scaleEnabled || clickEnabled;
    }
}
