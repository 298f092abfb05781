/*
 * Starts from a SparseArray of picked files and turns them into absolute paths. It hands the
 * classifier's surviving paths to RequestFactory.uploadAll. The uploadedUrls map and paths list
 * given to the constructor are passed on to renderContent when uploads end; the local paths list
 * in uploadImages is a separate list.
 */
package com.eltetia.pokarnote;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import cloud.RequestFactory;
import app.nsfw.NsfwClassifier;

/**
 * Runs picked images through the NSFW classifier, then uploads what passes. Results land in
 * uploadedUrls through CollectedImagesUploadCallback.
 */
public final class ImageUploadTask {

    public final HashMap<String, String> uploadedUrls;
    public final List<String> paths;
    public final WriteActivity activity;

    public ImageUploadTask(WriteActivity activity, HashMap<String, String> uploadedUrls, List<String> paths) {
        this.activity = activity;
        this.uploadedUrls = uploadedUrls;
        this.paths = paths;
    }

    public final void uploadImages(@NonNull SparseArray<File> filtered) {
        final ArrayList<String> paths = new ArrayList<>();
        // SparseArray is walked by index, which gives the files in ascending key order.
        for (int i = 0; i < filtered.size(); i += 1) {
            paths.add(filtered.get(filtered.keyAt(i)).getAbsolutePath());
        }
        NsfwClassifier.InstanceHolder.INSTANCE.loadModels(activity, paths, new NsfwClassifier.FilterListener() {
            @Override
            public final void onLoaded(ArrayList filteredPaths) {
                // A shorter result means at least one image was rejected. For example, 4 picked
                // and 3 returned shows the jinzhi_huangse toast once, then the 3 are uploaded.
                if (filteredPaths.size() < paths.size()) {
                    activity.showToast(StringIds.jinzhi_huangse);
                }
                RequestFactory.uploadAll(activity, filteredPaths, new CollectedImagesUploadCallback(ImageUploadTask.this));
            }
        });
    }
}
