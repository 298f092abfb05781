/*
 * Opens a colour picker seeded with the saved text colour. A chosen colour is applied to the
 * editor at once, stored in the shared EditSettingStore settings and then saved using the
 * activity.
 */
package com.eltetia.pokarnote;

import android.view.View;

import com.telmevio.DialogColorPicker;

import ui.clicks.DebouncedClickListener;
import app.preview.EditSettingStore;

/**
 * 设置文字颜色
 */
public final class SetTextColorClick extends DebouncedClickListener {
    public final WriteMenuPagerAdapter host;

    public SetTextColorClick(WriteMenuPagerAdapter writeMenuPagerAdapter, WriteMenuPagerAdapter writeMenuPagerAdapter2) {
        super(writeMenuPagerAdapter2);
        this.host = writeMenuPagerAdapter;
    }

    @Override
    public final void onDebouncedClick(View view) {
        DialogColorPicker dialogColorPicker = new DialogColorPicker(this.host.activity,
                this.host.activity.getResources().getString(R.string.modify_text_color),
                EditSettingStore.settings.color_text, new DialogColorPicker.OnColorSelectedListener() {
            @Override
            public final void onColorSelected(int i) {
                // The field is updated before saveSettings, so the saved settings include the new
                // colour and the next picker opens on it.
                host.activity.editor.setTextColor(i);
                EditSettingStore.settings.color_text = i;
                EditSettingStore.saveSettings(host.activity);
            }
        });
        dialogColorPicker.show();

    }
}
