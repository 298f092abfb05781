package com.eltetia.module_my;

import java.util.ArrayList;

import model.FolderPage;

/**
 * State of one deregistration: the listener that started it and the folders collected page by
 * page. owner is the same listener, under the name the delete steps read.
 */
public final class LoadFoldersCallback {
	public final MySettingListener listener;
	public final MySettingListener owner;
	/**
	 * A new instance starts empty. Folders pile up across pages, so each deregistration needs its
	 * own instance.
	 */
	public final ArrayList< FolderPage.FolderItem > folders = new ArrayList<>();

	public LoadFoldersCallback( MySettingListener listener ) {
		this.listener = listener;
		this.owner = listener;
	}
}
