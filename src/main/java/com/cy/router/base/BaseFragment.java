/*
 * Keeps the host activity from onAttach and builds dialogs and toasts on it. The loading dialog is
 * created lazily on first use, and onDestroy dismisses either dialog that is still showing.
 */
package com.cy.router.base;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.cy.router.dialog.DialogAsk;
import com.cy.router.dialog.DialogLoading;
import com.cy.router.utils.ContextUtils;

/**
 * Base of the app's fragments. activity is the host, set when the fragment is attached.
 */
public class BaseFragment extends Fragment {
    public ComponentActivity activity;
    public DialogLoading loadingDialog;
    // Created by the subclass when it first needs it.
    public DialogAsk askDialog;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host that is not a ComponentActivity fails this cast. Until attach, activity is null,
        // so the helpers below need an attached fragment.
        activity = (ComponentActivity) context;
    }

    public DialogLoading getLoadingDialog() {
        if (loadingDialog == null) {
            // It is created once and reused for the fragment's life.
            loadingDialog = new DialogLoading(activity);
        }
        return loadingDialog;
    }

    public void showToast(String text) {
        ContextUtils.showToast(activity, text);
    }

    public void showToast(int resId) {
        ContextUtils.showToast(activity, resId);
    }

    public void showToastRes(int resId) {
        showToast(resId);
    }

    @Override
    public void onDestroy() {
        // A dialog left showing past destroy would leak its window.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (askDialog != null && askDialog.isShowing()) {
            askDialog.dismiss();
        }
        super.onDestroy();
    }
}
