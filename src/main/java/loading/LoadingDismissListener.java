/*
 * Stops the loading shimmer and the spinner's animator set when the dialog is dismissed;
 * LoadingShowListener starts them again on the next show.
 */
package loading;

import android.content.DialogInterface;

import com.cy.androidview.loadingview.FourCircleLoadingView;

import io.supercharge.shimmerlayout.ShimmerLayout;

/**
 * Stops the loading animations when the dialog goes.
 */
public final class LoadingDismissListener implements DialogInterface.OnDismissListener {
    public final FourCircleLoadingView loadingView;
    public final ShimmerLayout shimmerLayout;

    public LoadingDismissListener(FourCircleLoadingView loadingView, ShimmerLayout shimmerLayout) {
        this.loadingView = loadingView;
        this.shimmerLayout = shimmerLayout;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        shimmerLayout.stopShimmerAnimation();
        // Cancelling the set stops every animator it contains.
        loadingView.animatorSet.cancel();
    }
}
