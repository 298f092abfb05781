/*
 * Turns a FrameLayout into a toggle that shows one of two backgrounds, chosen by its checked flag.
 * The constructor reads both backgrounds and the initial cy_checked value, applies the matching
 * background, and installs a click listener that flips checked through setChecked. setChecked
 * redraws only when the value really changes, and it tells no listener about the change.
 */
package com.cy.androidview.selectorview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import styleable.StyleableAttrs;

public class FrameLayoutSelector extends FrameLayout {
    /**
     * 状态值-是否选中
     */
    public boolean checked;
    /**
     * 背景颜色-要求：Color
     */
    public final int backgroundUnCheckedRes, backgroundCheckedRes;
    public int backgroundUnCheckedColor, backgroundCheckedColor;

    public FrameLayoutSelector(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Overwritten below by cy_checked, whose default is also false.
        checked = false;

        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableAttrs.FrameLayoutSelector);
        // -1 marks no resource; in that case the attribute is read as a color, and a missing one
        // gives 0, a fully transparent background.
        backgroundUnCheckedRes = ta.getResourceId(StyleableAttrs.FrameLayoutSelector_cy_bgUnChecked, -1);
        backgroundCheckedRes = ta.getResourceId(StyleableAttrs.FrameLayoutSelector_cy_bgChecked, -1);
        if (backgroundUnCheckedRes == -1)
            backgroundUnCheckedColor = ta.getColor(StyleableAttrs.FrameLayoutSelector_cy_bgUnChecked, 0);
        if (backgroundCheckedRes == -1)
            backgroundCheckedColor = ta.getColor(StyleableAttrs.FrameLayoutSelector_cy_bgChecked, 0);

        //== 默认状态 start ==
        checked = ta.getBoolean(StyleableAttrs.FrameLayoutSelector_cy_checked, false);
        // Applied inline rather than through setChecked, which would return at once because
        // checked already holds this value.
        if (checked) {
            if (backgroundCheckedRes != -1) {
                setBackgroundResource(backgroundCheckedRes);
            } else {
                setBackgroundColor(backgroundCheckedColor);
            }
        } else {
            if (backgroundUnCheckedRes != -1) {
                setBackgroundResource(backgroundUnCheckedRes);
            } else {
                setBackgroundColor(backgroundUnCheckedColor);
            }
        }
        //== 默认状态 end ==

        ta.recycle();

        //== 侦听器 start ==
        setOnClickListener(view -> setChecked(!checked));
        //== 侦听器 end ==
    }

    public void setChecked(boolean checked) {
        // Setting the value it already has does nothing, so repeated calls never reload the
        // background.
        if (this.checked == checked) return;
        this.checked = checked;
        if (checked) {
            if (backgroundCheckedRes != -1) {
                setBackgroundResource(backgroundCheckedRes);
            } else {
                setBackgroundColor(backgroundCheckedColor);
            }
        } else {
            if (backgroundUnCheckedRes != -1) {
                setBackgroundResource(backgroundUnCheckedRes);
            } else {
                setBackgroundColor(backgroundUnCheckedColor);
            }
        }
    }

    /**
     * 只接受第一次设置的点击侦听器
     */
    public boolean clickListenerPending = true;

    public void setOnCheckedChangeListener(OnSelectorClickListener listener) {}

    public interface OnSelectorClickListener {
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener listener) {
        // Example: after the constructor's call the flag is false, so a caller's
        // setOnClickListener(x) keeps the toggle listener and x is dropped.
        if (clickListenerPending) {
            super.setOnClickListener(listener);
            clickListenerPending = false;
        }
    }
}
