/*
 * Shows the about-us screen. The back button finishes the activity, and the link row opens a fixed
 * web address in WebViewActivity. Each time the screen resumes, it requests an ad from the shared
 * AdManager, passing new request parameters and an AboutUsRequest.
 */
package com.eltetia.module_my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cy.router.base.BaseActivity;
import com.cy.router.base.WebViewActivity;
import com.cy.router.sdk.request.NoNetworkHandler;
import com.cy.router.utils.ScreenUtils;

import ad.router.AdManager;

import device.identifier.ReqParams;

import ui.clicks.DebouncedClickListener;

import app.settings.LayoutIds;
import app.settings.ViewIds;

public class AboutUsActivity extends BaseActivity {
	@Override
	public final void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		setContentView( LayoutIds.activity_about_us );

		findViewById( ViewIds.iv_back ).setOnClickListener( new View.OnClickListener() {
			@Override
			public final void onClick( View v ) {
				finish();
			}
		} );

		// The debounced listener keeps a quick double tap from opening the web page twice.
		findViewById( ViewIds.tv_url ).setOnClickListener( new DebouncedClickListener() {
			@Override
			public final void onDebouncedClick( View v ) {
				startActivity( new Intent( AboutUsActivity.this, WebViewActivity.class )
						.putExtra( "INTENT_WEBVIEW_URL", "https://beian.miit.gov.cn" )
				);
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
		NoNetworkHandler request = new AboutUsRequest();
		// The request is given the application context rather than the activity, and this happens
		// before requestAd receives it.
		request.context = getApplicationContext();
		adManager.requestAd( this, reqParams, request );
	}
}
