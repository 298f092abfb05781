/*
 * Opens a color picker from the editor menu that sets the default text color. The dialog starts at
 * the stored default color, and choosing a color applies it to the editor, writes it into the
 * shared EditSettingStore settings and saves them with the adapter's activity.
 */
package com.eltetia.pokarnote;

import android.view.View;

import ui.clicks.DebouncedClickListener;
import com.telmevio.DialogColorPicker;
import app.preview.EditSettingStore;

public final class FontColorClickListener extends DebouncedClickListener {
    public final WriteMenuPagerAdapter adapter;
    /**
     * Only owner reaches the superclass; adapter supplies the activity, the editor and the
     * resources used on click.
     */
    public FontColorClickListener(WriteMenuPagerAdapter adapter, WriteMenuPagerAdapter owner) {
        super(owner);
        this.adapter = adapter;
    }

    @Override
    public final void onDebouncedClick(View view) {
        new DialogColorPicker(
                adapter.activity,
                adapter.activity.getResources().getString(
                        StringIds.modify_text_color_default
                ),
                EditSettingStore.settings.color_text_default,
                new DialogColorPicker.OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int color) {
                        adapter.activity.editor.setEditorFontColor(color);
                        EditSettingStore.settings.color_text_default = color;
                        EditSettingStore.saveSettings(
                                adapter.activity
                        );
                    }
                }
        ).show();
    }
}
