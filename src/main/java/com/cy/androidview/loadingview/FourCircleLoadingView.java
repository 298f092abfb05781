/*
 * Three endless animators write rotationAngle, pulseScale and the four colors, and each asks for a
 * redraw. onDraw only reads those fields: it rotates the canvas about the centre and places the
 * balls at corners whose spacing follows pulseScale. Before the first update, pulseScale is 0 and
 * the colours are 0, so all balls sit at the centre, transparent.
 */
package com.cy.androidview.loadingview;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.cy.router.utils.ScreenUtils;

/**
 * Four balls in a square rotate about the view centre, breathe in and out, and cycle through hues.
 * All three animations run together while the view is attached to a window.
 */
public class FourCircleLoadingView extends View {
    public final Paint    paint;
    public final int[]    colors;
    public float          radius;
    public float          pulseScale;
    public float          rotationAngle;
    public final AnimatorSet animatorSet;


    public FourCircleLoadingView(Context context) {
        this(context, null);
    }

    public FourCircleLoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.paint=new Paint();
        this.paint.setAntiAlias(true);
        this.colors=new int[4];
        // The default radius is whatever ScreenUtils.dpToPx returns for 4.5.
        this.setRadius(ScreenUtils.dpToPx(context,4.5f));
        final ValueAnimator rotateAnimator
              = ValueAnimator.ofFloat(0f, 360f);
        // -1 is ValueAnimator.INFINITE.
        rotateAnimator.setRepeatCount(-1);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setDuration(2500);
        rotateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public final void onAnimationUpdate(final ValueAnimator anim) {
                    final float v = (Float)anim.getAnimatedValue();
                    rotationAngle=v;
                    invalidate();
                }
            });
        final ValueAnimator pulseAnimator=
                ValueAnimator.ofFloat(1.0f,0.5f,1.0f);
        pulseAnimator.setRepeatCount(-1);
        pulseAnimator.setInterpolator(new LinearInterpolator());
        pulseAnimator.setDuration(1250);
        pulseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public final void onAnimationUpdate(final ValueAnimator anim) {
                    final float v=(Float)anim.getAnimatedValue();
                    pulseScale=v;
                    invalidate();
                }
            });
        //颜色渐变动画（360度色环平滑循环）
        final ValueAnimator colorAnimator = ValueAnimator
              .ofFloat(0f, 360f);
        colorAnimator.setRepeatCount(ValueAnimator.INFINITE);
        colorAnimator.setDuration(10000);
        colorAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        colorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public final void onAnimationUpdate(final ValueAnimator animation) {
                    final float startHue = (Float)animation.getAnimatedValue();
                    for (int i=0; i < 4; i ++) {
                        // The four hues are spaced 90 degrees apart, wrapping at 360; e.g.
                        // startHue 300 gives 300, 30, 120 and 210.
                        float hue = (startHue + i * 90f) % 360f;
                        colors[i]=
                                Color.HSVToColor(new float[] {
                                                     hue,
                                                     0.7f,
                                                     0.9f });
                    }
                    invalidate();
                }
            });
        this.animatorSet=new AnimatorSet();
        // The children repeat forever, so the set never ends by itself; it stops only when
        // cancelled.
        this.animatorSet.playTogether(rotateAnimator, pulseAnimator, colorAnimator);
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Started here rather than at construction, so a view never attached runs nothing and one
        // attached again after a detach moves again.
        if (!animatorSet.isStarted()) {
            animatorSet.start();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        animatorSet.cancel();
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        canvas.rotate(rotationAngle, getWidth() * 0.5f, getHeight() * 0.5f);
        // 绘制四个小球
        for (int i=0; i < 4; i ++) {
            paint.setColor(colors[i]);
            // The balls sit 2 × radius × pulseScale from the centre on each axis, ball 0 top-left,
            // 1 bottom-left, 2 bottom-right, 3 top-right; e.g. radius 9px with pulseScale 0.5
            // gives 9px offsets.
            canvas.drawCircle(
                      getWidth() * 0.5f + radius * 2 *
                            (i <= 1 ? -1 : 1) * pulseScale,
                      getHeight() * 0.5f + radius * 2 *
                            (i == 0 || i == 3 ? -1 : 1) * pulseScale,
                      radius,
                      paint
                );
        }
    }
}
