/*
 * Handles the get_folder_pic reply for the add-folder dialog, parsed as
 * NotesFolderPicResponseBean, and gives its data list to the cover adapter. Failures are ignored,
 * so the strip keeps whatever it already holds.
 */
package com.eltetia.pokarnote.dialog;

import androidx.activity.ComponentActivity;

import com.cy.router.bean.ResponseBean;
import com.eltetia.pokarnote.bean.NotesFolderPicResponseBean;

import java.util.List;

import cloud.ApiRequest;

public final class FolderPicRequestCallback extends ApiRequest {
    public final FolderPicAdapter adapter;

    public FolderPicRequestCallback(ComponentActivity activity, FolderPicAdapter adapter) {
        super(activity, NotesFolderPicResponseBean.class);
        this.adapter = adapter;
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
    }

    @Override
    public void onSuccess(ResponseBean response) {
        List<NotesFolderPicResponseBean.DataBean> list = (List) ((NotesFolderPicResponseBean) response).getData();
        // The unchecked cast relies on the response data being DataBean items, the type
        // FolderPicAdapter casts each item to.
        adapter.setItems(list);
    }

}
