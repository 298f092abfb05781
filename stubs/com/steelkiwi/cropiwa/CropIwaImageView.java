package com.steelkiwi.cropiwa;

import android.animation.FloatEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

import app.cropper.model.ConfigChangeListener;
import app.cropper.model.InitialPosition;
import app.cropper.model.ImageScaleConfig;
import image.MatrixEvaluator;
import image.WeakAnimatorUpdateListener;

/**
 * Stand-in for CropIwa's image view (com.steelkiwi:cropiwa, not served): the picture under the
 * crop frame. It is dragged with one finger and zoomed with two; when the gesture ends it glides
 * back so that it covers the frame, within the config's scale limits (relative to its first, fitted
 * size). e is the picture's bounds on screen, brought up to date by g().
 */
public class CropIwaImageView extends ImageView implements ConfigChangeListener, ValueAnimator.AnimatorUpdateListener {
    public final RectF e = new RectF();
    public final Matrix imageMatrix = new Matrix();
    public final ImageScaleConfig config;
    /**
     * The crop frame; the overlay view owns it and reports its changes.
     */
    public final RectF cropRect;
    public final ScaleGestureDetector scaleDetector;
    public final MatrixEvaluator evaluator = new MatrixEvaluator();
    public final WeakAnimatorUpdateListener weakListener = new WeakAnimatorUpdateListener();
    public ValueAnimator animator;
    public float lastX;
    public float lastY;
    public boolean placed;
    public float fitScale = 1f;

    public CropIwaImageView(Context context, ImageScaleConfig config, RectF cropRect) {
        super(context);
        this.config = config;
        this.cropRect = cropRect;
        setScaleType(ScaleType.MATRIX);
        evaluator.floatEvaluator = new FloatEvaluator();
        evaluator.resultMatrix = new Matrix();
        weakListener.listenerRef = new WeakReference<>(this);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = currentScale();
                float factor = Math.min(detector.getScaleFactor(), maxScale() / scale);
                imageMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
    }

    /**
     * Brings e up to date with the picture's place on screen.
     */
    public void g() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            e.setEmpty();
            return;
        }
        e.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        imageMatrix.mapRect(e);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        placed = false;
        place();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        place();
    }

    public void onCropRectChanged() {
        if (placed) {
            settle(false);
        } else {
            place();
        }
    }

    /**
     * The scale limits changed.
     */
    @Override
    public void onConfigChanged() {
        settle(true);
    }

    /**
     * The first position, once the picture, the view's size and the frame are all known: centred,
     * fitted inside the view or filling it, then moved to cover the frame.
     */
    public void place() {
        Drawable drawable = getDrawable();
        if (placed || drawable == null || getWidth() == 0 || cropRect.isEmpty()) {
            return;
        }
        float width = drawable.getIntrinsicWidth();
        float height = drawable.getIntrinsicHeight();
        fitScale = config.initialPosition == InitialPosition.CENTER_CROP
                ? Math.max(getWidth() / width, getHeight() / height)
                : Math.min(getWidth() / width, getHeight() / height);
        imageMatrix.setScale(fitScale, fitScale);
        imageMatrix.postTranslate((getWidth() - width * fitScale) / 2f, (getHeight() - height * fitScale) / 2f);
        placed = true;
        settle(false);
    }

    public float currentScale() {
        float[] values = new float[9];
        imageMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    public float minScale() {
        Drawable drawable = getDrawable();
        float cover = Math.max(cropRect.width() / drawable.getIntrinsicWidth(),
                cropRect.height() / drawable.getIntrinsicHeight());
        return Math.max(cover, fitScale * config.minScale);
    }

    public float maxScale() {
        return Math.max(minScale(), fitScale * config.maxScale);
    }

    /**
     * Moves the picture to the nearest place where it covers the frame and keeps to the scale
     * limits; animated when asked.
     */
    public void settle(boolean animate) {
        Drawable drawable = getDrawable();
        if (!placed || drawable == null) {
            return;
        }
        Matrix target = new Matrix(imageMatrix);
        float scale = currentScale();
        float wanted = Math.max(minScale(), Math.min(maxScale(), scale));
        if (wanted != scale) {
            target.postScale(wanted / scale, wanted / scale, cropRect.centerX(), cropRect.centerY());
        }
        RectF bounds = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        target.mapRect(bounds);
        float dx = 0;
        float dy = 0;
        if (bounds.left > cropRect.left) {
            dx = cropRect.left - bounds.left;
        } else if (bounds.right < cropRect.right) {
            dx = cropRect.right - bounds.right;
        }
        if (bounds.top > cropRect.top) {
            dy = cropRect.top - bounds.top;
        } else if (bounds.bottom < cropRect.bottom) {
            dy = cropRect.bottom - bounds.bottom;
        }
        target.postTranslate(dx, dy);
        if (animator != null) {
            animator.cancel();
        }
        if (animate) {
            animator = ValueAnimator.ofObject(evaluator, new Matrix(imageMatrix), target);
            animator.setDuration(200);
            animator.addUpdateListener(weakListener);
            animator.start();
        } else {
            imageMatrix.set(target);
            applyMatrix();
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        imageMatrix.set((Matrix) animation.getAnimatedValue());
        applyMatrix();
    }

    public void applyMatrix() {
        setImageMatrix(imageMatrix);
        g();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!placed) {
            return false;
        }
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (animator != null) {
                    animator.cancel();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP: {
                // the finger that stays goes on dragging from where it is
                int index = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(index);
                lastY = event.getY(index);
                break;
            }
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    imageMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    applyMatrix();
                    lastX = event.getX();
                    lastY = event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle(true);
                break;
        }
        return true;
    }
}
