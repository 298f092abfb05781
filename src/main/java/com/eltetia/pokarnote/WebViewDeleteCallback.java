/*
 * Runs when the read screen's delete dialog is confirmed. It shows the loading dialog, builds a
 * DeleteNotesRequestBean for the one note on screen, and posts it as deleteNotesList, with
 * DeleteNotesRequest receiving the reply.
 */
package com.eltetia.pokarnote;

import com.cy.router.dialog.DialogAsk;
import com.eltetia.library_login_share.LoginSession;
import com.eltetia.pokarnote.bean.DeleteNotesRequestBean;
import com.google.gson.Gson;

import cloud.RequestBuilder;
import cloud.RequestFactory;
import model.NoteListResponse;

/**
 * The confirmed delete of the note being read: deletes it on the server (deleteNotesList), then
 * DeleteNotesRequest deletes its files and closes the screen.
 */
public final class WebViewDeleteCallback implements DialogAsk.OnConfirmListener {
    public final WebViewReadActivity.DeleteClickListener clickListener;

    public WebViewDeleteCallback(WebViewReadActivity.DeleteClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onConfirm() {
        WebViewReadActivity activity = clickListener.activity;
        // The note that WebViewReadActivity read from its intent in onCreate.
        NoteListResponse.NoteItem item = activity.notesItem;
        activity.getLoadingDialog().show();
        LoginSession.init(activity);
        DeleteNotesRequestBean requestBean = new DeleteNotesRequestBean();
        requestBean.objectId_userBean = LoginSession.getLoginBean().getData().getObjectId();
        requestBean.objectId_notesFolder = item.objectIdFolder;
        // The request takes an array of ids, but this screen deletes only its own note, so it
        // holds one.
        requestBean.objectIds = new String[]{item.objectId};
        // The note's space is sent along with its id and folder.
        requestBean.space = item.space;
        RequestBuilder request = RequestFactory.create(activity, "deleteNotesList");
        request.body = new Gson().toJson(requestBean);
        // The activity is passed as the request's owner, and DeleteNotesRequest receives this
        // callback with it.
        request.enqueue(activity, new DeleteNotesRequest(this, activity));
    }
}
