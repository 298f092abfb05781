/*
 * Receives an order query result as a login response and stores it as JSON in LoginSession. If the
 * account is now VIP or SVIP, it shows a success toast and calls the listener. It dismisses the
 * dialog in both cases. On error it keeps the dialog open with a failure text so the user can
 * retry or cancel.
 */
package com.eltetia.library_pay.dialog;

import cloud.ApiRequest;

import android.content.Context;

import com.cy.router.bean.ResponseBean;
import com.cy.router.utils.ContextUtils;
import com.google.gson.Gson;
import com.eltetia.library_login_share.LoginSession;
import com.eltetia.library_login_share.bean.LoginResponseBean;
import com.eltetia.library_pay.StringRes2;

public final class OrderQueryHandler extends ApiRequest {
	public final DialogQueryOrder         dialog;
	public final DialogQueryOrder.QueryListener listener;

	public OrderQueryHandler( DialogQueryOrder dialog, Context context, DialogQueryOrder.QueryListener listener ) {
		super( context, LoginResponseBean.class );
		this.dialog = dialog;
		this.listener = listener;
	}

	@Override
	public final void handleResponse( ResponseBean data ) {
		LoginResponseBean response = ( LoginResponseBean ) data;
		// LoginSession is initialized before its editor is used. An exception while storing the
		// response is swallowed, so the VIP check and the dismissal still run.
		LoginSession.init( ( Context ) context );
		try {
			// 持久化
			LoginSession.editor.putString( "dg-35fd354g453y45uth--", new Gson().toJson( response ) ).commit();
		} catch ( Exception ignored ) {
		}

		if ( response.getData().isVip() || response.getData().isSvip() ) {
			ContextUtils.showToast( dialog.getContext(), dialog.getContext().getResources().getString( StringRes2.vip_upgrade_success ) );
			listener.onSuccess();
		}
		// The dialog closes even when the account is not VIP, and in that case the listener is not
		// called.
		dialog.dismiss();
	}

	@Override
	public final void handleError( int code, String reason ) {
		dialog.shimmerText.setText( dialog.getContext().getResources().getString( StringRes2.query_order_fail_restart ) );
	}
}
