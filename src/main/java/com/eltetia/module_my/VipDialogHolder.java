package com.eltetia.module_my;

/**
 * Hands the fragment to the account dialog's logout button.
 */
public final class VipDialogHolder {
	public final MyFragment fragment;

	public VipDialogHolder( MyFragment fragment ) {
		this.fragment = fragment;
	}
}
