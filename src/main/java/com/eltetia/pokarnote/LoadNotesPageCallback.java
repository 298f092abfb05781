/*
 * Walks a folder's notes page by page before deleting. Each non-empty page adds its notes' urlHtml
 * values and urlFiles entries to urls, then asks loadNotesPage for page index + 1 with the same
 * NotesListResponseCallback. The first empty page ends the walk and sends the deleteNoteFolder
 * request, whose response DeleteNoteCallback handles.
 */
package com.eltetia.pokarnote;

import android.text.TextUtils;

import com.cy.router.bean.ResponseBean;
import com.cy.router.utils.ContextUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cloud.ApiRequest;
import cloud.RequestBuilder;
import cloud.RequestFactory;
import com.eltetia.library_login_share.LoginSession;
import model.DeleteFolderRequest;
import model.NoteListResponse;

public final class LoadNotesPageCallback extends ApiRequest {

    public final NotesListActivity activity;
    public final ArrayList<String> urls;
    /**
     * Page number of this request; ConfirmDeleteAction starts at 1.
     */
    public final int index;
    public final NotesListResponseCallback request;

    public LoadNotesPageCallback(NotesListActivity activity, NotesListActivity context, ArrayList<String> urls, int index, NotesListResponseCallback request) {
        super(context, 0);
        this.activity = activity;
        this.urls = urls;
        this.index = index;
        this.request = request;
        responseClass = NoteListResponse.class;
    }

    @Override
    public final void onSuccess(ResponseBean responseBean) {
        final NoteListResponse response = (NoteListResponse) responseBean;
        final NotesListResponseCallback callback = this.request;
        if (((List) response.getData()).size() > 0) {
            ArrayList<String> fileUrls = this.urls;
            for (Object entry : (List) response.getData()) {
                NoteListResponse.NoteItem bean = (NoteListResponse.NoteItem) entry;
                // Notes with an empty urlHtml and no urlFiles add nothing.
                if (!TextUtils.isEmpty(bean.urlHtml)) {
                    fileUrls.add(bean.urlHtml);
                }
                if (bean.urlFiles != null && bean.urlFiles.length > 0) {
                    fileUrls.addAll(Arrays.asList(bean.urlFiles));
                }
            }
            // Example: a cover URL followed by a page of 2 notes, each with a urlHtml and 1 file,
            // gives 5 entries before page 2 is requested.
            NotesListActivity.loadNotesPage(this.activity, fileUrls, this.index + 1, callback);
        } else {
            final DeleteFolderRequest request = new DeleteFolderRequest();
            final NotesListResponseCallback capturedRequest = this.request;
            final NotesListActivity parentActivity = capturedRequest.owner.activity;
            // init runs before getLoginBean reads the signed-in user's objectId.
            LoginSession.init(parentActivity);
            request.objectId_userBean = LoginSession.getLoginBean().getUserBean().getObjectId();
            // The request always names the activity's current folder; delete_folder copies the
            // confirm action's deleteFolder flag.
            request.objectIds = new String[]{parentActivity.folder.objectId};
            request.delete_folder = capturedRequest.owner.deleteFolder;
            request.space = parentActivity.folder.space;
            final RequestBuilder builder = RequestFactory.createRequest(parentActivity, "deleteNoteFolder");
            builder.body = new Gson().toJson(request);
            // The server response goes to a DeleteNoteCallback of kind 0 built around the page
            // callback.
            builder.send(callback, new DeleteNoteCallback(callback, parentActivity));
        }
    }

    @Override
    public final void onRequestError(int errorCode, String message) {
        // An error on any page stops the walk, so no file is removed and no delete request is
        // sent.
        final ConfirmDeleteAction parent = this.request.owner;
        parent.activity.getLoadingDialog().dismiss();
        ContextUtils.showToast(
                parent.activity,
                parent.activity.getString(StringIds.delete_fail)
        );
    }
}
