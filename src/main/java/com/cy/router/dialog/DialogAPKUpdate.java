/*
 * Centered dialog with a content text view for callers to fill and confirm and cancel buttons.
 * Confirm calls listener.onUpdate; cancel only closes. With forceUpdate true, neither button
 * dismisses it.
 */
package com.cy.router.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cy.dialog.BaseDialog;
import com.cy.router.base.ApkUpdateState;
import com.cy.router.utils.ScreenUtils;

import app.ui.IdRes;
import app.ui.LayoutRes2;

public class DialogAPKUpdate extends BaseDialog {
    public ApkUpdateState listener;
    public TextView textView;
    public boolean forceUpdate;

    public DialogAPKUpdate(Context context) {
        super(context);
        setContentLayout(LayoutRes2.dialog_apk_update);
        // Width is four fifths of the screen: on a 1080 px screen, 1080 * 4 / 5 = 864 px;
        // multiplying first avoids integer truncation.
        setWindowSize(new ViewGroup.LayoutParams(ScreenUtils.getScreenWidth(context) * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT));
        setGravity2(Gravity.CENTER);
        textView = findViewById(IdRes.tv_content);
        // A forced update cannot be put off: the dialog stays until the update starts.
        findViewById(IdRes.tv_confirm).setOnClickListener(v -> {
            if (!forceUpdate) {
                dismiss();
            }
            // listener is called without a null check, so it must be set before confirm can be
            // tapped.
            listener.onUpdate();
        });
        findViewById(IdRes.tv_cancel).setOnClickListener(v -> {
            if (!forceUpdate) {
                dismiss();
            }
        });
    }

}
