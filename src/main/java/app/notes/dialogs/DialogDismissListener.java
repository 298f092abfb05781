/*
 * Stops the shimmer animation of its DialogResolve when that dialog is dismissed, undoing the
 * animation that DialogShowListener starts when the dialog is shown.
 */
package app.notes.dialogs;

import android.content.DialogInterface;

import com.eltetia.pokarnote.dialog.DialogResolve;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final DialogResolve dialog;

    public DialogDismissListener(DialogResolve dialogResolve) {
        this.dialog = dialogResolve;
    }

    @Override
    public final void onDismiss(DialogInterface i) {
        DialogResolve obj = this.dialog;
        obj.shimmerLayout.stopShimmerAnimation();
        obj.getClass();
        DialogResolve obj2 = this.dialog;
        obj2.getClass();
    }
}
