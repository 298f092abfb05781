/*
 * Stops the given shimmer animation when the dialog it is attached to is dismissed, so the
 * animation started by DialogQueryOrder does not keep running after the dialog closes.
 */
package com.eltetia.library_pay.dialog;

import android.content.DialogInterface;

import io.supercharge.shimmerlayout.ShimmerLayout;

public final class ShimmerStopListener implements DialogInterface.OnDismissListener {
	public final                 ShimmerLayout shimmerLayout;

	public ShimmerStopListener( ShimmerLayout shimmerLayout ) {
		this.shimmerLayout = shimmerLayout;
	}

	@Override
	public final void onDismiss( DialogInterface dialog ) {
		shimmerLayout.stopShimmerAnimation();
	}
}
