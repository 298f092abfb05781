/*
 * Editor settings sheet with four seek bars: text size, picture width, video width and audio
 * width. bindSeekBars ties each bar index to one ratio in the shared EditSettingStore settings,
 * saves on every change and reapplies the editor font size. seekBars, valueLabels and
 * writeCallback must be assigned before it runs.
 */
package com.eltetia.pokarnote.dialog;

import android.content.Context;
import android.widget.TextView;

import com.cy.dialog.BaseDialog;
import com.cy.seekbarniubility.SeekBarSimple;
import com.eltetia.pokarnote.EditSettingCallback;

import app.preview.EditSettingStore;

/**
 * 文本编辑器设置对话框（文本大小、插图宽度、视频宽度等）
 */
public class DialogEditSetting extends BaseDialog{

    public SeekBarSimple[] seekBars;
    public TextView[] valueLabels;
    public EditSettingCallback writeCallback;
    /**
     * Index of the text-size bar, used as the first switch case.
     */
    public static final int DEFAULT_INDEX = 0;

    public DialogEditSetting(Context context) {
        super(context);
    }

    /**
     * Needs at least four bars, because indices 0 to 3 are set below, and a label for every bar
     * index. A bar at index 4 or higher would only update its label and save.
     */
    public final void bindSeekBars() {
        for (int i = 0; i < seekBars.length; i++) {
            final int index = i;
            seekBars[i].setOnSeekBarChangeListener(new SeekBarSimple.OnSeekBarChangeListener() {
                @Override
                public void onStartTracking() {

                }

                @Override
                public void onProgressChanged(int progress) {
                    // The label shows the raw progress, while the stored setting is that progress
                    // divided by 100.
                    valueLabels[index].setText(String.valueOf(progress));
                    switch (index) {
                        case DEFAULT_INDEX:
                            // Progress becomes a ratio by dividing by 100, so progress 50 stores
                            // 0.5f.
                            EditSettingStore.settings.text_size_ratio = seekBars[index].getProgress() * 1.0f / 100;
                            break;
                        case 1:
                            EditSettingStore.settings.width_pic_ratio = seekBars[index].getProgress() * 1.0f / 100;
                            break;
                        case 2:
                            EditSettingStore.settings.width_video_ratio = seekBars[index].getProgress() * 1.0f / 100;
                            break;
                        case 3:
                            EditSettingStore.settings.width_audio_ratio = seekBars[index].getProgress() * 1.0f / 100;
                            break;
                    }
                    // Settings are saved after each change, not only when tracking stops.
                    EditSettingStore.saveSettings(getContext());
                    // The font size is 1 + ratio × 49 before screen scaling, so ratio 0 gives 1
                    // and ratio 0.5 gives 25.5. It is recomputed after any bar moves, not only the
                    // text-size bar.
                    writeCallback.listener.holder.activity.editor.setEditorFontSize(writeCallback.listener.holder.activity.scaleByScreen(1 + EditSettingStore.settings.text_size_ratio * 49));
                }

                @Override
                public void onStopTracking(int progress) {

                }
            });
        }

        // Stored ratios are turned back into progress by multiplying by 100 and truncating, so
        // 0.255 becomes 25. This happens after the listeners are attached.
        seekBars[0].setProgress((int) (EditSettingStore.settings.text_size_ratio * 100));

        seekBars[1].setProgress((int) (EditSettingStore.settings.width_pic_ratio * 100));

        seekBars[2].setProgress((int) (EditSettingStore.settings.width_video_ratio * 100));

        seekBars[3].setProgress((int) (EditSettingStore.settings.width_audio_ratio * 100));
    }

}
