/*
 * A FrameLayout that stacks a subclass-made RecyclerView under a header parked one header height
 * above the top. Touch handling tracks a downward drag from the list's top; once it passes the
 * touch slop the layout intercepts, and each move shifts list and header by half the finger's
 * travel through setOffset. On release the offset animates either to the header height, starting
 * the spinner and the listener, or back to zero. The offset, refreshing and dragging fields are
 * shared by the touch methods and the animator.
 */
package com.cy.rvadapterniubility.refreshrv;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Pull-to-refresh around a RecyclerView: pulling the list down from its top shows the header;
 * released past the header's height it stays open, spins and calls the refresh listener until
 * finishRefresh().
 */
public abstract class BaseRVRefreshLayout<RV extends RecyclerView> extends FrameLayout {
    public final RV recyclerView;
    public final RefreshHeadView headView;
    /**
     * The same header as headView.
     */
    public final RefreshHeadView refreshHeader;
    public OnRefreshListener onRefreshListener;
    public boolean refreshing;
    public final int headHeight;
    public final int touchSlop;
    public float downY;
    public boolean dragging;
    public float offset;
    public ValueAnimator offsetAnimator;

    public BaseRVRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // 56dp in pixels; at density 3 this is 168 px, both the pull needed to refresh and the
        // open header's height.
        headHeight = (int) (56 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        recyclerView = createRecyclerView(context);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        headView = new RefreshHeadView(context);
        refreshHeader = headView;
        // Added after the list, so it draws on top of it.
        addView(headView, new LayoutParams(LayoutParams.MATCH_PARENT, headHeight, Gravity.TOP));
        headView.setTranslationY(-headHeight);
    }

    protected abstract RV createRecyclerView(Context context);

    public RV getRecyclerView() {
        return recyclerView;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    /**
     * Ends the refresh and closes the header; does nothing when the header is closed.
     */
    public void finishRefresh() {
        if (!refreshing && offset == 0) return;
        refreshing = false;
        headView.getAnimationView().stop();
        animateOffset(0);
    }

    public boolean canPull() {
        return onRefreshListener != null && !refreshing && !recyclerView.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        trackPull(event);
        // Once dragging turns true the children get a cancel and later events come to
        // onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            trackPull(event);
            // Claiming the down event when a pull is possible keeps the following moves coming
            // here when no child took the touch.
            return onRefreshListener != null && !refreshing;
        }
        if (!dragging) {
            trackPull(event);
            return dragging || super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Example: with a 168 px header, a 400 px drag gives offset 200, past the header
                // height, so a release refreshes.
                setOffset((event.getY() - downY) / 2);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (offset >= headHeight) {
                    refreshing = true;
                    animateOffset(headHeight);
                    headView.getAnimationView().start();
                    // The listener is non-null here because dragging only starts when canPull
                    // found one.
                    onRefreshListener.onRefresh();
                } else {
                    animateOffset(0);
                }
                break;
        }
        return true;
    }

    /**
     * Starts a pull once the finger has moved down by more than the touch slop from the top of
     * the list.
     */
    public void trackPull(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && event.getY() - downY > touchSlop && canPull()) {
                    dragging = true;
                    // downY is reset so the offset starts at zero instead of jumping by the slop,
                    // and a running close animation is cancelled so it does not fight the finger.
                    downY = event.getY();
                    if (offsetAnimator != null) offsetAnimator.cancel();
                }
                break;
        }
    }

    public void setOffset(float value) {
        // Clamped to zero through twice the header height; while refreshing, the arc keeps its
        // spinning progress instead of following the offset.
        offset = Math.max(0, Math.min(value, headHeight * 2));
        recyclerView.setTranslationY(offset);
        headView.setTranslationY(offset - headHeight);
        if (!refreshing) headView.getAnimationView().setProgress(offset / headHeight);
    }

    public void animateOffset(float to) {
        if (offsetAnimator != null) offsetAnimator.cancel();
        offsetAnimator = ValueAnimator.ofFloat(offset, to);
        offsetAnimator.setDuration(200);
        offsetAnimator.addUpdateListener(animation -> setOffset((float) animation.getAnimatedValue()));
        offsetAnimator.start();
    }
}
