/*
 * Receives WeChat payment results through the IWXAPI held by WXPayClient and reports them to its
 * PayCallback. The callback is cleared after every response, and then the activity finishes.
 */
package com.eltetia.pokarnote.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.eltetia.library_pay.PayCallback;
import com.eltetia.library_pay.WXPayClient;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * @desc 微信支付回调
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler
{
	@Override
	public final void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		WXPayClient pay = WXPayClient.Holder.INSTANCE;
		Intent intent = getIntent();
		IWXAPI api = pay.wxApi;
		// With no api set, the intent is not handled and payCallback is left in place.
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
		setIntent(intent);
		IWXAPI api = WXPayClient.Holder.INSTANCE.wxApi;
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
	public final void onResp(BaseResp resp)
	{
		WXPayClient pay = WXPayClient.Holder.INSTANCE;
		// 5: pay response
		if (resp.getType() == 5)
		{
			int errCode = resp.errCode;
			// Only -2 (cancel) and -1 (fail) reach the callback; 0 and other codes leave it
			// uncalled before it is cleared.
			if (errCode != -2)
			{
				if (errCode == -1)
				{
					PayCallback callback = pay.payCallback;
					if (callback != null)
					{
						callback.onFail(resp.errCode + ":" + resp.errStr);
					}
				}
			}
			else
			{
				PayCallback callback = pay.payCallback;
				if (callback != null)
				{
					callback.onCancel();
				}
			}
		}
		// Cleared even for non-payment responses, so any response ends the pending payment
		// callback.
		pay.payCallback = null;
		finish();
	}
}
