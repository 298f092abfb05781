/*
 * Makes a text view a click toggle that switches its background and text color between checked and
 * unchecked values read from cy_ attributes. The constructor reads those values and cy_checked,
 * applies the matching set, and installs a click listener that calls setChecked with the opposite
 * value. setChecked changes the view only when the state differs, and it tells no listener about
 * the change.
 */
package com.cy.androidview.selectorview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import styleable.StyleableAttrs;

public class TextViewSelector extends AppCompatTextView {
    /**
     * 状态值-是否选中
     */
    public boolean checked;

    /**
     * 背景颜色-要求：Color
     */
    public final int backgroundUnCheckedRes, backgroundCheckedRes;
    public int backgroundUnCheckedColor, backgroundCheckedColor;

    public final int textCheckedColor, textUnCheckedColor;

    public TextViewSelector(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableAttrs.TextViewSelector);
        // -1 marks no resource; in that case the attribute is read as a color, defaulting to 0,
        // which is transparent.
        backgroundUnCheckedRes = ta.getResourceId(StyleableAttrs.TextViewSelector_cy_bgUnChecked, -1);
        backgroundCheckedRes = ta.getResourceId(StyleableAttrs.TextViewSelector_cy_bgChecked, -1);
        if (backgroundUnCheckedRes == -1)
            backgroundUnCheckedColor = ta.getColor(StyleableAttrs.TextViewSelector_cy_bgUnChecked, 0);
        if (backgroundCheckedRes == -1)
            backgroundCheckedColor = ta.getColor(StyleableAttrs.TextViewSelector_cy_bgChecked, 0);

        // Unlike the other selectors, a missing text color falls back to -1, which as an ARGB int
        // is 0xFFFFFFFF, opaque white, not the value from android:textColor.
        textCheckedColor = ta.getColor(StyleableAttrs.TextViewSelector_cy_textColorChecked, -1);
        textUnCheckedColor = ta.getColor(StyleableAttrs.TextViewSelector_cy_textColorUnChecked, -1);

        //== 默认状态 start ==
        checked = ta.getBoolean(StyleableAttrs.TextViewSelector_cy_checked, false);
        // Applied inline rather than through setChecked, which would return at once because
        // checked already holds this value.
        if (checked) {
            if (backgroundCheckedRes != -1) {
                setBackgroundResource(backgroundCheckedRes);
            } else {
                setBackgroundColor(backgroundCheckedColor);
            }
            setTextColor(textCheckedColor);
        } else {
            if (backgroundUnCheckedRes != -1) {
                setBackgroundResource(backgroundUnCheckedRes);
            } else {
                setBackgroundColor(backgroundUnCheckedColor);
            }
            setTextColor(textUnCheckedColor);
        }
        //== 默认状态 end ==

        ta.recycle();

        //== 侦听器 start ==
        setOnClickListener(view -> setChecked(!checked));
        //== 侦听器 end ==
    }

    public void setChecked(boolean checked) {
        // An equal value returns at once; for example, calling setChecked(true) twice changes the
        // colors only on the first call.
        if (this.checked == checked) return;

        this.checked = checked;
        if (checked) {
            if (backgroundCheckedRes != -1) {
                setBackgroundResource(backgroundCheckedRes);
            } else {
                setBackgroundColor(backgroundCheckedColor);
            }
            setTextColor(textCheckedColor);
        } else {
            if (backgroundUnCheckedRes != -1) {
                setBackgroundResource(backgroundUnCheckedRes);
            } else {
                setBackgroundColor(backgroundUnCheckedColor);
            }
            setTextColor(textUnCheckedColor);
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
        // The constructor's toggle listener arrives first, so a caller's setOnClickListener
        // afterwards does nothing.
        if (clickListenerPending) {
            super.setOnClickListener(listener);
            clickListenerPending = false;
        }
    }
}
