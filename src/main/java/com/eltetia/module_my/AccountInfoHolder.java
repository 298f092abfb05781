package com.eltetia.module_my;

/**
 * Hands the fragment to the account dialog's logout button.
 */
public final class AccountInfoHolder {
	/**
	 * The fragment stays reachable for as long as the logout listener keeps this holder.
	 */
	public final MyFragment fragment;

	public AccountInfoHolder( MyFragment fragment ) {
		this.fragment = fragment;
	}
}
