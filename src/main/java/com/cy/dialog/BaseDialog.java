/*
 * Dialog base that removes the title, gives the window a transparent background and dims what lies
 * behind it to 0.2, all in the constructor. Its final setters act on the dialog's Window. Several
 * are aliases: the three gravity methods reach setGravity2, setWindowLayoutParams reaches
 * setWindowSize, and setAnimType reaches setAnimationStyle.
 */
package com.cy.dialog;

import dialogres.R;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import anim.DialogAnimIndex;

public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        // Theme 0 makes Dialog fall back to the default dialog theme of the context.
        super(context, 0);

        // requestWindowFeature has to run before any content is set, so it comes first in the
        // constructor.
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        GradientDrawable vGD;
        vGD = new GradientDrawable();
        // The transparent drawable replaces the theme's window frame, so only the content layout's
        // own background shows.
        vGD.setColor(Color.TRANSPARENT);
        getWindow().setBackgroundDrawable(vGD);
        setDimAmount(0.2f);
    }

    public final void setGravity2(int gravity) {
        getWindow().setGravity(gravity);
    }

    public final void setGravity(int gravity) {
        setGravity2(gravity);
    }

    public final void setWindowGravity(int gravity) {
        setGravity2(gravity);
    }

    public final void setWindowLayoutParams(@Nullable ViewGroup.LayoutParams p) {
        setWindowSize(p);
    }

    public final void setAnimType(int animConfig) {
        setAnimationStyle(animConfig);
    }

    public final void setContentLayout(@LayoutRes int layoutID) {
        getWindow().setContentView(layoutID);
    }

    public final void setWindowSize(@Nullable ViewGroup.LayoutParams p) {
        // Only width and height of p are read; margins and other fields have no effect.
        getWindow().setLayout(p.width, p.height);
    }

    public final void setDimAmount(float dimAmount) {
        getWindow().getAttributes().dimAmount = dimAmount;
    }

    // 0 缩放，1 左，2 上，3 右，4 下
    public final void setAnimationStyle(int animConfig) {
        // An index outside 0 to 4 matches no case and leaves the window animation unchanged.
        switch (DialogAnimIndex.getIndex(animConfig)) {
            case 0:
                getWindow().setWindowAnimations(R.dialog_zoom);
                break;
            case 1:
                getWindow().setWindowAnimations(R.dialog_anim_left);
                break;
            case 2:
                getWindow().setWindowAnimations(R.dialog_anim_top);
                break;
            case 3:
                getWindow().setWindowAnimations(R.dialog_anim_right);
                break;
            case 4:
                getWindow().setWindowAnimations(R.dialog_anim_bottom);
                break;
        }
    }
}
