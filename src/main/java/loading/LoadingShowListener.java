package loading;

import android.content.DialogInterface;

import com.cy.androidview.loadingview.FourCircleLoadingView;

import io.supercharge.shimmerlayout.ShimmerLayout;

/**
 * Starts the loading animations when the dialog shows. The spinner's animators stop when the
 * dialog's window goes, so a dialog shown again restarts them.
 */
public final class LoadingShowListener implements DialogInterface.OnShowListener {
    public final FourCircleLoadingView loadingView;
    public final ShimmerLayout shimmerLayout;

    public LoadingShowListener(FourCircleLoadingView loadingView, ShimmerLayout shimmerLayout) {
        this.loadingView = loadingView;
        this.shimmerLayout = shimmerLayout;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        // start is called only on a stopped set, so a show that comes while the set still runs
        // leaves it as it is.
        if (!loadingView.animatorSet.isStarted()) {
            loadingView.animatorSet.start();
        }
        shimmerLayout.startShimmerAnimation();
    }
}
