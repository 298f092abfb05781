/*
 * Draws a horizontal bar whose thumb position shows a progress from 0 to 100, and turns touch
 * positions into progress. Touch events go through trackTo, which maps an x position onto the
 * track between trackStart and trackEnd and passes the result to setProgress. setProgress clamps
 * the value, redraws and tells the listener, but only when the value really changes. onDraw uses
 * the same track bounds, so drawing and touch share one mapping. The listener hears start on down,
 * changes during the drag, and stop on up or cancel.
 */
package com.cy.seekbarniubility;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Horizontal seek bar with progress 0 to 100: a track, the filled part and a round thumb that
 * follows the finger.
 */
public class SeekBarSimple extends View {
    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Stays within 0..100 whenever it is written through setProgress.
     */
    public int progress;
    /**
     * Also insets the track by this amount at both ends, so the thumb's circle fits inside the
     * padding at 0 and at 100.
     */
    public float thumbRadius;
    public OnSeekBarChangeListener listener;

    public SeekBarSimple(@NonNull Context context) {
        this(context, null);
    }

    public SeekBarSimple(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        thumbRadius = 8 * density;
        trackPaint.setColor(Color.LTGRAY);
        trackPaint.setStrokeWidth(3 * density);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(0xFF4EB107);
        progressPaint.setStrokeWidth(3 * density);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        thumbPaint.setColor(0xFF4EB107);
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Moves the bar to progress (kept within 0 to 100); a change is reported to the listener.
     */
    public void setProgress(int progress) {
        // The value is clamped before the comparison. For example, setProgress(150) while progress
        // is already 100 becomes 100 and returns without invalidating or notifying.
        progress = Math.max(0, Math.min(100, progress));
        if (this.progress == progress) return;
        this.progress = progress;
        invalidate();
        if (listener != null) listener.onProgressChanged(progress);
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height wraps the thumb's diameter plus the vertical padding. The width follows the
        // parent's spec, or falls back to the suggested minimum.
        int height = resolveSize((int) (thumbRadius * 2) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    public float trackStart() {
        return getPaddingLeft() + thumbRadius;
    }

    public float trackEnd() {
        // Depends on getWidth, so it is only meaningful after layout. Before layout, the track
        // length comes out at or below zero.
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getHeight() / 2f;
        // Example: with no padding, a width of 216 and thumbRadius 8, the track runs from 8 to
        // 208. Progress 25 then gives x = 8 + 200 * 25 / 100 = 58.
        float x = trackStart() + (trackEnd() - trackStart()) * progress / 100f;
        canvas.drawLine(trackStart(), y, trackEnd(), y, trackPaint);
        canvas.drawLine(trackStart(), y, x, y, progressPaint);
        canvas.drawCircle(x, y, thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps an enclosing scrolling parent from taking over the gesture while the thumb
                // is dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onStartTracking();
                trackTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                trackTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
                // There is no return here on purpose: UP falls through to CANCEL, so both release
                // the parent and report the stop with the final progress.
                trackTo(event.getX());
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                if (listener != null) listener.onStopTracking(progress);
                return true;
        }
        return super.onTouchEvent(event);
    }

    public void trackTo(float x) {
        float length = trackEnd() - trackStart();
        // The length is at or below zero before layout, or when padding and thumb fill the width.
        // Returning here avoids dividing by that length.
        if (length <= 0) return;
        // Example: on a track from 8 to 208, x = 110 gives 102 * 100 / 200 = 51. An x left of the
        // start gives a negative number, which setProgress clamps to 0.
        setProgress(Math.round((x - trackStart()) * 100 / length));
    }

    public interface OnSeekBarChangeListener {
        void onProgressChanged(int progress);

        void onStartTracking();

        void onStopTracking(int progress);
    }
}
