/*
 * Centered loading dialog with no dim that touches outside do not cancel. It finds a
 * FourCircleLoadingView and a ShimmerLayout in its layout and passes both to the listeners
 * registered for show and dismiss.
 */
package com.cy.router.dialog;

import app.ui.IdRes;
import app.ui.LayoutRes2;

import loading.LoadingDismissListener;
import loading.LoadingShowListener;

import android.content.Context;
import android.view.Gravity;

import com.cy.androidview.loadingview.FourCircleLoadingView;
import com.cy.dialog.BaseDialog;

import io.supercharge.shimmerlayout.ShimmerLayout;

public class DialogLoading extends BaseDialog {


    public DialogLoading(Context context) {
        super(context);

        setCanceledOnTouchOutside(false);
        setContentLayout(LayoutRes2.dialog_loading);
        setGravity2(Gravity.CENTER);
        setDimAmount(0);
        setAnimationStyle(1);
        setCanceledOnTouchOutside(false);


        FourCircleLoadingView view = ((FourCircleLoadingView) findViewById(IdRes.FourCircleLoadingView));
        ShimmerLayout viewLayout = (ShimmerLayout) findViewById(IdRes.ShimmerLayout);
        // A Dialog keeps one show and one dismiss listener, so a later setOnShowListener or
        // setOnDismissListener call would replace these two.
        setOnShowListener(new LoadingShowListener(view, viewLayout));
        setOnDismissListener(new LoadingDismissListener(view, viewLayout));
    }


}
