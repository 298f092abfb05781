/*
 * Click handler that opens DialogAddFolder over the folder picker. After a folder is created, it
 * dispatches a router event and reloads the picker's folder list from page one.
 */
package com.eltetia.pokarnote.dialog;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.cy.router.base.SingleInstanceRouter;

import ui.clicks.DebouncedClickListener;

public final class AddFolderClickListener extends DebouncedClickListener
{
	public final DialogSelectFolder folder;
	public final ComponentActivity activity;

	/**
	 * parent goes to the debounce base class, while folder is the dialog whose adapter is reset
	 * and whose list is reloaded; the two may be the same dialog.
	 */
	public AddFolderClickListener(DialogSelectFolder folder, DialogSelectFolder parent, ComponentActivity activity)
	{
		super(parent);
		this.folder = folder;
		this.activity = activity;
	}

	@Override
	public final void onDebouncedClick(View view)
	{
		new DialogAddFolder(activity, new DialogAddFolder.OnCreatedListener()
		{
			@Override
			public final void onCreated()
			{
				SingleInstanceRouter.Holder.INSTANCE.dispatch(new Object(), "dg-4667ghr-fg-r--5-fgfdg4");
				// reload the folder list from the first page
				folder.folderAdapter.reset();
				DialogSelectFolder.loadFolders(folder, 1);
			}
		}).show();
	}
}
