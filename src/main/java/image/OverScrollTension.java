/*
 * Damps a drag distance once it passes a start threshold chosen for its direction from a
 * TensionBorder. Below that threshold the distance passes through unchanged. Beyond it, the excess
 * is mapped through a decelerate curve onto at most tensionBase extra. From the threshold plus
 * maxDistance onward, the result is held at threshold plus tensionBase.
 */
package image;

import android.view.animation.DecelerateInterpolator;

public final class OverScrollTension {
   public DecelerateInterpolator decelerateInterpolator;

   public float tensionBase;
   public float touchStart;
   public float maxDistance;
   public float touchEnd;

   public TensionBorder positiveBorder;
   public TensionBorder negativeBorder;

   public float applyTension(final float distance, final TensionBorder border) {
      final float absDistance = Math.abs(distance);

      final float sign = distance >= 0f ? 1f : -1f;
      final float border2 = sign == 1f ? border.positiveTensionStart : border.negativeTensionStart;

      if (absDistance < border2) {
         return distance;
      }

      float distanceOverLimit = absDistance - border2;
      float maxDampedDistance = tensionBase + border2;

      float limit = border2 + maxDistance;

      if (absDistance >= limit) {
         return maxDampedDistance * sign;
      } else {
         // For example, with threshold 100, maxDistance 200 and distance 200, the excess of 100
         // becomes curve input 0.5. The result is 100 plus tensionBase times the curve value.
         return (border2 + decelerateInterpolator.getInterpolation(distanceOverLimit / maxDistance) * tensionBase) * sign;
      }
   }

   public static final class TensionBorder {
      public final float negativeTensionStart;
      public final float positiveTensionStart;

      public TensionBorder(float negativeTensionStart, float positiveTensionStart) {
         // Negative thresholds are clamped to zero.
         this.negativeTensionStart = Math.max(negativeTensionStart, 0f);
         this.positiveTensionStart = Math.max(positiveTensionStart, 0f);
      }

      @Override public String toString() {
         return "TensionBorder{" +
                 "negativeTensionStart=" + negativeTensionStart +
                 ", positiveTensionStart=" + positiveTensionStart +
                 '}';
      }
   }
}
