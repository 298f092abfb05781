package buttons;

import android.view.View;

import com.eltetia.pokarnote.bean.EditSettingBean;
import com.eltetia.pokarnote.dialog.DialogEditSetting;

import app.preview.EditSettingStore;
import ui.clicks.DebouncedClickListener;

/**
 * A button of the editor settings dialog whose action is chosen by index: 2 resets the settings
 * to their defaults, stores them and shows them on the seek bars again.
 */
public final class DialogButtonListener extends DebouncedClickListener {
    public final DialogEditSetting dialog;
    public final int index;

    public DialogButtonListener(DialogEditSetting dialog, Object owner, int index) {
        super(owner);
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public void onDebouncedClick(View v) {
        // Only index 2 has an action; any other index does nothing on click.
        switch (index) {
            case 2:
                // The order is replace, save, then rebind, so the seek bars refresh only after the
                // defaults are set and stored.
                EditSettingStore.settings = new EditSettingBean();
                EditSettingStore.saveSettings(dialog.getContext());
                dialog.bindSeekBars();
                break;
        }
    }
}
