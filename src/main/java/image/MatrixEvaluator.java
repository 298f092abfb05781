/*
 * Interpolates between two matrices for an animator. It takes only the x and y translation and the
 * x scale from each, blends them with the FloatEvaluator, and rebuilds a uniform scale followed by
 * a translation. The values pulled from the start and end matrices are cached, and are read again
 * only when a different matrix object arrives.
 */
package image;

import android.animation.FloatEvaluator;
import android.animation.TypeEvaluator;
import android.graphics.Matrix;

public final class MatrixEvaluator implements TypeEvaluator {
   public FloatEvaluator floatEvaluator;

   public float startTranslateX;
   public float startTranslateY;
   public float startScale;

   public float endTranslateX;
   public float endTranslateY;
   public float endScale;

   public Matrix resultMatrix;

   public Matrix lastStartMatrix;
   public Matrix lastEndMatrix;

   @Override
   public Object evaluate(float fraction, Object startValue, Object endValue) {
      Matrix startMatrix = (Matrix) startValue;
      Matrix endMatrix = (Matrix) endValue;

      // The comparison is by reference, so changing the same start or end matrix in place between
      // frames is not picked up.
      if (lastStartMatrix != startMatrix || lastEndMatrix != endMatrix) {
         float[] array = new float[9];
         startMatrix.getValues(array);
         this.startTranslateX = array[Matrix.MTRANS_X];
         startMatrix.getValues(array);
         this.startTranslateY = array[Matrix.MTRANS_Y];
         startMatrix.getValues(array);
         this.startScale = array[Matrix.MSCALE_X];

         endMatrix.getValues(array);
         this.endTranslateX = array[Matrix.MTRANS_X];
         endMatrix.getValues(array);
         this.endTranslateY = array[Matrix.MTRANS_Y];
         endMatrix.getValues(array);
         this.endScale = array[Matrix.MSCALE_X];

         this.lastStartMatrix = startMatrix;
         this.lastEndMatrix = endMatrix;
      }

      float deltaX = floatEvaluator.evaluate(fraction, startTranslateX, endTranslateX);
      float deltaY = floatEvaluator.evaluate(fraction, startTranslateY, endTranslateY);
      float scale = floatEvaluator.evaluate(fraction, startScale, endScale);

      // The same matrix object is reset and returned on every call, so a value kept from one frame
      // changes on the next. For example, fraction 0.5 between scale 1 and scale 3 gives scale 2.
      resultMatrix.reset();
      resultMatrix.postScale(scale, scale);
      resultMatrix.postTranslate(deltaX, deltaY);

      return resultMatrix;
   }
}
