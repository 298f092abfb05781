package com.eltetia.module_my;

/**
 * The account module's answer to the settings screen: MyFragment registers it as a route, and
 * SettingActivity finds it there for logout and deregistration.
 */
public final class MySettingListener implements SettingActivity.SettingListener {
	public final MyFragment fragment;

	public MySettingListener( MyFragment fragment ) {
		this.fragment = fragment;
	}

	@Override
	public final void onLogout() {
		// The same logout call that LogoutClickListener makes from the account dialog.
		MyFragment.logout( fragment );
	}

	/**
	 * Deregistration first pages through every folder (PageLoadCallback), then deletes the folders,
	 * their notes and files, and ends with the unregister request.
	 */
	@Override
	public final void onDeregister() {
		// Shown before any request goes out; nothing in this class dismisses it.
		fragment.getLoadingDialog().show();
		LoadFoldersCallback callback = new LoadFoldersCallback( this );
		// Starts at page 1 with the callback's own folder list, which the callback fills as pages
		// come in.
		MyFragment.loadFolders( fragment, callback.folders, 1, callback );
	}
}
