/*
 * Bottom sheet for creating a notes folder. It holds the name input and a horizontal strip of
 * cover pictures fetched from get_folder_pic, and it wires the confirm and album taps to listeners
 * that end in createFolder. The chosen cover lives in selectedPic: FolderPicAdapter writes it
 * while binding the selected row, and ConfirmClickListener reads it on submit. createFolder posts
 * the add_notes_folder request as JSON and gives the reply to CreateFolderCallback.
 */
package com.eltetia.pokarnote.dialog;

import cloud.RequestBuilder;
import cloud.RequestFactory;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.activity.ComponentActivity;

import com.cy.dialog.BaseDialog;
import com.cy.router.utils.ScreenUtils;
import com.cy.rvadapterniubility.recyclerview.HorizontalRecyclerView;
import com.google.gson.Gson;
import com.eltetia.library_login_share.LoginSession;
import com.eltetia.pokarnote.Id;
import com.eltetia.pokarnote.Layout;
import com.eltetia.pokarnote.bean.AddNotesFolderRequestBean;
import com.eltetia.pokarnote.bean.NotesFolderPicResponseBean;

import com.cy.rvadapterniubility.decoration.SpaceItemDecoration;

public class DialogAddFolder extends BaseDialog{

    public final EditText nameInput;
    /**
     * Null until the adapter binds a selected item. While it is null, confirming creates the
     * folder with an empty cover URL.
     */
    public NotesFolderPicResponseBean.DataBean selectedPic;
    public final ComponentActivity activity;
    public final OnCreatedListener listener;

    public DialogAddFolder(ComponentActivity activity, OnCreatedListener listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
        setContentLayout(Layout.dialog_add_folder);
        setAnimationStyle(5);
        setGravity(Gravity.BOTTOM);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so the sheet spans the screen
        // and fits its content.
        setWindowSize(new ViewGroup.LayoutParams(-1, -2));

        nameInput = findViewById(Id.et_name);
        nameInput.requestFocus();
        findViewById(Id.tv_confirm).setOnClickListener(new ConfirmClickListener(this, this, activity));

        // ======== 文件夹封面图 ========
        FolderPicAdapter adapter = new FolderPicAdapter(this, activity);
        HorizontalRecyclerView hrvPics = findViewById(Id.HorizontalRecyclerView);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration();
        spaceItemDecoration.top = 0.0F;
        spaceItemDecoration.space = ScreenUtils.dpToPx(activity, 4.0F);
        hrvPics.addItemDecoration(spaceItemDecoration);
        hrvPics.setAdapter(adapter);

        // The cover list stays empty until FolderPicRequestCallback receives this reply and fills
        // the adapter.
        RequestFactory.create(activity, "get_folder_pic").enqueue(this, new FolderPicRequestCallback(activity, adapter));

        findViewById(Id.iv_album).setOnClickListener(new AlbumClickListener(this, activity, adapter, hrvPics));
    }

    /**
     * Builds an AddNotesFolderRequestBean for the logged-in user and sends it.
     * ConfirmClickListener calls it with spaceCover 0 and isUpload false. PicUploadCallback calls
     * it with the uploaded URL, its spaceCover and true.
     */
    public static void createFolder(DialogAddFolder folder, String name, String picUrl, long spaceCover, boolean isUpload) {
        AddNotesFolderRequestBean bean = new AddNotesFolderRequestBean();
        // The session is initialised before getLoginBean is read, so the user's objectId can be
        // taken from it.
        LoginSession.init(folder.getContext());
        bean.objectId = LoginSession.getLoginBean().getData().getObjectId();
        bean.name = name;
        bean.picUrl = picUrl;
        bean.spaceCover = spaceCover;
        bean.coverUpload = isUpload;
        RequestBuilder builder = RequestFactory.create(folder.getContext(), "add_notes_folder");
        builder.body = new Gson().toJson(bean);
        builder.enqueue(folder, new CreateFolderCallback(folder, folder.getContext()));
    }

    /**
     * Hook supplied by the dialog's owner and kept in the listener field.
     */
    public interface OnCreatedListener {

        void onCreated();
    }
}
