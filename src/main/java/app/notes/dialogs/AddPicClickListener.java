/*
 * Starts the add-picture flow for the folder edit dialog. A debounced click requests permission
 * and hands the activity, adapter and recycler to a PicPickerLauncher, and later steps reach back
 * through it to insert the chosen picture.
 */
package app.notes.dialogs;

import android.view.View;

import androidx.activity.ComponentActivity;

import ui.clicks.DebouncedClickListener;
import com.cy.rvadapterniubility.recyclerview.HorizontalRecyclerView;
import com.eltetia.pokarnote.dialog.DialogEditFolder;
import permission.PermissionHelper;

public final class AddPicClickListener extends DebouncedClickListener {
    public final ComponentActivity activity;
    public final FolderPicAdapter adapter;
    public final HorizontalRecyclerView recycler;

    public AddPicClickListener(DialogEditFolder dialog, ComponentActivity activity2, FolderPicAdapter adapter, HorizontalRecyclerView recycler) {
        super(dialog);
        this.activity = activity2;
        this.adapter = adapter;
        this.recycler = recycler;
    }

    @Override
    public final void onDebouncedClick(View v) {
        // The picker is not opened here. That is left to the PicPickerLauncher callback passed to
        // the permission request.
        PermissionHelper.requestPermission(activity, new PicPickerLauncher(this, activity));

    }


}
