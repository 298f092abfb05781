/*
 * Handles one page of notes from a folder while folders are being deleted, adding each note's HTML
 * URL and file URLs to a list shared across the whole chain of requests. A non-empty page asks for
 * the next page of the same folder. An empty page moves to the next folder at page 1, or, after
 * the last folder, sends a deleteNoteFolder request whose body is callback.request as JSON.
 * Failure dismisses the loading dialog and shows the failure text followed by the server message.
 */
package app.settings;

import android.content.Context;
import android.text.TextUtils;

import app.ui.StringRes2;

import com.eltetia.module_my.LoadFoldersCallback;
import com.eltetia.module_my.MyFragment;
import com.eltetia.module_my.DeregisterDeleteHandler;
import com.eltetia.module_my.DeregisterDeleteContext;

import java.util.ArrayList;
import java.util.Arrays;

import cloud.RequestBuilder;
import cloud.RequestFactory;

/**
 * 文件夹删除回调。
 */
public final class FolderDeleteCallback extends cloud.ApiRequest<model.NoteListResponse> {

    public final MyFragment fragment;
    public final ArrayList<String> collected;
    public final String[] folderIds;
    /**
     * Position in folderIds of the folder being paged; pageNo counts from 1, since moving to a new
     * folder restarts at page 1.
     */
    public final int itemIndex;
    public final int pageNo;

    public final DeregisterDeleteContext callback;

    public FolderDeleteCallback(MyFragment fragment, Context context, ArrayList<String> collected, String[] folderIds, int itemIndex, int pageNo, DeregisterDeleteContext callback) {
        super(context, model.NoteListResponse.class);
        this.fragment = fragment;
        this.collected = collected;
        this.folderIds = folderIds;
        this.itemIndex = itemIndex;
        this.pageNo = pageNo;
        this.callback = callback;
    }

    @Override
    public final void onFailure(int errorCode, String errorMsg) {
        final LoadFoldersCallback parent = callback.parent;
        parent.listener.fragment.getLoadingDialog().dismiss();
        parent.listener.fragment.showToast(parent.listener.fragment.getString(StringRes2.diregister_fail) + errorMsg);
    }

    @Override
    public final void onSuccess(model.NoteListResponse result) {
        // An empty page marks the current folder as exhausted.
        if (result.getData().size() > 0) {
            model.NoteListResponse.NoteItem data;
            for (int i = 0; i < result.getData().size(); i++) {
                data = result.getData().get(i);
                if (!TextUtils.isEmpty(data.urlHtml)) {
                    collected.add(data.urlHtml);
                }
                if (null != data.urlFiles && data.urlFiles.length > 0) {
                    collected.addAll(Arrays.asList(data.urlFiles));
                }
            }
            MyFragment.loadNotes(fragment, collected, folderIds, itemIndex, pageNo + 1, callback);
        } else {
            // Example: with three folder IDs, an empty page at index 2 sends the delete, while an
            // empty page at index 0 loads folder 1 from page 1.
            if (itemIndex == folderIds.length - 1) {
                final RequestBuilder requestBuilder = RequestFactory.create(callback.parent.listener.fragment.activity, "deleteNoteFolder");
                requestBuilder.body = (new com.google.gson.Gson().toJson(callback.request));
                requestBuilder.send(callback, new DeregisterDeleteHandler(callback, callback.parent.listener.fragment.activity));
            } else {
                MyFragment.loadNotes(fragment, collected, folderIds, itemIndex + 1, 1, callback);
            }
        }
    }
}
