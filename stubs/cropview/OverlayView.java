package cropview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import app.cropper.model.ConfigChangeListener;
import app.cropper.model.OverlaySettings;
import shape.ShapeDrawer;

/**
 * Stand-in for CropIwa's overlay view (com.steelkiwi:cropiwa, not served): the crop frame over the
 * picture. The frame has the config's aspect ratio, is centred and takes its ratio of the view;
 * outside it the view is darkened. The config's shape draws the frame: the thirds grid when asked,
 * the border and the corners. cropRect is the frame in view coordinates.
 */
public class OverlayView extends View implements ConfigChangeListener {
    public final RectF cropRect = new RectF();
    public final OverlaySettings config;
    /**
     * Told whenever the frame moves, so the picture can cover it again.
     */
    public com.steelkiwi.cropiwa.CropIwaImageView imageView;

    public OverlayView(Context context, OverlaySettings config) {
        super(context);
        this.config = config;
    }

    @Override
    public void onConfigChanged() {
        updateCropRect();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateCropRect();
    }

    public void updateCropRect() {
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        float ratio = config.aspectRatio.getRatio();
        float frameWidth = width * config.ratio;
        float frameHeight = frameWidth / ratio;
        if (frameHeight > height * config.ratio) {
            frameHeight = height * config.ratio;
            frameWidth = frameHeight * ratio;
        }
        cropRect.set((width - frameWidth) / 2f, (height - frameHeight) / 2f,
                (width + frameWidth) / 2f, (height + frameHeight) / 2f);
        if (imageView != null) {
            imageView.onCropRectChanged();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        ShapeDrawer shape = config.cropShape;
        if (shape == null || cropRect.isEmpty()) {
            return;
        }
        // The darkening is drawn in a layer of its own, so the shape can clear the frame out of it.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        canvas.drawColor(config.overlayColor);
        shape.drawFill(canvas, cropRect, shape.clearPaint);
        canvas.restoreToCount(layer);
        if (config.dirty) {
            shape.drawInnerGrid(canvas, cropRect, shape.gridPaint);
        }
        shape.drawStroke(canvas, cropRect, shape.strokePaint);
        drawCorners(canvas, shape.fillPaint);
    }

    /**
     * Short thick lines along both edges at each corner of the frame.
     */
    public void drawCorners(Canvas canvas, Paint paint) {
        float length = 16 * getResources().getDisplayMetrics().density;
        RectF r = cropRect;
        canvas.drawLine(r.left, r.top, r.left + length, r.top, paint);
        canvas.drawLine(r.left, r.top, r.left, r.top + length, paint);
        canvas.drawLine(r.right, r.top, r.right - length, r.top, paint);
        canvas.drawLine(r.right, r.top, r.right, r.top + length, paint);
        canvas.drawLine(r.left, r.bottom, r.left + length, r.bottom, paint);
        canvas.drawLine(r.left, r.bottom, r.left, r.bottom - length, paint);
        canvas.drawLine(r.right, r.bottom, r.right - length, r.bottom, paint);
        canvas.drawLine(r.right, r.bottom, r.right, r.bottom - length, paint);
    }
}
