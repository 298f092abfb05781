/*
 * Finishes a note save after the server responds. Success runs the ad check, dismisses the dialog
 * and shows save_success. It then dispatches the saved note's urlHtml through the router, updates
 * space info from the response and closes WriteActivity.
 */
package com.eltetia.pokarnote;

import com.cy.router.base.SingleInstanceRouter;
import com.cy.router.utils.ContextUtils;

import ad.router.AdManager;
import cloud.RequestFactory;
import model.SpaceResponse;
import app.settings.AccountUtil;
import app.ui.StringRes2;

public final class SaveNoteCallback implements RequestFactory.DeleteCallback {

    /**
     * Reached through inner.outer.target for the WriteActivity; captured supplies the urlHtml.
     */
    public final OperationCallback.HtmlUploadListener.SaveNoteRequest parent;
    public final SpaceResponse note;

    public SaveNoteCallback(OperationCallback.HtmlUploadListener.SaveNoteRequest parent, SpaceResponse note) {
        this.parent = parent;
        this.note = note;
    }

    @Override
    public final void onSuccess() {
        final WriteActivity activity = this.parent.inner.outer.target.activity;
        AdManager.ManagerHolder.instance.showAdIfDue(activity);
        activity.getLoadingDialog().dismiss();
        activity.showToast(StringRes2.save_success);
        SingleInstanceRouter.Holder.instance.dispatch(this.parent.captured.urlHtml, "dg-r-34-5-fgfdg4");
        AccountUtil.updateSpaceInfo(activity, this.note);
        activity.finish();
    }

    @Override
    public final void onFailure(String message) {
        final WriteActivity activity = this.parent.inner.outer.target.activity;
        activity.getLoadingDialog().dismiss();
        // On failure the server message is appended to the save_fail text, and the activity stays
        // open.
        ContextUtils.showToast(activity, activity.getString(StringRes2.save_fail) + message);
    }
}
