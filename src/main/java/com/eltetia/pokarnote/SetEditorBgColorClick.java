/*
 * Opens a colour picker seeded with the saved editor background colour. A chosen colour is applied
 * to the editor at once, stored in the shared EditSettingStore settings and then saved using the
 * activity.
 */
package com.eltetia.pokarnote;

import android.view.View;

import com.telmevio.DialogColorPicker;

import ui.clicks.DebouncedClickListener;
import app.preview.EditSettingStore;

/**
 * 设置编辑器背景颜色
 */
public final class SetEditorBgColorClick extends DebouncedClickListener {
    public final WriteMenuPagerAdapter host;

    public SetEditorBgColorClick(WriteMenuPagerAdapter writeMenuPagerAdapter, WriteMenuPagerAdapter writeMenuPagerAdapter2) {
        super(writeMenuPagerAdapter2);
        this.host = writeMenuPagerAdapter;
    }

    @Override
    public final void onDebouncedClick(View view) {
        DialogColorPicker dialogColorPicker = new DialogColorPicker(this.host.activity,
                this.host.activity.getResources().getString(R.string.modify_bg_color),
                EditSettingStore.settings.color_bg, new DialogColorPicker.OnColorSelectedListener() {
            @Override
            public final void onColorSelected(int i) {
                // The field is updated before saveSettings, so the saved settings include the new
                // colour and the next picker opens on it.
                host.activity.editor.setEditorBackgroundColor(i);
                EditSettingStore.settings.color_bg = i;
                EditSettingStore.saveSettings(host.activity);
            }
        });
        dialogColorPicker.show();

    }
}
