/*
 * One step of the page-by-page walk that collects every file URL under the folders chosen for
 * deletion. Each non-empty page appends its notes' HTML URLs and attachment URLs to the shared
 * imagePaths list and asks for the next page; an empty page moves on to the next folder's page 1,
 * and after the last folder it posts deleteRequest as JSON to deleteNoteFolder with a
 * FolderDeleteRequest callback. A failure at any step dismisses the dialog and toasts the fail
 * text, ending the walk.
 */
package com.eltetia.pokarnote;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import cloud.ApiRequest;
import cloud.RequestBuilder;
import cloud.RequestFactory;
import model.NoteListResponse;

import java.util.ArrayList;
import java.util.Arrays;

public final class NotesDeleteRequest extends ApiRequest<NoteListResponse> {
    public final int page;
    public final String[] folderIds;
    public final FolderDeleteContext deleteContext;
    public final ArrayList<String> imagePaths;
    public final int currentFolderIndex;
    public final FolderEditFragment fragment;

    public NotesDeleteRequest(FolderEditFragment fragment, Context context, ArrayList<String> imagePaths, String[] folderIds, int currentFolderIndex, int page, FolderDeleteContext deleteContext) {
        super(context, NoteListResponse.class);
        this.fragment = fragment;
        this.imagePaths = imagePaths;
        this.folderIds = folderIds;
        this.currentFolderIndex = currentFolderIndex;
        this.page = page;
        this.deleteContext = deleteContext;
    }

    @Override
    public void onFail(int errorCode, String errorMsg) {
        deleteContext.fragment.getLoadingDialog().dismiss();
        deleteContext.fragment.showToast(deleteContext.fragment.getString(StringIds.delete_fail));
    }

    @Override
    public void onSuccess(NoteListResponse response) {
        // The walk advances only on an empty page. With two folders where folder 0 has one page of
        // notes: (0,1) has data, (0,2) is empty, (1,1) is empty and index 1 equals length-1, so
        // the delete call is sent.
        if (!response.getData().isEmpty()) {
            for (NoteListResponse.NoteItem item : response.getData()) {
                // A null or empty urlHtml is skipped, as is a null or empty urlFiles array.
                if (!TextUtils.isEmpty(item.urlHtml)) imagePaths.add(item.urlHtml);
                if (item.urlFiles != null && item.urlFiles.length > 0) {
                    imagePaths.addAll(Arrays.asList(item.urlFiles));
                }
            }
            FolderEditFragment.requestNotesList(fragment, imagePaths, folderIds, currentFolderIndex, page + 1, deleteContext);
        } else {
            if (currentFolderIndex == folderIds.length - 1) {
                RequestBuilder request = RequestFactory.create(deleteContext.fragment.activity, "deleteNoteFolder");
                request.body = new Gson().toJson(deleteContext.deleteRequest);
                request.enqueue(deleteContext, new FolderDeleteRequest(deleteContext, deleteContext.fragment.activity));
            } else FolderEditFragment.requestNotesList(fragment, imagePaths, folderIds, currentFolderIndex + 1, 1, deleteContext);
        }
    }
}
