package com.cy.router.base;

import androidx.appcompat.app.AppCompatActivity;

import com.cy.router.dialog.DialogAsk;
import com.cy.router.dialog.DialogLoading;
import com.cy.router.utils.ContextUtils;

/**
 * Base of the app's screens: a shared loading dialog, a shared yes/no dialog and toasts.
 */
public class BaseActivity extends AppCompatActivity {
    public DialogLoading loadingDialog;
    public DialogAsk askDialog;

    // Created on first use and kept for the activity's life.
    public DialogLoading getLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new DialogLoading(this);
        }
        return loadingDialog;
    }

    // One dialog per activity; callers set its title and listener on every use.
    public DialogAsk getAskDialog() {
        if (askDialog == null) {
            askDialog = new DialogAsk(this);
        }
        return askDialog;
    }

    public void showToast(int resId) {
        ContextUtils.showToast(this, resId);
    }

    public void showToast(String text) {
        ContextUtils.showToast(this, text);
    }

    // Scales a size meant for a 360dp wide screen to this screen's width.
    public int scaleByScreen(float value) {
        // Example: 1080 px at density 3 is 360 dp, so the value is kept. 1440 px at density 3 is
        // 480 dp, so 36 becomes 48.
        float widthDp = getResources().getDisplayMetrics().widthPixels / getResources().getDisplayMetrics().density;
        // Rounded to the nearest whole number. The result is in the same unit as value.
        return Math.round(value * widthDp / 360f);
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing would leak its window.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (askDialog != null && askDialog.isShowing()) {
            askDialog.dismiss();
        }
        // The dialogs are dismissed before super.onDestroy() while the window still exists.
        super.onDestroy();
    }
}
