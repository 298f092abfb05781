/*
 * On each debounced click, builds a new DialogEditSetting that fills the screen width at the
 * bottom of the screen, and wires up its four labels and seek bars. It then reloads the stored
 * edit settings into the shared EditSettingStore.settings, binds the seek bars and shows the
 * dialog. The reset label gets its own button listener on the same dialog.
 */
package com.eltetia.pokarnote;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import buttons.DialogButtonListener;
import ui.clicks.DebouncedClickListener;
import app.preview.EditSettingStore;

import com.cy.seekbarniubility.SeekBarSimple;
import com.eltetia.pokarnote.dialog.DialogEditSetting;

public final class EditSettingClickListener extends DebouncedClickListener
{
    public final WriteMenuPagerAdapter holder;

    public EditSettingClickListener(WriteMenuPagerAdapter activity, WriteMenuPagerAdapter holder)
    { super(holder); this.holder = activity; }

    @Override
    public final void onDebouncedClick(View v)
    {
        final DialogEditSetting dialog = new DialogEditSetting(holder.activity);
        dialog.writeCallback = new EditSettingCallback(EditSettingClickListener.this);
        dialog.setContentLayout(Layout.dialog_edit_setting);
        dialog.setGravity2(Gravity.BOTTOM);
        dialog.setAnimationStyle(5);
        // The dialog is full width, and its height wraps its content.
        dialog.setWindowSize(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
        // The label array and the seek-bar array follow the same order (text size, then picture,
        // video and audio width), so index i in one matches index i in the other.
        dialog.valueLabels = new TextView[]{(TextView) dialog.findViewById(Id.tv_progress_textsize), (TextView) dialog.findViewById(Id.tv_progress_width_pic), (TextView) dialog.findViewById(Id.tv_progress_width_video), (TextView) dialog.findViewById(Id.tv_progress_width_audio)};
        dialog.seekBars = new SeekBarSimple[]{(SeekBarSimple) dialog.findViewById(Id.SeekBarSimple_textsize), (SeekBarSimple) dialog.findViewById(Id.SeekBarSimple_width_pic), (SeekBarSimple) dialog.findViewById(Id.SeekBarSimple_width_video), (SeekBarSimple) dialog.findViewById(Id.SeekBarSimple_width_audio)};
                // The shared settings are refreshed before bindSeekBars runs. The same object's
                // width ratios are what ImageUploadCallback reads when it sizes inserted media.
                EditSettingStore.settings = EditSettingStore.loadSettings(holder.activity);
                dialog.bindSeekBars();
                dialog.findViewById(Id.tv_reset).setOnClickListener(new DialogButtonListener(dialog, dialog, 2));
        dialog.show();
    }
}
