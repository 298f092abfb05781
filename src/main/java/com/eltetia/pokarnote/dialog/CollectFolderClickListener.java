/*
 * Click handler that opens DialogAddFolder from the collect dialog and, after a folder is created,
 * reloads that dialog's notes folders from page one.
 */
package com.eltetia.pokarnote.dialog;

import android.view.View;

import androidx.activity.ComponentActivity;

import ui.clicks.DebouncedClickListener;

public final class CollectFolderClickListener extends DebouncedClickListener
{
	public final DialogCollect collect;
	public final ComponentActivity activity;

	/**
	 * parent feeds the debounce base class; collect owns the adapter and list that get refreshed,
	 * and the two may be the same dialog.
	 */
	public CollectFolderClickListener(DialogCollect collect, DialogCollect parent, ComponentActivity activity)
	{
		super(parent);
		this.collect = collect;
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
						// reload the folder list from the first page
						collect.collectAdapter.reset();
						DialogCollect.loadNotesFolders(collect, 1);
					}
				}).show();
	}
}
