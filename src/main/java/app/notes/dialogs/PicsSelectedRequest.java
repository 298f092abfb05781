/*
 * Receives the list picked in the selector and starts the crop step. It installs a
 * LocalPicUploadRequest holding that list as the shared MediaStoreQuery's cropRequest, then opens
 * the crop screen through a lifecycle observer on the activity.
 */
package app.notes.dialogs;

import androidx.activity.ComponentActivity;

import com.cy.router.sdk.request.ImageRequest;
import com.cy.router.utils.LifecycleUtils;
import album.MediaStoreQuery;
import album.OpenCropAction;

import java.util.ArrayList;

public final class PicsSelectedRequest extends ImageRequest {

    public final PicPickerLauncher launcher;

    public PicsSelectedRequest(PicPickerLauncher picPickerLauncher) {
        launcher = picPickerLauncher;
    }

    @Override
    public final void onListLoaded(ArrayList itemPage) {
        MediaStoreQuery picPicker = MediaStoreQuery.Holder.INSTANCE;
        ComponentActivity activity = launcher.clickListener.activity;
        picPicker.cropRequest = new LocalPicUploadRequest(PicsSelectedRequest.this, itemPage);
        LifecycleUtils.observeLifecycle(activity, new OpenCropAction(picPicker, activity));
    }
}
