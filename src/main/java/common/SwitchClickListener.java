package common;

import android.app.Dialog;
import android.view.View;

import ui.clicks.DebouncedClickListener;

/**
 * A button of a small dialog whose action is chosen by index: 3 closes the dialog (the cancel of
 * the collect-login dialog).
 */
public final class SwitchClickListener extends DebouncedClickListener {
    public final int index;
    public final Dialog dialog;

    public SwitchClickListener(int index, Dialog dialog, Object owner) {
        // owner is passed to the debounce base.
        super(owner);
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public void onDebouncedClick(View v) {
        // Only index 3 acts; any other index makes the click do nothing.
        switch (index) {
            case 3:
                dialog.dismiss();
                break;
        }
    }
}
