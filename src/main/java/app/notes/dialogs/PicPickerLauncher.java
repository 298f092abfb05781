/*
 * A permission callback that opens the device picture selector. It installs a PicsSelectedRequest
 * on the shared MediaStoreQuery instance, replacing any earlier one, and opens the selector
 * through a lifecycle observer on the activity. The selection thus returns to this launcher and
 * goes on to the crop step.
 */
package app.notes.dialogs;

import android.content.Context;

import androidx.activity.ComponentActivity;

import com.cy.router.utils.LifecycleUtils;
import album.MediaStoreQuery;
import album.OpenSelectorAction;
import permission.PermissionCallback;

public final class PicPickerLauncher extends PermissionCallback {

    public final AddPicClickListener clickListener;

    public PicPickerLauncher(AddPicClickListener addPicClickListener, Context context) {
        super(context);
        clickListener = addPicClickListener;
    }

    @Override
    public final void openPicker() {
        MediaStoreQuery picPicker = MediaStoreQuery.Holder.INSTANCE;
        ComponentActivity activity = clickListener.activity;
        picPicker.request = new PicsSelectedRequest(PicPickerLauncher.this);
        LifecycleUtils.observeLifecycle(activity, new OpenSelectorAction(picPicker, activity));


    }


}
