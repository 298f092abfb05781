/*
 * Centred dialog for WriteActivity that shows a shimmer layout and a cancel button. Cancel goes to
 * the shared DialogActionClickListener with action code 2. Show and dismiss events go to
 * DialogShowListener and DialogDismissListener, which receive this dialog and can reach its public
 * shimmerLayout field.
 */
package com.eltetia.pokarnote.dialog;

import android.view.Gravity;
import android.view.ViewGroup;

import com.cy.dialog.BaseDialog;
import com.eltetia.pokarnote.Id;
import com.eltetia.pokarnote.Layout;
import com.eltetia.pokarnote.WriteActivity;
import com.eltetia.pokarnote.WriteActivityHolder;

import io.supercharge.shimmerlayout.ShimmerLayout;

import app.notes.dialogs.DialogActionClickListener;
import app.notes.dialogs.DialogDismissListener;
import app.notes.dialogs.DialogShowListener;

public class DialogResolve extends BaseDialog{

    public final ShimmerLayout shimmerLayout;

    public DialogResolve(WriteActivity activity, WriteActivityHolder callback) {
        super(activity);
        setContentLayout(Layout.dialog_resolve);
        setGravity(Gravity.CENTER);
        setAnimationStyle(1);
        setWindowSize(new ViewGroup.LayoutParams(-1, -2));
        // Action code 2 marks the cancel action; DialogCollect's confirm button passes 0 to the
        // same listener class.
        findViewById(Id.tv_cancel).setOnClickListener(new DialogActionClickListener(this, this, callback, 2));

        shimmerLayout = findViewById(Id.ShimmerLayout);
        setOnShowListener(new DialogShowListener(this, activity));
        setOnDismissListener(new DialogDismissListener(this));
    }

}
