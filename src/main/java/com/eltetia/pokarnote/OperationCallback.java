/*
 * Continues a note save once the write screen's html file exists. onSuccess uploads the file
 * through SingleFileUploadTask. HtmlUploadListener then builds a SaveNoteRequestBean from the
 * WriteActivity's fields and posts it. SaveNoteRequest either finishes through SaveNoteCallback or
 * first deletes the replaced html file. Upload and request errors go to onFailure, which dismisses
 * the loading dialog and shows save_fail followed by the message. Every step reads
 * target.activity.
 */
package com.eltetia.pokarnote;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.cy.router.utils.ContextUtils;
import com.cy.router.utils.LifecycleUtils;
import com.eltetia.library_login_share.LoginSession;
import com.eltetia.pokarnote.bean.SaveNoteRequestBean;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import app.ui.StringRes2;
import cloud.ApiRequest;
import cloud.FileDeleteTask;
import cloud.RequestBuilder;
import cloud.RequestFactory;
import cloud.SingleFileUploadTask;
import model.NoteListResponse;
import model.SpaceResponse;

/**
 * The save of a note once the uploads it no longer uses are deleted: uploads the html file, saves
 * the note on the server (save_note), then deletes the html file it replaces (SaveNoteCallback
 * ends the save).
 */
public final class OperationCallback {
    /**
     * The save task. Every step reads its activity, and onFailure dismisses that activity's
     * loading dialog.
     */
    public final SaveHtmlTask target;
    /**
     * The local html file that onSuccess uploads.
     */
    public final File html;

    public OperationCallback(SaveHtmlTask target, File html) {
        this.target = target;
        this.html = html;
    }

    public void onSuccess() {
        ArrayList<RequestFactory.FileUploadCallback> callbacks = new ArrayList<>();
        callbacks.add(new HtmlUploadListener(this));
        // The upload is tied to the activity's lifecycle, with HtmlUploadListener as its only
        // callback.
        LifecycleUtils.observeLifecycle(target.activity, new SingleFileUploadTask(html.getAbsolutePath(), callbacks));
    }

    public void onFailure(String message) {
        WriteActivity activity = target.activity;
        activity.getLoadingDialog().dismiss();
        // The message is appended directly to the save_fail text, for example "500:error" from
        // SaveNoteRequest.
        ContextUtils.showToast(activity, activity.getString(StringRes2.save_fail) + message);
    }

    /**
     * Gets the html file's url and sends the note.
     */
    public static final class HtmlUploadListener implements RequestFactory.FileUploadCallback {
        public final OperationCallback outer;

        public HtmlUploadListener(OperationCallback outer) {
            this.outer = outer;
        }

        @Override
        public void onFailure(String message) {
            outer.onFailure(message);
        }

        /**
         * A note being edited keeps its id and folder; a new one takes the folder the screen was
         * opened for.
         */
        @Override
        public void onUploaded(@NonNull String url, long size) {
            WriteActivity activity = outer.target.activity;
            NoteListResponse.NoteItem article = activity.article;
            SaveNoteRequestBean bean = new SaveNoteRequestBean();
            LoginSession.init(activity);
            bean.objectId_userBean = LoginSession.getLoginBean().getData().getObjectId();
            // The folder comes from the intent extra for a new note and from the article
            // otherwise. objectId is empty for a new note and the article's own id otherwise.
            bean.objectId_notesFolder = article == null ? activity.getIntent().getStringExtra("g345fg4rg-456rgfg") : article.objectIdFolder;
            bean.objectId = article == null ? "" : article.objectId;
            bean.title = activity.titleEdit.getText().toString().trim();
            bean.desc = activity.description;
            bean.urlPic = activity.coverPicUrl;
            bean.urlAvatar = article == null ? "" : article.urlAvatar;
            // Both urlRead and urlHtml point at the new upload, so a collected note is saved with
            // the uploaded html as its read link.
            bean.urlRead = url;
            bean.urlHtml = url;
            // Each localImageMap key becomes an entry of urlFiles, and the whole key-to-size map
            // is sent as JSON in fileSize.
            Map<String, Long> files = activity.localImageMap;
            bean.urlFiles = files.keySet().toArray(new String[0]);
            bean.fileSize = new Gson().toJson(files);
            // space adds up the html size and every file size. For example, an html of 2000 with
            // files of 500 and 300 gives 2800.
            bean.space = size;
            for (Long fileSize : files.values()) {
                bean.space += fileSize;
            }
            RequestBuilder request = RequestFactory.create(activity, "save_note");
            request.body = new Gson().toJson(bean);
            // The bean is handed on so that SaveNoteRequest can compare the old html url with
            // captured.urlHtml.
            request.enqueue(activity, new SaveNoteRequest(this, activity, bean));
        }

        /**
         * On success the replaced html file is deleted; without one (a new or a collected note,
         * whose urlHtml is the page's own link) the save ends at once.
         */
        public static final class SaveNoteRequest extends ApiRequest<SpaceResponse> {
            public final HtmlUploadListener inner;
            public final SaveNoteRequestBean captured;

            public SaveNoteRequest(HtmlUploadListener inner, WriteActivity activity, SaveNoteRequestBean captured) {
                super(activity, SpaceResponse.class);
                this.inner = inner;
                this.captured = captured;
            }

            @Override
            public void onSuccess(SpaceResponse response) {
                WriteActivity activity = inner.outer.target.activity;
                SaveNoteCallback callback = new SaveNoteCallback(this, response);
                // A new note (article null) or a collected one has no old html here, so a
                // collected page's link is never deleted.
                String oldHtml = activity.article == null || activity.article.collect ? "" : activity.article.urlHtml;
                // The delete is also skipped when the old url equals the one just uploaded, which
                // would otherwise remove the file that was just saved.
                if (TextUtils.isEmpty(oldHtml) || oldHtml.equals(captured.urlHtml)) {
                    callback.onSuccess();
                    return;
                }
                ArrayList<RequestFactory.DeleteCallback> callbacks = new ArrayList<>();
                callbacks.add(callback);
                // SaveNoteCallback also serves as the delete callback, so the save ends after the
                // delete reports.
                LifecycleUtils.observeLifecycle(activity, new FileDeleteTask(oldHtml, callbacks));
            }

            @Override
            public void onRequestError(int code, String message) {
                // Code and message are joined with a colon, for example 500 and "error" become
                // "500:error".
                inner.outer.onFailure(code + ":" + message);
            }
        }
    }
}
