package com.eltetia.pokarnote;

import java.util.ArrayList;

import bean.FolderDeleteBean;

/**
 * Holds state shared by every step of one folder delete: the fragment, the request body and the
 * growing URL list.
 */
public final class FolderDeleteContext {
    public final FolderEditFragment fragment;
    public final FolderDeleteBean deleteRequest;
    public final ArrayList<String> imagePaths;

    public FolderDeleteContext(FolderEditFragment fragment, FolderDeleteBean deleteRequest, ArrayList<String> imagePaths) {
        this.fragment = fragment;
        this.deleteRequest = deleteRequest;
        // The same list instance is filled by NotesDeleteRequest and read by FolderDeleteRequest.
        this.imagePaths = imagePaths;
    }
}
