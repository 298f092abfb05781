/*
 * On success it runs the dialog's creation listener, stores the returned space info and closes the
 * dialog; on failure it shows a toast and leaves the dialog open.
 */
package com.eltetia.pokarnote.dialog;

import app.settings.AccountUtil;

import ad.router.AdManager;

import android.content.Context;

import cloud.ApiRequest;

import com.cy.router.utils.ContextUtils;
import com.eltetia.pokarnote.StringIds;

import model.SpaceResponse;

/**
 * Handles the result of creating a folder from {@link DialogAddFolder}.
 */
public final class CreateFolderCallback extends ApiRequest<SpaceResponse>
{
	public final DialogAddFolder dialog;
	
	public CreateFolderCallback(DialogAddFolder dialog, Context context)
	{
		super(context, SpaceResponse.class);
		this.dialog = dialog;
	}
	
	@Override
	public final void onSuccess(SpaceResponse result)
	{
		AdManager.ManagerHolder.instance.showAdIfDue(dialog.activity);
		ContextUtils.showToast(dialog.getContext(), dialog.getContext().getString(StringIds.create_success));
		// The listener runs before dismiss, so the caller's folder list starts reloading while the
		// dialog is still showing.
		dialog.listener.onCreated();
		AccountUtil.updateSpaceInfo(dialog.getContext(), result);
		dialog.dismiss();
	}
	
	@Override
	public final void onFail(int errorCode, String errorMessage)
	{
		// The dialog stays open, and the toast shows the create-fail text, then the error code,
		// then the message, separated by colons.
		ContextUtils.showToast(dialog.getContext(), dialog.getContext().getString(StringIds.create_fail) + ":" + errorCode + ":" + errorMessage);
	}
}
