package com.cy.router.view;

import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cy.rvadapterniubility.adapter.MergeAdapter;
import com.cy.rvadapterniubility.recyclerview.GridRecyclerView;

/**
 * Paging of a list: when the list is scrolled to its end, asks for the next page (load mode 2)
 * and shows a spinner row below the items until the page has arrived. A page that adds no items
 * ends the paging until the list is loaded again from page 1.
 */
public class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    public final ShimmerLayoutSimple shimmerLayout;
    public final MergeAdapter adapterManager;
    public final int color;
    public final ShimmerLayoutSimple.OnLoadListener onLoadListener;
    public final FooterAdapter footer = new FooterAdapter();
    public RecyclerView recyclerView;
    public boolean loading;
    public boolean noMore;
    public int footerPosition;

    public LoadMoreScrollListener(ShimmerLayoutSimple shimmerLayout, MergeAdapter adapterManager, int color, ShimmerLayoutSimple.OnLoadListener onLoadListener) {
        this.shimmerLayout = shimmerLayout;
        this.adapterManager = adapterManager;
        this.color = color;
        this.onLoadListener = onLoadListener;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // Only forward scrolling triggers, never a layout pass with dx and dy 0; one page loads at
        // a time.
        if (loading || noMore || (dx <= 0 && dy <= 0)) return;
        // Either direction counts, so vertical and horizontal lists both page.
        if (recyclerView.canScrollVertically(1) || recyclerView.canScrollHorizontally(1)) return;
        // Kept for removeFooter, which must know whether the list is a grid.
        this.recyclerView = recyclerView;
        loading = true;
        // Raised before onLoad so the loader reads the next number; failure or an empty page takes
        // it back.
        shimmerLayout.setPage(shimmerLayout.getPage() + 1);
        // The footer goes after every row already present, so its position is the current count.
        footerPosition = adapterManager.concatAdapter.getItemCount();
        // In a grid the spinner row spans all columns.
        if (recyclerView instanceof GridRecyclerView) {
            ((GridRecyclerView) recyclerView).fullSpanPositions.put(footerPosition, Boolean.TRUE);
        }
        // ConcatAdapter notifies the RecyclerView of the added row itself.
        adapterManager.concatAdapter.addAdapter(footer);
        onLoadListener.onLoad(ShimmerLayoutSimple.LOAD_MORE);
    }

    /**
     * The next page has arrived: appends it through listener.onLoadMore().
     */
    public void loadMoreFinished(ShimmerLayoutSimple.RefreshListener listener) {
        // The footer comes out before counting, so before counts data rows only.
        removeFooter();
        int before = adapterManager.concatAdapter.getItemCount();
        listener.onLoadMore();
        // No rows added: paging stops and the page goes back, e.g. empty page 4 leaves page 3.
        if (adapterManager.concatAdapter.getItemCount() == before) {
            noMore = true;
            shimmerLayout.setPage(shimmerLayout.getPage() - 1);
        }
        loading = false;
    }

    /**
     * The next page failed: the page number goes back so the next scroll asks for it again.
     */
    public void loadMoreFailed() {
        removeFooter();
        shimmerLayout.setPage(shimmerLayout.getPage() - 1);
        loading = false;
    }

    /**
     * The list was loaded again from page 1, so paging starts over.
     */
    public void reset() {
        // The footer is in the adapter only while a page is loading.
        if (loading) removeFooter();
        loading = false;
        noMore = false;
    }

    public void removeFooter() {
        adapterManager.concatAdapter.removeAdapter(footer);
        if (recyclerView instanceof GridRecyclerView) {
            ((GridRecyclerView) recyclerView).fullSpanPositions.remove(footerPosition);
        }
    }

    /**
     * One row with a spinner in the list's color.
     */
    public final class FooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            FrameLayout row = new FrameLayout(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ProgressBar progressBar = new ProgressBar(parent.getContext());
            progressBar.setIndeterminateTintList(ColorStateList.valueOf(color));
            // 32dp in pixels, e.g. 96px at density 3, with a quarter (24px) above and below.
            int size = (int) (32 * parent.getResources().getDisplayMetrics().density);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, Gravity.CENTER);
            params.topMargin = params.bottomMargin = size / 4;
            row.addView(progressBar, params);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            // Always exactly one row: the spinner.
            return 1;
        }
    }
}
