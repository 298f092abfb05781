package com.eltetia.pokarnote.dialog;

import app.settings.AccountUtil;

import ad.router.AdManager;

import android.content.Context;

import cloud.ApiRequest;

import com.cy.router.utils.ContextUtils;
import com.eltetia.pokarnote.StringIds;

import response.CreateFolderResponse;

/**
 * Handles the result of creating a folder from {@link DialogAddFolder}.
 */
public final class CreateFolderCallback extends ApiRequest<CreateFolderResponse>
{
	public final DialogAddFolder dialog;
	
	public CreateFolderCallback(DialogAddFolder dialog, Context context)
	{
		super(context, CreateFolderResponse.class);
		this.dialog = dialog;
	}
	
	@Override
	public final void onSuccess(CreateFolderResponse result)
	{
		AdManager.Holder.INSTANCE.showAdIfDue(dialog.activity);
		ContextUtils.showToast(dialog.getContext(), dialog.getContext().getString(StringIds.create_success));
		dialog.listener.onCreated();
		AccountUtil.updateSpaceInfo(dialog.getContext(), result);
		dialog.dismiss();
	}
	
	@Override
	public final void onFail(int errorCode, String errorMessage)
	{
		ContextUtils.showToast(dialog.getContext(), dialog.getContext().getString(StringIds.create_fail) + ":" + errorCode + ":" + errorMessage);
	}
}
