/*
 * When the DialogResolve dialog is shown, starts its shimmer animation and requests an ad from
 * AdManager for the WriteActivity. The request gets a fresh ReqParams and, as its handler, a
 * ResolveRequest bound to the dialog's context.
 */
package app.notes.dialogs;

import android.content.DialogInterface;

import com.cy.router.utils.ActivityUtils;
import com.eltetia.pokarnote.WriteActivity;
import com.eltetia.pokarnote.dialog.DialogResolve;

import ad.router.AdManager;
import device.identifier.ReqParams;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final DialogResolve dialog;
    public final WriteActivity activity;

    public DialogShowListener(DialogResolve dialogResolve, WriteActivity writeActivity) {
        this.dialog = dialogResolve;
        this.activity = writeActivity;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        DialogResolve obj = this.dialog;
        obj.shimmerLayout.startShimmerAnimation();
        // The manager is read from a static holder field rather than created here.
        AdManager manager = AdManager.ManagerHolder.instance;
        ReqParams params = new ReqParams();
        ActivityUtils.prepare(obj.getContext());
        ActivityUtils.prepare(obj.getContext());
        manager.requestAd(
                this.activity,
                params,
                new ResolveRequest(obj.getContext()));
    }
}
