/*
 * Handles a debounced tap on the add-folder dialog's album icon by requesting permission. It
 * passes itself to the permission callback, so the later permission, image-pick and crop steps can
 * reach the activity through it.
 */
package com.eltetia.pokarnote.dialog;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.cy.rvadapterniubility.recyclerview.HorizontalRecyclerView;

import permission.PermissionHelper;
import ui.clicks.DebouncedClickListener;

public final class AlbumClickListener extends DebouncedClickListener {
    public final ComponentActivity activity;
    public final FolderPicAdapter adapter;
    public final HorizontalRecyclerView recyclerView;

    public AlbumClickListener(DialogAddFolder folder, ComponentActivity activity, FolderPicAdapter adapter, HorizontalRecyclerView recyclerView) {
        super(folder);
        this.activity = activity;
        this.adapter = adapter;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDebouncedClick(View v) {
        ComponentActivity activity = this.activity;
        // Album access starts only after the permission callback reports a grant. The callback
        // keeps this listener so it can find the activity afterwards.
        PermissionHelper.requestPermission(activity, new AlbumPermissionCallback(this, activity));
    }

}
