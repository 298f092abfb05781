package com.cy.router.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.cy.rvadapterniubility.adapter.MergeAdapter;
import com.cy.rvadapterniubility.refreshrv.BaseRVRefreshLayout;
import com.eltetia.pokarnote.R;

import io.supercharge.shimmerlayout.ShimmerLayout;

/**
 * Loading state of a paged list, laid over the list: it shimmers while the first page loads and
 * hides once a page has arrived; if the first page fails it stops and shows a message, and a tap
 * loads again. It keeps the page number and ends the pull-to-refresh and paging of its list.
 * Load modes: 0 first load, 1 reload from page 1, 2 next page.
 */
public class ShimmerLayoutSimple extends ShimmerLayout {
    public static final int LOAD_FIRST = 0;
    public static final int LOAD_REFRESH = 1;
    public static final int LOAD_MORE = 2;

    public BaseRVRefreshLayout refreshLayout;
    public LoadMoreScrollListener scrollListener;
    public OnLoadListener onLoadListener;
    public RetryListener retryListener;
    /**
     * Only setPage changes it; paging raises it and takes it back.
     */
    public int page = 1;
    /**
     * True only while the fail message shows; then a tap loads again.
     */
    public boolean failed;
    public TextView failView;

    public ShimmerLayoutSimple(@NonNull Context context) {
        this(context, null);
    }

    public ShimmerLayoutSimple(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Taps while loading or after success do nothing.
        setOnClickListener(v -> {
            if (failed) retry();
        });
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void stopShimmer() {
        stopShimmerAnimation();
    }

    /**
     * Sets what loads a page, and starts the first load once the view is attached.
     */
    public void setOnLoadListener(OnLoadListener listener) {
        onLoadListener = listener;
        showLoading();
        // Posted, so the first load starts after this call returns, once the view is attached.
        post(() -> listener.onLoad(LOAD_FIRST));
    }

    /**
     * For a dialog list without paging: listener loads from the given page, first once the view is
     * attached and again on a tap after a failure.
     */
    public void setOnRetryListener(RetryListener listener) {
        retryListener = listener;
        showLoading();
        // Posted, so the first load starts after this call returns, once the view is attached.
        post(() -> listener.onRetry(page));
    }

    /**
     * Wires a list: adapter (with the data adapters in it) goes into the refresh layout's
     * RecyclerView, pull-to-refresh reloads from page 1, scrolling to the end loads the next page,
     * and the first page is loaded; color tints the refresh header and the paging spinner.
     */
    public void setup(BaseRVRefreshLayout refreshLayout, int color, MergeAdapter adapter, OnLoadListener listener) {
        this.refreshLayout = refreshLayout;
        refreshLayout.headView.getAnimationView().setColor(color);
        RecyclerView recyclerView = refreshLayout.getRecyclerView();
        scrollListener = new LoadMoreScrollListener(this, adapter, color, listener);
        recyclerView.addOnScrollListener(scrollListener);
        refreshLayout.setOnRefreshListener(new com.cy.router.view.RefreshListener(this, listener));
        // The RecyclerView shows the ConcatAdapter, so the paging footer can be appended after the
        // data.
        recyclerView.setAdapter(adapter.concatAdapter);
        setOnLoadListener(listener);
    }

    /**
     * A page has arrived for load mode: the shimmer hides, then listener puts the page in, through
     * onLoadMore() for mode 2 and onRefresh() otherwise.
     */
    public void loadSuccess(int mode, RefreshListener listener) {
        hideFail();
        stopShimmerAnimation();
        // GONE also takes the overlay out of layout and touch, so the list underneath gets the
        // taps.
        setVisibility(GONE);
        if (refreshLayout != null) refreshLayout.finishRefresh();
        if (mode == LOAD_MORE) {
            // Only a page that paging asked for removes the footer and checks for an empty page.
            if (scrollListener != null && scrollListener.loading) scrollListener.loadMoreFinished(listener);
            else listener.onLoadMore();
            return;
        }
        // Any other mode reloaded from page 1, so paging may start again.
        if (scrollListener != null) scrollListener.reset();
        listener.onRefresh();
    }

    /**
     * A load failed: a failed next page is asked for again on the next scroll; a failed first load
     * leaves the message, and a tap loads again.
     */
    public void loadFailed() {
        stopShimmerAnimation();
        if (refreshLayout != null) refreshLayout.finishRefresh();
        // A failed next page leaves the list as it is, with no message.
        if (scrollListener != null && scrollListener.loading) {
            scrollListener.loadMoreFailed();
            return;
        }
        // The message shows only while the overlay is visible, before any page arrived; a failed
        // refresh keeps the list.
        if (getVisibility() != VISIBLE) return;
        failed = true;
        // Created on the first failure and reused after.
        if (failView == null) {
            failView = new TextView(getContext());
            failView.setText(R.string.shimmer_load_fail);
            failView.setTextColor(Color.GRAY);
            addView(failView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        failView.setVisibility(VISIBLE);
    }

    /**
     * Nothing is to be loaded (no login): ends the refresh and paging, then listener runs.
     */
    public void finish(OnDoneListener listener) {
        stopShimmerAnimation();
        if (refreshLayout != null) refreshLayout.finishRefresh();
        // reset also takes out a paging footer still showing.
        if (scrollListener != null) scrollListener.reset();
        listener.onDone();
    }

    public void retry() {
        showLoading();
        // A retry listener wins over the load listener when both are set.
        if (retryListener != null) retryListener.onRetry(page);
        else if (onLoadListener != null) onLoadListener.onLoad(LOAD_FIRST);
    }

    public void showLoading() {
        // Clearing failed first stops a tap during the new load from retrying again.
        hideFail();
        setVisibility(VISIBLE);
        startShimmerAnimation();
    }

    public void hideFail() {
        failed = false;
        if (failView != null) failView.setVisibility(GONE);
    }

    public interface OnLoadListener {
        void onLoad(int mode);
    }

    public interface RetryListener {
        void onRetry(int page);
    }

    /**
     * Puts an arrived page in: onRefresh() replaces the list, onLoadMore() appends to it.
     */
    public interface RefreshListener {
        void onRefresh();

        void onLoadMore();
    }

    public interface OnDoneListener {
        void onDone();
    }
}
