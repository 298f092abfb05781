/*
 * Swaps a radio button's background, button drawable and text color between a checked and an
 * unchecked set read from cy_ attributes. The constructor stores every value in fields, applies
 * the set for the current checked state, then registers its own change listener that reapplies the
 * matching set whenever the state toggles. A background comes from a resource when one was given
 * and otherwise from a color; the button drawable only changes when one was given.
 * setOnCheckedChangeListener accepts only its first listener, so the internal one remains in
 * place.
 */
package com.cy.androidview.selectorview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;

import styleable.StyleableAttrs;

public class RadioButtonSelector extends AppCompatRadioButton {
    /**
     * DEFAULT_INT - 1, that is -1, is the mark for an absent resource id in every check below.
     */
    public final static int DEFAULT_INT = 0;

    /**
     * 背景颜色-要求：Color
     */
    public final int backgroundUnCheckedRes, backgroundCheckedRes;
    /**
     * Left at 0 when the matching resource id was found, since only the -1 case reads a color.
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

    public RadioButtonSelector(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableAttrs.RadioButtonSelector);
        // getResourceId falls back to -1 both when the attribute is missing and when it holds a
        // raw color such as #FF0000; that color is then read by getColor.
        backgroundUnCheckedRes = ta.getResourceId(StyleableAttrs.RadioButtonSelector_cy_backgroundUnChecked, DEFAULT_INT - 1);
        backgroundCheckedRes = ta.getResourceId(StyleableAttrs.RadioButtonSelector_cy_backgroundChecked, DEFAULT_INT - 1);
        if (backgroundUnCheckedRes == DEFAULT_INT - 1)
            backgroundUnCheckedColor = ta.getColor(StyleableAttrs.RadioButtonSelector_cy_backgroundUnChecked, DEFAULT_INT);
        if (backgroundCheckedRes == DEFAULT_INT - 1)
            backgroundCheckedColor = ta.getColor(StyleableAttrs.RadioButtonSelector_cy_backgroundChecked, DEFAULT_INT);

        // -1 here leaves the button drawable that the theme or layout already set.
        buttonUnCheckedRes = ta.getResourceId(StyleableAttrs.RadioButtonSelector_cy_buttonUnChecked, DEFAULT_INT - 1);
        buttonCheckedRes = ta.getResourceId(StyleableAttrs.RadioButtonSelector_cy_buttonChecked, DEFAULT_INT - 1);

        // A missing color attribute keeps the text color android:textColor gave.
        textUnCheckedColor = ta.getColor(StyleableAttrs.RadioButtonSelector_cy_textColorUnChecked, getCurrentTextColor());
        // Like the line above, this falls back to the text color super already took from
        // android:textColor.
        textCheckedColor = ta.getColor(StyleableAttrs.RadioButtonSelector_cy_textColorChecked, getCurrentTextColor());

        // Recycled before the state is applied; every value needed later is already in fields.
        ta.recycle();

        //== 默认状态 start ==
        if (this.isChecked()) {
            // Done by hand because the change listener registered below fires only on later
            // changes, not for the initial state.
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
        //== 默认状态 end ==

        //== 侦听器 start ==
        setOnCheckedChangeListener((buttonView, isChecked) -> {
            // isChecked is the new state; for example, true applies the checked background, then
            // the checked drawable if one was given, then the checked text color.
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
        //== 侦听器 end ==
    }

    /**
     * 只接受第一次设置的状态侦听器
     */
    public boolean listenerPending = true;

    public void setSelectorOnCheckedChangeListener(OnSelectorCheckedChangeListener listener) {
    }

    @Override
    public void setOnCheckedChangeListener(@Nullable OnCheckedChangeListener listener) {
        // Initializers run right after super(), so the flag is still true at the constructor's
        // call; it turns false there, and every later call, a caller's included, is ignored.
        if (listenerPending) {
            super.setOnCheckedChangeListener(listener);
            listenerPending = false;
        }
    }

    public interface OnSelectorCheckedChangeListener extends OnCheckedChangeListener {
    }
}
