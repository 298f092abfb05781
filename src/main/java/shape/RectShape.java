/*
 * Draws a rectangular crop overlay. Fill and stroke both draw the crop rectangle itself, and the
 * base class draws an unclipped thirds grid. The transformation hands back the same source bitmap
 * without changing any pixels.
 */
package shape;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import app.cropper.model.OverlaySettings;

public final class RectShape extends ShapeDrawer {
   public RectShape(OverlaySettings shapeConfig) {
      super(shapeConfig);
   }

   @Override
   public void drawFill(Canvas canvas, RectF cropArea, Paint paint) {
      canvas.drawRect(cropArea, paint);
   }

   @Override
   public void drawStroke(Canvas canvas, RectF cropArea, Paint paint) {
      canvas.drawRect(cropArea, paint);
   }

   @Override
   public BitmapTransformation createTransformation() {
      return new IdentityTransformation();
   }

   public static final class IdentityTransformation implements BitmapTransformation {
      @Override
      public Bitmap transform(Bitmap source) {
         return source;
      }
   }
}
