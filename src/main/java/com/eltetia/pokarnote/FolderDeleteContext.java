/*
 * Holder passed along the whole folder-delete chain: the fragment for UI calls, the request body
 * sent last, and the same list the note pages append file URLs to.
 */
package com.eltetia.pokarnote;

import java.util.ArrayList;

import model.DeleteFolderRequest;

public final class FolderDeleteContext {
    public final FolderEditFragment fragment;
    public final DeleteFolderRequest deleteRequest;
    public final ArrayList<String> imagePaths;

    public FolderDeleteContext(FolderEditFragment fragment, DeleteFolderRequest deleteRequest, ArrayList<String> imagePaths) {
        this.fragment = fragment;
        this.deleteRequest = deleteRequest;
        this.imagePaths = imagePaths;
    }
}
