/*
 * Collects the user's folders page by page, then starts deleting them. Each page is appended to a
 * shared list, and a non-empty page triggers the next page. On an empty page, if the callback's
 * folder list is empty the fragment goes straight to unregistering. Otherwise a delete request is
 * filled with every folder ID, their summed space and the user's ID, and note loading begins at
 * folder 0, page 1. Failure dismisses the loading dialog and shows the failure text followed by
 * the server message.
 */
package app.settings;

import android.content.Context;
import android.text.TextUtils;

import app.ui.StringRes2;

import com.eltetia.library_login_share.LoginSession;
import com.eltetia.module_my.LoadFoldersCallback;
import com.eltetia.module_my.MyFragment;
import com.eltetia.module_my.MySettingListener;
import com.eltetia.module_my.DeregisterDeleteContext;

import java.util.ArrayList;

public final class PageLoadCallback extends cloud.ApiRequest<model.FolderPage> {

    public final MyFragment fragment;
    public final ArrayList<model.FolderPage.FolderItem> collected;
    public final int pageIndex;
    /**
     * Holds the callback argument, not a Context; the Context parameter goes only to the
     * superclass.
     */
    public final LoadFoldersCallback context;

    /**
     * @param context 用户环境<code>context</code>。
     */
    public PageLoadCallback(MyFragment fragment, Context context, ArrayList<model.FolderPage.FolderItem> collected, int pageIndex, LoadFoldersCallback callback) {
        super(context, model.FolderPage.class);
        this.fragment = fragment;
        this.collected = collected;
        this.pageIndex = pageIndex;
        this.context = callback;
    }

    @Override
    public final void onFailure(int errorCode, String errorMsg) {
        final MySettingListener settingListener = context.listener;
        MyFragment settingFragment = settingListener.fragment;
        settingFragment.getLoadingDialog().dismiss();
        settingListener.fragment.showToast(settingFragment.getString(StringRes2.diregister_fail) + errorMsg);
    }

    @Override
    public final void onSuccess(model.FolderPage result) {
        // Added before the size check, so an empty page adds nothing.
        collected.addAll(result.getData());
        if (result.getData().size() > 0) {
            MyFragment.loadFolders(fragment, collected, pageIndex + 1, context);
        } else {
            // Reads the callback's folders list, not the collected list.
            ArrayList<model.FolderPage.FolderItem> folders = context.folders;

            if (folders.size() == 0) {
                MyFragment.requestUnregister(context.listener.fragment);
            } else {
                model.DeleteFolderRequest callback = new model.DeleteFolderRequest();
                LoginSession.init(context.listener.fragment.activity);
                callback.objectId_userBean = LoginSession.getLoginBean().getData().getObjectId();
                final int count = folders.size();
                callback.objectIds = new String[count];
                callback.delete_folder = true;
                final ArrayList<String> images = new ArrayList<>();

                for (int i = 0; i < folders.size(); i++) {
                    final model.FolderPage.FolderItem note = folders.get(i);
                    callback.objectIds[i] = note.objectId;
                    // Example: folders with space 10 and 15 add 25 to the request's starting
                    // value.
                    callback.space += note.space;
                    // Only covers marked as uploaded with a non-empty URL are collected.
                    if (note.coverUpload && !TextUtils.isEmpty(note.picUrl)) {
                        images.add(note.picUrl);
                    }
                }

                // The same images list is passed both as the URL accumulator and into the context,
                // so note URLs join the cover URLs in one list.
                MyFragment.loadNotes(
                        context.listener.fragment,
                        images,
                        callback.objectIds,
                        0,
                        1,
                        new DeregisterDeleteContext(
                                context,
                                callback,
                                images
                        )
                );
            }
        }
    }

}
