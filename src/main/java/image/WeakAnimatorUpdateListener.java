/*
 * Forwards animator updates to a listener held only through a weak reference, so the animator does
 * not keep that listener reachable. Once the listener is collected, updates are dropped.
 */
package image;

import android.animation.ValueAnimator;

import java.lang.ref.WeakReference;

public final class WeakAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
   public WeakReference<ValueAnimator.AnimatorUpdateListener> listenerRef;

   @Override public void onAnimationUpdate(ValueAnimator animation) {
      ValueAnimator.AnimatorUpdateListener listener = listenerRef.get();
      if (listener != null) {
         listener.onAnimationUpdate(animation);
      }
   }
}
