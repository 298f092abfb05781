/*
 * Swaps a check box's background, button drawable and text color between a checked and an
 * unchecked set read from cy_ attributes. The constructor copies every attribute into fields,
 * applies the set that matches the current checked state, then registers its own change listener
 * that reapplies the matching set on each toggle. A background comes from a resource when one was
 * given and otherwise from a color, while the button drawable only changes when one was given.
 * Since setOnCheckedChangeListener keeps only its first listener, the internal one stays
 * installed.
 */
package com.cy.androidview.selectorview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;

import styleable.StyleableAttrs;

public class CheckBoxSelector extends AppCompatCheckBox {
    /**
     * DEFAULT_INT - 1, that is -1, is the mark for an absent resource id in every check below.
     */
    public final static int DEFAULT_INT = 0;

    /**
     * 背景颜色-要求：Color
     */
    public final int backgroundUnCheckedRes, backgroundCheckedRes;
    /**
     * Read only when the matching resource id is -1; otherwise they stay at 0 and are never used.
     */
    public int backgroundUnCheckedColor, backgroundCheckedColor;

    /**
     * button样式-要求：Drawable
     */
    public final int buttonUnCheckedRes, buttonCheckedRes;

    /**
     * 字体颜色-要求：color
     */
    public final int textUnCheckedColor, textCheckedColor;

    public CheckBoxSelector(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableAttrs.CheckBoxSelector);
        // getResourceId returns -1 both when the attribute is missing and when it holds a raw
        // color such as #FF0000 rather than a reference, and that case is then read by getColor
        // below.
        backgroundUnCheckedRes = ta.getResourceId(StyleableAttrs.CheckBoxSelector_cy_backgroundUnChecked, DEFAULT_INT - 1);
        backgroundCheckedRes = ta.getResourceId(StyleableAttrs.CheckBoxSelector_cy_backgroundChecked, DEFAULT_INT - 1);
        if (backgroundUnCheckedRes == DEFAULT_INT - 1)
            backgroundUnCheckedColor = ta.getColor(StyleableAttrs.CheckBoxSelector_cy_backgroundUnChecked, DEFAULT_INT);
        if (backgroundCheckedRes == DEFAULT_INT - 1)
            backgroundCheckedColor = ta.getColor(StyleableAttrs.CheckBoxSelector_cy_backgroundChecked, DEFAULT_INT);

        buttonUnCheckedRes = ta.getResourceId(StyleableAttrs.CheckBoxSelector_cy_buttonUnChecked, DEFAULT_INT - 1);
        buttonCheckedRes = ta.getResourceId(StyleableAttrs.CheckBoxSelector_cy_buttonChecked, DEFAULT_INT - 1);

        // The default is the text color super already took from android:textColor, so a missing
        // attribute leaves the text color as it was.
        textUnCheckedColor = ta.getColor(StyleableAttrs.CheckBoxSelector_cy_textColorUnChecked, this.getCurrentTextColor());
        textCheckedColor = ta.getColor(StyleableAttrs.CheckBoxSelector_cy_textColorChecked, this.getCurrentTextColor());

        // Recycled before the state is applied; every value needed later has already been copied
        // into fields.
        ta.recycle();

        // The initial look is applied by hand here because the change listener below only fires on
        // later changes.
        if (this.isChecked()) {
            if (backgroundCheckedRes != DEFAULT_INT - 1) {
                this.setBackgroundResource(backgroundCheckedRes);
            } else {
                this.setBackgroundColor(backgroundCheckedColor);
            }
            // With no button drawable given, the current button drawable is kept.
            if (buttonCheckedRes != DEFAULT_INT - 1) this.setButtonDrawable(buttonCheckedRes);
            this.setTextColor(textCheckedColor);
        } else {
            if (backgroundUnCheckedRes != DEFAULT_INT - 1) {
                this.setBackgroundResource(backgroundUnCheckedRes);
            } else {
                this.setBackgroundColor(backgroundUnCheckedColor);
            }
            if (buttonUnCheckedRes != DEFAULT_INT - 1) this.setButtonDrawable(buttonUnCheckedRes);
            this.setTextColor(textUnCheckedColor);
        }
        // Field initializers run right after super(), so listenerPending is still true at this
        // call; this listener is therefore the one kept, and any later call from a caller is
        // ignored.
        setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                if (backgroundCheckedRes != DEFAULT_INT - 1) {
                    this.setBackgroundResource(backgroundCheckedRes);
                } else {
                    this.setBackgroundColor(backgroundCheckedColor);
                }
                if (buttonCheckedRes != DEFAULT_INT - 1) this.setButtonDrawable(buttonCheckedRes);
                this.setTextColor(textCheckedColor);
            } else {
                if (backgroundUnCheckedRes != DEFAULT_INT - 1) {
                    this.setBackgroundResource(backgroundUnCheckedRes);
                } else {
                    this.setBackgroundColor(backgroundUnCheckedColor);
                }
                if (buttonUnCheckedRes != DEFAULT_INT - 1) this.setButtonDrawable(buttonUnCheckedRes);
                this.setTextColor(textUnCheckedColor);
            }
        });
    }

    /**
     * 只接受第一次设置的状态侦听器
     */
    public boolean listenerPending = true;

    public void setSelectorOnCheckedChangeListener(OnSelectorCheckedChangeListener listener) {
    }

    @Override
    public void setOnCheckedChangeListener(@Nullable CompoundButton.OnCheckedChangeListener listener) {
        // Example: the constructor's call sets the flag to false, so a later
        // setOnCheckedChangeListener(x) leaves the internal listener in place and x is never
        // registered.
        if (listenerPending) {
            super.setOnCheckedChangeListener(listener);
            listenerPending = false;
        }
    }

    public interface OnSelectorCheckedChangeListener extends CompoundButton.OnCheckedChangeListener {
    }
}
