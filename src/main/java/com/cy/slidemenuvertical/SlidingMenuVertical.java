/*
 * Keeps the second child laid out just below the bottom edge and reveals it by translating it up
 * by offset, which runs from 0 (closed) to range(). onInterceptTouchEvent waits for a vertical
 * drag beyond the touch slop and then claims the gesture. onTouchEvent then moves offset with the
 * finger, measured from where the gesture began. On release, switchTo animates to the nearer end.
 * setOffset is the only method that writes offset, and it applies the value to both children, so
 * layout, drag, animation and the setters all pass through its clamp. open and the listener change
 * only in switchTo.
 */
package com.cy.slidemenuvertical;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Two children: the first fills the view, the second (the menu) waits below it. Dragging up opens
 * the menu by ambit_scroll px (the menu's height while ambit_scroll is negative; 0 keeps it shut),
 * dragging down closes it. With topSlide the first child moves up with the menu, else the menu
 * slides over it.
 */
public class SlidingMenuVertical extends FrameLayout {
    /**
     * Any negative value makes range() follow the menu's measured height instead of a fixed
     * distance.
     */
    public int ambit_scroll = -1;
    public boolean topSlide = true;
    public boolean open;
    public OnOpenChangeListener onOpenChangeListener;
    public final int touchSlop;
    public float downX;
    public float downY;
    /**
     * The offset at ACTION_DOWN. The drag moves relative to it, so a drag that starts on an open
     * menu begins from the full range.
     */
    public float downOffset;
    public boolean dragging;
    public float offset;
    public ValueAnimator animator;

    public SlidingMenuVertical(@NonNull Context context) {
        this(context, null);
    }

    public SlidingMenuVertical(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAmbit_scroll(int ambit_scroll) {
        this.ambit_scroll = ambit_scroll;
        // Applies the new range at once: an open menu moves to the full new range, and a closed
        // one stays at 0.
        setOffset(open ? range() : 0);
    }

    public void setTopSlide(boolean topSlide) {
        this.topSlide = topSlide;
        setOffset(offset);
    }

    public void setOnSwitchListener(OnOpenChangeListener listener) {
        onOpenChangeListener = listener;
    }

    public int range() {
        if (ambit_scroll >= 0) return ambit_scroll;
        // With only one child, or before the menu is measured, the range is 0, and drags are then
        // neither intercepted nor handled.
        return getChildCount() > 1 ? getChildAt(1).getMeasuredHeight() : 0;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getChildCount() > 1) {
            View menu = getChildAt(1);
            int height = bottom - top;
            // Places the menu directly below this view's bottom edge, so at offset 0 it lies
            // outside the view and only its translation brings it in.
            menu.layout(menu.getLeft(), height, menu.getRight(), height + menu.getMeasuredHeight());
        }
        // Applies the translations again after layout, because super.onLayout has just placed the
        // children without them and the range may have changed size.
        setOffset(Math.min(offset, range()));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downOffset = offset;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                // Takes the gesture only when there is something to open, the finger has moved
                // past the slop, and the move is more vertical than horizontal. Horizontal swipes
                // therefore stay with the children. Cancelling the animator keeps a running switch
                // from fighting the finger.
                if (range() > 0 && Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(event.getX() - downX)) {
                    dragging = true;
                    if (animator != null) animator.cancel();
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true when the range is above zero keeps this view receiving the
                // gesture when no child consumed the down event.
                return range() > 0;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up makes the difference negative, so the offset grows.
                // Example: from downOffset 0, a move of -120 gives 120, which setOffset then
                // clamps to the range.
                setOffset(downOffset - (event.getY() - downY));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // The threshold is strictly more than half the range. With a range of 300, an
                // offset of 160 opens the menu and an offset of 150 closes it.
                switchTo(offset > range() / 2f);
                return true;
        }
        return super.onTouchEvent(event);
    }

    public void setOffset(float value) {
        offset = Math.max(0, Math.min(value, range()));
        if (getChildCount() > 1) getChildAt(1).setTranslationY(-offset);
        // With topSlide false, the first child stays put while the menu slides over it.
        if (getChildCount() > 0) getChildAt(0).setTranslationY(topSlide ? -offset : 0);
    }

    /**
     * Opens or closes the menu with an animation; a change of state is reported to the listener.
     */
    public void switchTo(boolean toOpen) {
        if (animator != null) animator.cancel();
        // The animation starts from the current offset, so reversing a switch halfway through
        // continues smoothly instead of jumping.
        animator = ValueAnimator.ofFloat(offset, toOpen ? range() : 0);
        animator.setDuration(200);
        animator.addUpdateListener(animation -> setOffset((float) animation.getAnimatedValue()));
        animator.start();
        // open changes as the animation starts, not when it ends. The listener hears only real
        // changes, once each.
        if (open != toOpen) {
            open = toOpen;
            if (onOpenChangeListener != null) onOpenChangeListener.onOpenChanged(toOpen);
        }
    }

    public interface OnOpenChangeListener {
        void onOpenChanged(boolean open);
    }
}
