/*
 * Turns an image view into a toggle that switches both its background and its image between a
 * checked and an unchecked set. The constructor reads the cy_ attributes, applies the set for the
 * initial cy_checked value, and installs a click listener that calls setChecked with the opposite
 * value. setChecked updates the view only on a real change and then reports the new state to the
 * one listener held in checkedListener. The initial state applied in the constructor is never
 * reported.
 */
package com.cy.androidview.selectorview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import styleable.StyleableAttrs;

public class ImageViewSelector extends AppCompatImageView {
    /**
     * 状态值-是否选中
     */
    public boolean checked;

    /**
     * 背景颜色-要求：Color
     */
    public final int backgroundUnCheckedRes, backgroundCheckedRes;
    public int backgroundUnCheckedColor, backgroundCheckedColor;

    /**
     * src样式
     */
    public final int srcCheckedRes, srcUnCheckedRes;

    public ImageViewSelector(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        checked = false;

        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableAttrs.ImageViewSelector);
        // -1 marks no resource; the color read below then takes the attribute as a color, giving
        // 0, which is transparent, when it is absent.
        backgroundUnCheckedRes = ta.getResourceId(StyleableAttrs.ImageViewSelector_cy_bgUnChecked, -1);
        backgroundCheckedRes = ta.getResourceId(StyleableAttrs.ImageViewSelector_cy_bgChecked, -1);
        if (backgroundUnCheckedRes == -1)
            backgroundUnCheckedColor = ta.getColor(StyleableAttrs.ImageViewSelector_cy_bgUnChecked, 0);
        if (backgroundCheckedRes == -1)
            backgroundCheckedColor = ta.getColor(StyleableAttrs.ImageViewSelector_cy_bgChecked, 0);

        // With -1 the image is not replaced, so whatever the view's own src attribute set stays
        // visible for that state.
        srcCheckedRes = ta.getResourceId(StyleableAttrs.ImageViewSelector_cy_srcChecked, -1);
        srcUnCheckedRes = ta.getResourceId(StyleableAttrs.ImageViewSelector_cy_srcUnChecked, -1);

        //== 默认状态 start ==
        checked = ta.getBoolean(StyleableAttrs.ImageViewSelector_cy_checked, false);
        // Applied inline rather than through setChecked, which would return at once because
        // checked already holds this value.
        if (checked) {
            if (backgroundCheckedRes != -1) {
                setBackgroundResource(backgroundCheckedRes);
            } else {
                setBackgroundColor(backgroundCheckedColor);
            }
            if (srcCheckedRes != -1) setImageResource(srcCheckedRes);
        } else {
            if (backgroundUnCheckedRes != -1) {
                setBackgroundResource(backgroundUnCheckedRes);
            } else {
                setBackgroundColor(backgroundUnCheckedColor);
            }
            if (srcUnCheckedRes != -1) setImageResource(srcUnCheckedRes);
        }
        //== 默认状态 end ==

        ta.recycle();

        //== 侦听器 start ==
        setOnClickListener(view -> setChecked(!checked));
        //== 侦听器 end ==
    }

    public void setChecked(boolean checked) {
        // Because of this early return, the listener is called only for real changes and never
        // twice for the same value.
        if (this.checked == checked) return;

        // The field is updated before the listener call below, so a listener that reads checked
        // already sees the new value.
        this.checked = checked;
        if (checked) {
            if (backgroundCheckedRes != -1) {
                setBackgroundResource(backgroundCheckedRes);
            } else {
                setBackgroundColor(backgroundCheckedColor);
            }
            if (srcCheckedRes != -1) setImageResource(srcCheckedRes);
        } else {
            if (backgroundUnCheckedRes != -1) {
                setBackgroundResource(backgroundUnCheckedRes);
            } else {
                setBackgroundColor(backgroundUnCheckedColor);
            }
            if (srcUnCheckedRes != -1) setImageResource(srcUnCheckedRes);
        }
        /*侦听*/
        if (checkedListener != null) checkedListener.onCheckedChanged(this, this.checked);
    }

    /**
     * 只接受第一次设置的点击侦听器
     */
    public boolean clickListenerPending = true;

    @Override
    public void setOnClickListener(@Nullable OnClickListener listener) {
        // The constructor's toggle listener is the first to arrive, so later calls change nothing;
        // state changes are observed through setOnCheckedChangeListener instead.
        if (clickListenerPending) {
            super.setOnClickListener(listener);
            clickListenerPending = false;
        }
    }

    /**
     * Holds at most one listener; while it is null, changes are reported to no one.
     */
    public OnSelectorCheckedChangeListener checkedListener;

    /**
     * Replaces any earlier listener, and passing null turns reporting off.
     */
    public void setOnCheckedChangeListener(OnSelectorCheckedChangeListener listener) {
        this.checkedListener = listener;
    }

    public interface OnSelectorCheckedChangeListener {
        /**
         * Called when the checked state of the view has changed.
         *
         * @param buttonView The view whose state has changed.
         * @param isChecked  The new checked state of buttonView.
         */
        void onCheckedChanged(ImageViewSelector buttonView, boolean isChecked);
    }

    /**
     * The same listener under the name most callers use.
     */
    public interface OnCheckedChangeListener extends OnSelectorCheckedChangeListener {
    }
}
