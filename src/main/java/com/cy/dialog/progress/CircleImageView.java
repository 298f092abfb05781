/*
 * Image view drawn on an oval ShapeDrawable with an elevation shadow. It passes its own animation
 * start and end to an optional AnimationListener. Colour changes recolour the oval's paint rather
 * than replacing the drawable, so the circle shape is kept.
 */
package com.cy.dialog.progress;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.animation.Animation;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.ViewCompat;

/**
 * 圆形背景的 ImageView，动画开始和结束时通知监听器
 */
public class CircleImageView extends AppCompatImageView {

    public Animation.AnimationListener animationListener;

    public CircleImageView(Context context) {
        super(context);

        final float density = getContext().getResources().getDisplayMetrics().density;
        final ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        // 4 dp turned into pixels: at density 2.75 this is 11 px.
        ViewCompat.setElevation(this, 4 * density);
        setBackground(circle);
    }

    @Override
    public final void onAnimationStart() {
        super.onAnimationStart();
        // The listener receives the view's current Animation; with no listener set, nothing is
        // called.
        if (animationListener != null) {
            animationListener.onAnimationStart(getAnimation());
        }
    }

    @Override
    public final void onAnimationEnd() {
        super.onAnimationEnd();
        if (animationListener != null) {
            animationListener.onAnimationEnd(getAnimation());
        }
    }

    public void setAnimationListener(Animation.AnimationListener animationListener) {
        this.animationListener = animationListener;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Update the background color of the circle image view.
     */
    public void setBackgroundColorRes(int colorRes) {
        // Resolves the colour resource and sends it through setBackgroundColor below, so it also
        // only tints the oval.
        setBackgroundColor(getContext().getResources().getColor(colorRes));
    }

    @Override
    public void setBackgroundColor(int color) {
        // Any other background, such as one set through setBackground, is left as it is and the
        // colour is dropped.
        if (getBackground() instanceof ShapeDrawable) {
            ((ShapeDrawable) getBackground()).getPaint().setColor(color);
        }
    }
}
