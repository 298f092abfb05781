/*
 * Runs view animations and tracks running pulse animations in one shared map. pulse stores an
 * AnimatorSet under a key built from the view's class name plus its hashCode and attaches an
 * AnimatorCleanupListener, which removes that entry when the set ends or is cancelled.
 * cancelAnimation looks up the same key to stop the set. shake is static and is never stored in
 * the map.
 */
package com.cy.router.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import java.util.HashMap;

public final class AnimationHelper {
    /**
     * Keys are view class name concatenated with hashCode, such as "android.widget.TextView"
     * followed by the decimal hash; values are AnimatorSets.
     */
    public HashMap animators;

    public static final class SingletonHolder {
        public static final AnimationHelper instance;

        static {
            AnimationHelper animationHelper = new AnimationHelper();
            animationHelper.animators = new HashMap();
            new HashMap();
            // The instance is built inside a holder's static initializer, so it is created once,
            // on first access.
            instance = animationHelper;
        }
    }

    public static final class Holder {
        public static final AnimationHelper INSTANCE = SingletonHolder.instance;
    }

    // Moves the view left and right by the given distance.
    public static void shake(View view, float distance) {
        float negativeDistance = -distance;
        // The keyframes give two full left-right swings within 500 ms; with distance 10 the path
        // is 0, 10, 0, -10, 0, 10, 0, -10, 0.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", 0.0f, distance, 0.0f, negativeDistance, 0.0f, distance, 0.0f, negativeDistance, 0.0f);
        animator.setDuration(500L);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }

    public final void cancelAnimation(View view) {
        AnimatorSet animatorSet = (AnimatorSet) animators.get(view.getClass().getName() + view.hashCode());
        if (animatorSet != null) {
            // end() fires onAnimationEnd, so the cleanup listener removes the map entry before
            // cancel() is called.
            animatorSet.end();
            animatorSet.cancel();
        }
    }

    public final void cancel(View view) {
        cancelAnimation(view);
    }

    /**
     * values are scale keyframes applied to both axes, for example 1f, 1.2f, 1f.
     */
    public final void pulse(TextView textView, float... values) {
        String key = textView.getClass().getName() + textView.hashCode();
        ValueAnimator scaleX = ObjectAnimator.ofFloat(textView, "scaleX", values);
        ValueAnimator scaleY = ObjectAnimator.ofFloat(textView, "scaleY", values);
        // A repeat count of -1 repeats forever, so the pulse runs until it is cancelled.
        scaleX.setRepeatCount(-1);
        scaleY.setRepeatCount(-1);
        HashMap hashMap = this.animators;
        // A running set for this view is ended and reused; end() lets the cleanup listener remove
        // its entry, so it is stored again.
        AnimatorSet animatorSet = (AnimatorSet) hashMap.get(key);
        if (animatorSet != null) {
            animatorSet.end();
            hashMap.put(key, animatorSet);
        } else {
            animatorSet = new AnimatorSet();
            hashMap.put(key, animatorSet);
        }
        animatorSet.setDuration(1500L);
        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.addListener(new AnimatorCleanupListener(this, key));
        animatorSet.start();
    }
}
