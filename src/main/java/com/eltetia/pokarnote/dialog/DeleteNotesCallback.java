/*
 * Completion handler for a Bmob batch delete of notes started by NotesMenuDeleteAction. It closes
 * the owner's dialog in either outcome and reports the result with a toast.
 */
package com.eltetia.pokarnote.dialog;

import ad.router.AdManager;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.DeleteBatchListener;

import com.cy.router.utils.ContextUtils;
import com.eltetia.pokarnote.StringIds;

public final class DeleteNotesCallback extends DeleteBatchListener
{
	public final NotesMenuDeleteAction menuHolder;

	public DeleteNotesCallback(NotesMenuDeleteAction menuHolder)
	{
		this.menuHolder = menuHolder;
	}

	@Override
	public final void done(String[] objectIds, BmobException e)
	{
		if (e == null)
		{
			// Only a successful delete may show an ad; the failure branch just dismisses and adds
			// the exception message after the fail text.
			menuHolder.outer.owner.dialog.dismiss();
			AdManager.ManagerHolder.instance.showAdIfDue(menuHolder.outer.activity);
			ContextUtils.showToastRes(menuHolder.outer.owner.getContext(), StringIds.delete_success);
		}
		else
		{
			menuHolder.outer.owner.dialog.dismiss();
			ContextUtils.showToast(menuHolder.outer.owner.getContext(), menuHolder.outer.owner.getContext().getString(StringIds.delete_fail) + ":" + e.getMessage());
		}
	}
}
