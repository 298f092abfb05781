/*
 * Handles each color change from the advanced page's picker view: it stores the color as the
 * dialog's selectedColor, shows it in the new-color panel and mirrors it as hex text. The hex text
 * is skipped when HexTextWatcher raised suppressHexUpdate for a change it triggered itself.
 */
package com.telmevio;

import com.jaredrummler.android.colorpicker.ColorPanelView;
import com.jaredrummler.android.colorpicker.ColorPickerView;

import android.widget.EditText;

public final class ColorPickerChangeListener implements ColorPickerView.OnColorChangedListener {
    public final DialogColorPicker.ColorPagerAdapter owner;
    public final ColorPanelView panel;
    public final EditText hexInput;

    public ColorPickerChangeListener(DialogColorPicker.ColorPagerAdapter ownerParam, ColorPanelView panelParam, EditText hexInputParam) {
        this.owner = ownerParam;
        this.panel = panelParam;
        this.hexInput = hexInputParam;
    }

    @Override
    public final void onColorChanged(int color) {
        this.owner.picker.selectedColor = color;
        this.panel.setColor(color);
        if (!this.owner.picker.suppressHexUpdate) {
            // Eight uppercase digits with alpha first, so 0x80FF0000 becomes "80FF0000", the form
            // hexTo reads back in its eight-digit branch.
            String hex = String.format("%08X", new Object[]{color});
            this.hexInput.setText(hex);
        }

        // Clearing the flag here limits the suppression to one callback, so later drags on the
        // picker update the text again.
        this.owner.picker.suppressHexUpdate = false;
    }
}
