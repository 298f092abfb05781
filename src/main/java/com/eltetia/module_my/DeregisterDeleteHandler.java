/*
 * Handles the server reply to a deregistration delete request. On success it deletes all collected
 * file URLs in one batch, and BatchDeleteListener then asks MyFragment to unregister. If there are
 * no URLs, it asks directly. It then updates the stored space info and dispatches an event through
 * SingleInstanceRouter. On error it dismisses the loading dialog and shows the failure reason.
 */
package com.eltetia.module_my;

import android.content.Context;

import cn.bmob.v3.datatype.BmobFile;

import com.cy.router.base.SingleInstanceRouter;
import com.cy.router.bean.ResponseBean;

import cloud.ApiRequest;

import app.settings.AccountUtil;
import app.ui.StringRes2;

import model.SpaceResponse;

public final class DeregisterDeleteHandler extends ApiRequest {
	public final DeregisterDeleteContext state;

	public DeregisterDeleteHandler( DeregisterDeleteContext state, Context context ) {
		super( context, SpaceResponse.class );
		this.state = state;
	}

	@Override
	public final void handleResponse( ResponseBean data ) {
		SpaceResponse         response = ( SpaceResponse ) data;
		DeregisterDeleteContext toRequest    = state;
		int                      size   = toRequest.urls.size();
		if ( size > 0 ) {
			// The empty array only fixes the element type for toArray, which allocates a new array
			// of the right size when urls is not empty.
			String[] bmobFiles = new String[ 0 ];
			BmobFile.deleteBatch( ( String[] ) toRequest.urls.toArray( bmobFiles ), new BatchDeleteListener( this ) );
		}
		else {
			MyFragment.requestUnregister( state.parent.owner.fragment );
		}
		// The space update and the dispatch run as soon as the batch delete starts, without
		// waiting for its result.
		AccountUtil.updateSpaceInfo( state.parent.owner.fragment.activity, response );
		SingleInstanceRouter.Holder.INSTANCE.dispatch( new Object(), "dg-r-34-5-fgfdg4" );
	}

	@Override
	public final void handleError( int code, String reason ) {
		DeregisterDeleteContext toRequest = state;
		toRequest.parent.owner.fragment.getLoadingDialog().dismiss();
		toRequest.parent.owner.fragment.showToast( toRequest.parent.owner.fragment.getString( StringRes2.diregister_fail ) + reason );
	}
}
