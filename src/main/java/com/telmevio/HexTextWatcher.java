/*
 * Turns each edit of the hex field into a color: it parses the text with hexTo, stores it as
 * selectedColor and moves the picker to it when the two differ.
 */
package com.telmevio;

import com.jaredrummler.android.colorpicker.ColorPickerView;

import android.text.Editable;
import android.text.TextWatcher;

public final class HexTextWatcher implements TextWatcher {
    public final DialogColorPicker.ColorPagerAdapter owner;
    public final ColorPickerView colorView;

    public HexTextWatcher(DialogColorPicker.ColorPagerAdapter ownerParam, ColorPickerView colorViewParam) {
        this.owner = ownerParam;
        this.colorView = colorViewParam;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        this.owner.picker.selectedColor = owner.picker.hexTo(s.toString());
        if (owner.picker.selectedColor != this.colorView.getColor()) {
            // The flag is raised only when the picker will actually change, so the callback this
            // triggers skips rewriting the field; when the color already matches, nothing needs
            // resetting.
            owner.picker.suppressHexUpdate = true;
            this.colorView.setColor(owner.picker.selectedColor, true);
        }

    }
}
