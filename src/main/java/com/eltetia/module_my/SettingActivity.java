/*
 * Shows the settings screen. The back button finishes the activity, and the logout and deregister
 * rows each open a confirmation dialog. On confirm, each SettingListener returned by
 * SingleInstanceRouter's findFirstRoutes is told to log out or deregister, and the activity then
 * finishes. Each resume requests an ad through AdManager with a SettingRequest.
 */
package com.eltetia.module_my;

import android.os.Bundle;
import android.view.View;

import com.cy.router.base.BaseActivity;
import com.cy.router.base.SingleInstanceRouter;
import com.cy.router.dialog.DialogAsk;
import com.cy.router.sdk.request.NoNetworkHandler;
import com.cy.router.utils.ScreenUtils;

import ad.router.AdManager;

import device.identifier.ReqParams;

import ui.clicks.DebouncedClickListener;

import app.settings.LayoutIds;
import app.settings.StringIds;
import app.settings.ViewIds;

import java.util.List;

public class SettingActivity extends BaseActivity {
	@Override
	public final void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );

		setContentView( LayoutIds.activity_setting );

		findViewById( ViewIds.iv_back ).setOnClickListener( new View.OnClickListener() {
			@Override
			public final void onClick( View v ) {
				finish();
			}
		} );

		findViewById( ViewIds.layout_logout ).setOnClickListener( new DebouncedClickListener() {
			@Override
			public final void onDebouncedClick( View v ) {
				// The title and confirm listener are set on every tap just before show, so the
				// dialog always matches the row that was tapped last.
				DialogAsk dialog = getAskDialog();
				dialog.setTitle( getResources().getString( StringIds.logout_confirm ) );
				dialog.listener = new DialogAsk.OnConfirmListener() {
					@Override
					public final void onConfirm() {
						List< SettingListener > authListeners = SingleInstanceRouter.Holder.INSTANCE.findFirstRoutes();
						// A null list is treated as having no listeners, and finish below still
						// runs.
						if ( authListeners != null ) {
							for ( SettingListener authListener : authListeners ) {
								authListener.onLogout();
							}
						}
						// The listeners are called one after another on this thread, and all of
						// them finish before the activity closes.
						finish();
					}
				};
				dialog.show();
			}
		} );

		findViewById( ViewIds.layout_diregister ).setOnClickListener( new DebouncedClickListener() {
			@Override
			public final void onDebouncedClick( View v ) {
				DialogAsk dialog = getAskDialog();
				dialog.setTitle( getResources().getString( StringIds.diregitser_confirm ) );
				dialog.listener = new DialogAsk.OnConfirmListener() {
					@Override
					public final void onConfirm() {
						// This follows the same path as logout but calls onDeregister, so a null
						// list again skips straight to finish.
						List< SettingListener > listeners = SingleInstanceRouter.Holder.INSTANCE.findFirstRoutes();
						if ( listeners != null ) {
							for ( SettingListener listener : listeners ) {
								listener.onDeregister();
							}
						}
						finish();
					}
				};
				dialog.show();
			}
		} );
	}

	@Override
	public final void onResume() {
		super.onResume();
		AdManager adManager = AdManager.ManagerHolder.instance;
		ReqParams reqParams = new ReqParams();
		ScreenUtils.getScreenWidth( this );
		ScreenUtils.getScreenWidth( this );
		NoNetworkHandler request = new SettingRequest();
		// The request is given the application context before requestAd receives it.
		request.context = getApplicationContext();
		adManager.requestAd( this, reqParams, request );
	}
	
	/**
	 * Components that react to a confirmed logout or deregistration implement this interface; the
	 * two confirm handlers above call its methods.
	 */
	public interface SettingListener {
		void onLogout();

		void onDeregister();
	}
}
