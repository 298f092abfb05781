/*
 * Runs the confirmed delete of one note. It shows the menu's loading dialog, then sends
 * deleteNotesList with the current user, the note's folder, its single id and the bytes it frees.
 * On success it stores the new space totals and dispatches a reload signal. It then gathers the
 * note's html and media urls: if there are any, the batch file delete takes over; if not, the
 * dialog closes here with a possible ad and a success toast. On a request error the dialog closes
 * and a toast shows the code and message.
 */
package com.eltetia.pokarnote.dialog;

import android.text.TextUtils;

import com.cy.router.base.SingleInstanceRouter;
import com.cy.router.dialog.DialogAsk;
import com.cy.router.utils.ContextUtils;
import com.eltetia.library_login_share.LoginSession;
import com.eltetia.pokarnote.StringIds;
import com.eltetia.pokarnote.bean.DeleteNotesRequestBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;

import ad.router.AdManager;
import app.settings.AccountUtil;
import cloud.ApiRequest;
import cloud.RequestBuilder;
import cloud.RequestFactory;
import cn.bmob.v3.datatype.BmobFile;
import model.NoteListResponse;
import model.SpaceResponse;

/**
 * The confirmed delete of a note menu: deletes the note on the server (deleteNotesList), stores
 * the new space figures, tells the lists to reload, then deletes its files (DeleteNotesCallback).
 */
public final class NotesMenuDeleteAction implements DialogAsk.OnConfirmListener {
    public final DialogMenuNotesList.DeleteClickListener outer;

    public NotesMenuDeleteAction(DialogMenuNotesList.DeleteClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onConfirm() {
        final DialogMenuNotesList menu = outer.owner;
        final NoteListResponse.NoteItem item = menu.item;
        menu.dialog.show();
        // The session is set up before getLoginBean is read on the next lines.
        LoginSession.init(outer.activity);
        DeleteNotesRequestBean requestBean = new DeleteNotesRequestBean();
        requestBean.objectId_userBean = LoginSession.getLoginBean().getData().getObjectId();
        requestBean.objectId_notesFolder = item.objectIdFolder;
        // A one-element array: the request takes a list of ids, but this menu deletes a single
        // note.
        requestBean.objectIds = new String[]{item.objectId};
        requestBean.space = item.space;
        RequestBuilder request = RequestFactory.create(outer.activity, "deleteNotesList");
        request.body = new Gson().toJson(requestBean);
        request.enqueue(this, new ApiRequest<SpaceResponse>(outer.activity, SpaceResponse.class) {
            @Override
            public void onSuccess(SpaceResponse response) {
                AccountUtil.updateSpaceInfo(outer.activity, response);
                // The server delete has already succeeded at this point, so the lists reload even
                // if the file delete that follows fails.
                SingleInstanceRouter.SingletonHolder.INSTANCE.dispatch(new Object(), "dg-r-34-5-fgfdg4");
                ArrayList<String> urls = new ArrayList<>();
                if (!TextUtils.isEmpty(item.urlHtml)) {
                    urls.add(item.urlHtml);
                }
                if (item.urlFiles != null) {
                    urls.addAll(Arrays.asList(item.urlFiles));
                }
                // Example: an html url plus two media files gives three urls, and closing the
                // loading dialog is left to DeleteNotesCallback.
                if (urls.size() > 0) {
                    BmobFile.deleteBatch(urls.toArray(new String[0]), new DeleteNotesCallback(NotesMenuDeleteAction.this));
                } else {
                    menu.dialog.dismiss();
                    AdManager.ManagerHolder.instance.showAdIfDue(outer.activity);
                    ContextUtils.showToastRes(menu.getContext(), StringIds.delete_success);
                }
            }

            @Override
            public void onRequestError(int code, String message) {
                menu.dialog.dismiss();
                ContextUtils.showToast(menu.getContext(), menu.getContext().getString(StringIds.delete_fail) + ":" + code + ":" + message);
            }
        });
    }
}
