/*
 * Draws an oval crop overlay inscribed in the crop rectangle. The fill and stroke trace the oval,
 * and the base class's thirds grid is clipped to it. The transformation clears every pixel outside
 * the oval of the output bitmap.
 */
package shape;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import app.cropper.model.OverlaySettings;

public final class OvalShape extends ShapeDrawer {
   public final Path ovalPath = new Path();

   public OvalShape(OverlaySettings shapeConfig) {
      super(shapeConfig);
   }

   @Override
   public void drawFill(Canvas canvas, RectF cropArea, Paint paint) {
      canvas.drawOval(cropArea, paint);
   }

   @Override
   public void drawStroke(Canvas canvas, RectF cropArea, Paint paint) {
      canvas.drawOval(cropArea, paint);
      // With a dynamic crop, the bounding rectangle is drawn as well as the oval.
      if (shapeConfig.dynamicCrop) {
         canvas.drawRect(cropArea, paint);
      }
   }

   @Override
   public void drawInnerGrid(Canvas canvas, RectF cropArea, Paint paint) {
      // The path object is reused across draws, so it is rewound before the new oval is added.
      ovalPath.rewind();
      ovalPath.addOval(cropArea, Path.Direction.CW);

      // This save pairs with the restore below, so the oval clip applies only to the grid lines
      // drawn by the base class.
      canvas.save(Canvas.CLIP_SAVE_FLAG);
      canvas.clipPath(ovalPath);

      super.drawInnerGrid(canvas, cropArea, paint);

      canvas.restore();
   }

   @Override
   public BitmapTransformation createTransformation() {
      return new OvalTransformation();
   }

   public static final class OvalTransformation implements BitmapTransformation {
      @Override
      public Bitmap transform(Bitmap source) {
         // Works in place on source, which must be mutable for the Canvas. Alpha is enabled so the
         // cleared pixels become transparent.
         source.setHasAlpha(true);

         Canvas c = new Canvas(source);
         Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
         p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

         int w = source.getWidth();
         int h = source.getHeight();
         RectF oval = new RectF(0, 0, w, h);

         // Rectangle minus oval: clears everything outside the oval
         Path rectPath = new Path();
         rectPath.addRect(oval, Path.Direction.CW);
         // The opposite winding cancels coverage inside the oval under the default fill rule,
         // leaving only the corners to be cleared.
         rectPath.addOval(oval, Path.Direction.CCW);

         c.drawPath(rectPath, p);

         return source;
      }
   }
}
