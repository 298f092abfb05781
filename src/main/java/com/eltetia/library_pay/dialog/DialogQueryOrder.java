/*
 * Shows a dialog that checks whether a payment went through while a shimmer animation runs. The
 * animation starts in the constructor and is stopped on dismissal by ShimmerStopListener. When the
 * dialog is shown, queryOrder writes a "querying" text and starts a query handled by
 * OrderQueryHandler, which either dismisses the dialog and notifies the QueryListener or writes a
 * failure text. The retry button runs the same query again, and the cancel button dismisses the
 * dialog.
 */
package com.eltetia.library_pay.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cy.dialog.BaseDialog;
import com.eltetia.library_pay.IdRes;
import com.eltetia.library_pay.LayoutRes2;
import com.eltetia.library_pay.OrderQueryHelper;
import com.eltetia.library_pay.StringRes2;

import io.supercharge.shimmerlayout.ShimmerLayout;

import ui.clicks.DebouncedClickListener;

public class DialogQueryOrder extends BaseDialog {
	/**
	 * Holds the status text; OrderQueryHandler also writes its failure message into this view.
	 */
	public final TextView shimmerText;

	/**
	 * Each call first puts back the "querying" text, replacing any failure text left by an earlier
	 * attempt. It then creates a new OrderQueryHandler, so every retry starts its own request.
	 */
	public static void queryOrder( DialogQueryOrder dialog, final QueryListener listener ) {
		String text = dialog.getContext().getResources().getString( StringRes2.querying_pay );
		dialog.shimmerText.setText( text );
		OrderQueryHelper.queryOrder( dialog.getContext(), new OrderQueryHandler( dialog, dialog.getContext(), listener ) );
	}
	
	public interface QueryListener {
		void onSuccess();
	}

	public DialogQueryOrder( Context context, final QueryListener listener ) {
		super( context );

		setContentLayout( LayoutRes2.dialog_query_order );
		setAnimationStyle( 1 );
		setGravity2( Gravity.CENTER );
		// Touches outside the dialog and the back key are both ignored, so the dialog closes only
		// through the cancel button or the handler's dismiss.
		setCanceledOnTouchOutside( false );
		setWindowSize( new ViewGroup.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT ) );
		setCancelable( false );
		ShimmerLayout layout = findViewById( IdRes.ShimmerLayout );
		layout.startShimmerAnimation();
		setOnDismissListener( new ShimmerStopListener( layout ) );

		shimmerText = findViewById( IdRes.tv_shimmer );

		findViewById( IdRes.tv_cancel ).setOnClickListener( new DebouncedClickListener() {
			@Override
			public final void onDebouncedClick( View v ) {
				dismiss();
			}
		} );
		findViewById( IdRes.tv_try_again ).setOnClickListener( new DebouncedClickListener() {
			@Override
			public final void onDebouncedClick( View v ) {
				queryOrder( DialogQueryOrder.this, listener );
			}
		} );

		// The first query starts only once the dialog is shown, not when it is constructed.
		setOnShowListener( new OnShowListener() {
			@Override
			public final void onShow( DialogInterface dialog ) {
				queryOrder( DialogQueryOrder.this, listener );
			}
		} );
	}
}
