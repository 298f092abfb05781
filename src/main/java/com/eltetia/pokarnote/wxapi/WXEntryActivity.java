/*
 * Receives WeChat login results: the IWXAPI held by WxLoginManager dispatches each incoming intent
 * to onReq or onResp. A failed response goes to the manager's LoginCallback, which is then
 * cleared. A successful one exchanges the auth code for an access token through a form request
 * whose result goes to WxAccessTokenCallback.
 */
package com.eltetia.pokarnote.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.cy.router.sdk.okhttpniubility.BaseRequest;
import com.cy.router.sdk.okhttpniubility.FormRequest;
import com.eltetia.library_login_share.LoginCallback;
import com.eltetia.library_login_share.WxAccessTokenCallback;
import com.eltetia.library_login_share.WxLoginManager;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.util.Map;

/**
 * @desc 微信登录回调
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler
{	
	@Override
	public final void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		WxLoginManager manager = WxLoginManager.Holder.INSTANCE;
		Intent intent = getIntent();
		IWXAPI api = manager.api;
		// Without an initialised api nothing is dispatched, and the activity is not finished here.
		if (api == null)
		{
			return;
		}
		api.handleIntent(intent, this);
	}
	
	@Override
	public final void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the latest delivery to this reused activity.
		setIntent(intent);
		IWXAPI api = WxLoginManager.Holder.INSTANCE.api;
		if (api == null)
		{
			return;
		}
		api.handleIntent(intent, this);
	}
	
	@Override
	public final void onReq(BaseReq baseReq)
	{
		//不处理baseReq
	}
	
	@Override
	public final void onResp(BaseResp baseResp)
	{
		WxLoginManager manager = WxLoginManager.Holder.INSTANCE;
		// Any non-zero errCode goes to onFail as code:errStr, and the callback is cleared so a
		// later response cannot reuse it.
		if (baseResp.errCode != 0)
		{
			LoginCallback callback = manager.callback;
			if (callback != null)
			{
				callback.onFail(baseResp.errCode + ":" + baseResp.errStr);
			}
			manager.callback = null;
		}
		else
		{
			// exchange the auth code for an access token
			BaseRequest request = new FormRequest();
			request.url = "https://api.weixin.qq.com/sns/oauth2/access_token";
			Map params = request.params;
			params.put("appid", manager.appId);
			params.put("secret", manager.appSecret);
			// The cast assumes that a success response reaching this branch is a SendAuth.Resp
			// carrying the login code.
			params.put("code", ((SendAuth.Resp) baseResp).code);
			params.put("grant_type", "authorization_code");
			request.execute(manager, new WxAccessTokenCallback(manager.context, 0));
		}
		// Finishes after both branches; the token request carries on without this activity.
		finish();
	}
}
