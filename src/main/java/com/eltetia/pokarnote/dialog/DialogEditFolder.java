/*
 * Bottom sheet for editing an existing notes folder. It prefills the name from the FolderItem and
 * offers the folder's current picture as a cover option ahead of the remote covers from
 * get_folder_pic. It also wires save and album taps to listeners. submitModify shows a loading
 * dialog and serialises the user id and the folder's fields into a modify_folder request. It gives
 * the reply to FolderSaveRequest together with the item, the upload flag and the request bean.
 */
package com.eltetia.pokarnote.dialog;

import cloud.RequestBuilder;
import cloud.RequestFactory;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.activity.ComponentActivity;

import com.cy.dialog.BaseDialog;
import com.cy.router.dialog.DialogLoading;
import com.cy.router.utils.ScreenUtils;
import com.cy.rvadapterniubility.recyclerview.HorizontalRecyclerView;
import com.google.gson.Gson;
import com.eltetia.library_login_share.LoginSession;
import com.eltetia.pokarnote.FolderEditCallback;
import com.eltetia.pokarnote.Id;
import com.eltetia.pokarnote.Layout;
import com.eltetia.pokarnote.bean.ModifyNotesFolderRequestBean;
import com.eltetia.pokarnote.bean.NotesFolderPicResponseBean;

import app.notes.dialogs.AddPicClickListener;
import app.notes.dialogs.FolderPicAdapter;
import app.notes.dialogs.FolderEditSaveListener;
import app.notes.dialogs.FolderPicRequest;
import app.notes.dialogs.FolderSaveRequest;
import model.FolderPage;

import com.cy.rvadapterniubility.decoration.SpaceItemDecoration;

public class DialogEditFolder extends BaseDialog{

    public final EditText nameInput;
    public final ComponentActivity activity;
    /**
     * Holds the folder's picUrl only when that cover was uploaded. For example, coverUpload true
     * with picUrl X gives X, and coverUpload false gives an empty string.
     */
    public String coverUrl = "";
    /**
     * The cover choice for this dialog; it starts null.
     */
    public NotesFolderPicResponseBean.DataBean selectedPic;
    public final FolderEditCallback callback;
    /**
     * Built once in the constructor and shown at the start of submitModify.
     */
    public final DialogLoading loading;

    public DialogEditFolder(ComponentActivity activity, FolderPage.FolderItem folderItem, FolderEditCallback callback) {
        super(activity);
        this.activity = activity;
        this.callback = callback;

        // The upload flag decides whether the current picture counts as an uploaded cover for this
        // dialog.
        this.coverUrl = folderItem.coverUpload ? folderItem.picUrl : "";

        setContentLayout(Layout.dialog_edit_folder);
        setAnimationStyle(5);
        setGravity(Gravity.BOTTOM);
        setWindowSize(new ViewGroup.LayoutParams(-1, -2));

        loading = new DialogLoading(activity);

        nameInput = findViewById(Id.et_name);
        nameInput.setText(folderItem.name);
        nameInput.requestFocus();
        // The save listener receives the folderItem, so edits can be applied to that item before
        // it is submitted.
        findViewById(Id.tv_confirm).setOnClickListener(new FolderEditSaveListener(this, this, activity, folderItem));

        FolderPicAdapter adapter = new FolderPicAdapter(this, activity);
        HorizontalRecyclerView hrvPics = findViewById(Id.HorizontalRecyclerView);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration();
        spaceItemDecoration.top = 0.0F;
        spaceItemDecoration.space = ScreenUtils.dpToPx(activity, 4.0F);
        hrvPics.addItemDecoration(spaceItemDecoration);
        hrvPics.setAdapter(adapter);
        // The current picture is wrapped in the same DataBean/PicBean shape as the server covers,
        // so the adapter binds it like any other item.
        NotesFolderPicResponseBean.DataBean defaultPic = new NotesFolderPicResponseBean.DataBean();
        NotesFolderPicResponseBean.DataBean.PicBean picBean = new NotesFolderPicResponseBean.DataBean.PicBean();
        picBean.url = folderItem.picUrl;
        defaultPic.url = picBean;
        // Added before the cover request is enqueued, so the current picture is placed in the
        // adapter ahead of the fetched covers.
        adapter.addItem(defaultPic);
        RequestFactory.create(activity, "get_folder_pic").enqueue(this, new FolderPicRequest(activity, adapter));

        findViewById(Id.iv_album).setOnClickListener(new AddPicClickListener(this, activity, adapter, hrvPics));
    }

    /**
     * The name, picUrl and spaceCover sent come from folderItem as it is at call time, so any
     * edits must already be written into it. coverUpload comes from the argument, not from the
     * item.
     */
    public static void submitModify(DialogEditFolder dialog, FolderPage.FolderItem folderItem,  boolean coverUpload) {
        // Shown before the request is built, so the wait indicator is already visible while the
        // call is made.
        dialog.loading.show();
        ModifyNotesFolderRequestBean request = new ModifyNotesFolderRequestBean();
        LoginSession.init(dialog.getContext());
        request.objectId_user = LoginSession.getLoginBean().getData().getObjectId();
        request.objectId_folder = folderItem.objectId;
        request.name = folderItem.name;
        request.picUrl = folderItem.picUrl;
        request.spaceCover = folderItem.spaceCover;
        request.coverUpload = coverUpload;

        RequestBuilder builder = RequestFactory.create(dialog.getContext(), "modify_folder");
        builder.body = new Gson().toJson(request);

        // The callback receives the sent request bean as well as the item and flag, so it has the
        // exact values that were submitted.
        FolderSaveRequest apiRequest = new FolderSaveRequest(dialog, dialog.getContext(), folderItem, coverUpload, request);
        builder.enqueue(dialog, apiRequest);
    }

}
