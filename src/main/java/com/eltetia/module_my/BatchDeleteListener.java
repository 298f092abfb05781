/*
 * Finishes the batch delete of remote files during deregistration. It first dismisses the loading
 * dialog. On success it asks MyFragment to unregister, and on failure it shows a toast with the
 * deregister-failed text followed by the error message.
 */
package com.eltetia.module_my;

import app.ui.StringRes2;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.DeleteBatchListener;

public final class BatchDeleteListener extends DeleteBatchListener {
	public final DeregisterDeleteHandler holder;

	public BatchDeleteListener( DeregisterDeleteHandler holder ) {
		this.holder = holder;
	}

	@Override
	public final void done( String[] strings, BmobException e ) {
		DeregisterDeleteHandler handler = holder;
		MyFragment toActivity = handler.state.parent.owner.fragment;
		toActivity.getLoadingDialog().dismiss();

		// A null exception means the batch delete succeeded.
		if ( e == null ) {
			MyFragment.requestUnregister( toActivity );
			return;
		}

		toActivity.getLoadingDialog().dismiss();
		toActivity.showToast( toActivity.getString( StringRes2.diregister_fail ) + e.getMessage() );
	}
}
