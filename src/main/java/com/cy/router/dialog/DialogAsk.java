/*
 * Centered, full-width prompt dialog with half dim whose buttons are wired to separate listener
 * classes. Confirm dismisses the dialog and then calls the optional OnConfirmListener; cancel only
 * dismisses. Text goes into the tv_title view.
 */
package com.cy.router.dialog;

import app.ui.IdRes;
import app.ui.LayoutRes2;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cy.dialog.BaseDialog;

public class DialogAsk extends BaseDialog {
    public DialogAsk(Context context) {
        super(context);
        setContentLayout(LayoutRes2.dialog_ask);
        setGravity2(Gravity.CENTER);
        setDimAmount(0.5f);
        setWindowSize(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setAnimationStyle(1);

        findViewById(IdRes.tv_confirm).setOnClickListener(new DialogAskConfirmListener(this));
        findViewById(IdRes.tv_cancel).setOnClickListener(new DialogAskCancelListener(this));
    }

    public final void setTitle(String text) {
        ((TextView) findViewById(IdRes.tv_title)).setText(text);
    }

    // The prompt has a single text view; the message goes there.
    public final void setMessage(String text) {
        setTitle(text);
    }

    /**
     * Optional, and read by DialogAskConfirmListener at click time, so it may be assigned any time
     * after construction; when null, confirm only dismisses.
     */
    public OnConfirmListener listener;

    public interface OnConfirmListener {
        void onConfirm();

    }


}
