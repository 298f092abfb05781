/*
 * Draws one stroked arc inside its bounds: setProgress sets the sweep while pulling, and start
 * runs an endless animator that turns the arc for as long as a refresh lasts. Each change to
 * progress or rotation invalidates the view so onDraw picks it up; stop, also run on detach,
 * cancels the animator so it does not keep running for a view that is gone.
 */
package com.cy.rvadapterniubility.refreshrv;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

/**
 * Arc of the refresh header: while pulling it grows with the progress (0 to 1); while refreshing
 * it spins.
 */
public class RefreshAnimationView extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF oval = new RectF();
    public float progress;
    public float rotation;
    public ValueAnimator spinAnimator;

    public RefreshAnimationView(@NonNull Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        paint.setColor(Color.GRAY);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0, Math.min(1, progress));
        invalidate();
    }

    public void start() {
        stop();
        // A fixed progress of 0.8 gives a 288-degree arc that turns once every 800 ms.
        progress = 0.8f;
        spinAnimator = ValueAnimator.ofFloat(0, 360);
        spinAnimator.setDuration(800);
        spinAnimator.setRepeatCount(ValueAnimator.INFINITE);
        spinAnimator.setInterpolator(new LinearInterpolator());
        spinAnimator.addUpdateListener(animation -> {
            rotation = (float) animation.getAnimatedValue();
            invalidate();
        });
        spinAnimator.start();
    }

    public void stop() {
        if (spinAnimator != null) spinAnimator.cancel();
        spinAnimator = null;
        rotation = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = paint.getStrokeWidth();
        // Insetting by the full stroke width keeps the stroke, which is centred on the oval's
        // edge, inside the view.
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // Android measures 0 degrees at three o'clock, so subtracting 90 starts the arc at twelve;
        // the sweep is 360 times progress.
        canvas.drawArc(oval, rotation - 90, 360 * progress, false, paint);
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
