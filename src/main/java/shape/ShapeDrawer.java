/*
 * Base for crop overlay shapes. It owns the paints subclasses draw with and keeps their colors and
 * widths in step with OverlaySettings, reading them at construction and again whenever the config
 * reports a change. Subclasses define how the shape is filled and stroked and which transformation
 * applies to the cropped bitmap. The thirds grid is drawn here, and a subclass may clip it.
 */
package shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import app.cropper.model.ConfigChangeListener;
import app.cropper.model.OverlaySettings;

public abstract class ShapeDrawer implements ConfigChangeListener {
   public final OverlaySettings shapeConfig;

   public final Paint clearPaint;
   public final Paint strokePaint;
   public final Paint gridPaint;
   public final Paint fillPaint;

   public ShapeDrawer(OverlaySettings shapeConfig) {
      this.shapeConfig = shapeConfig;
      clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

      strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      strokePaint.setStyle(Paint.Style.STROKE);
      strokePaint.setStrokeCap(Paint.Cap.SQUARE);

      // The copy is made after the style and cap are set, so the grid also strokes with square
      // caps. Its width and color come separately from updatePaints.
      gridPaint = new Paint(strokePaint);

      fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      // Strokes with round caps, taking its width and color from the corner settings.
      fillPaint.setStyle(Paint.Style.STROKE);
      fillPaint.setStrokeCap(Paint.Cap.ROUND);

      updatePaints();
   }

   @Override
   public final void onConfigChanged() {
      updatePaints();
   }

   public final void updatePaints() {
      fillPaint.setStrokeWidth(shapeConfig.cornerStrokeWidth);
      fillPaint.setColor(shapeConfig.cornerColor);

      strokePaint.setColor(shapeConfig.borderColor);
      strokePaint.setStrokeWidth(shapeConfig.borderStrokeWidth);

      gridPaint.setColor(shapeConfig.gridColor);
      gridPaint.setStrokeWidth(shapeConfig.gridStrokeWidth);
   }

   public abstract void drawFill(Canvas canvas, RectF cropArea, Paint paint);

   public abstract void drawStroke(Canvas canvas, RectF cropArea, Paint paint);

   public void drawInnerGrid(Canvas canvas, RectF cropArea, Paint paint) {
      // Draws two vertical and two horizontal lines at about one and two thirds. For example, a
      // 300-wide rectangle at left 0 gives x of about 99.9 and 199.8.
      float offsetX = cropArea.width() * 0.333f;
      float offsetY = cropArea.height() * 0.333f;
      float x = cropArea.left;
      float y = cropArea.top;

      for (int i = 0; i < 2; i++) {
         x += offsetX;
         y += offsetY;
         canvas.drawLine(x, cropArea.top, x, cropArea.bottom, paint);
         canvas.drawLine(cropArea.left, y, cropArea.right, y, paint);
      }
   }

   public abstract BitmapTransformation createTransformation();
}
