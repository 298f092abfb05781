/*
 * Holds a reference to a FolderMenuHolder and has no behaviour of its own.
 */
package com.eltetia.pokarnote;

public final class FolderEditCallback {

    public final FolderMenuHolder owner;

    public FolderEditCallback(FolderMenuHolder folderMenuHolder) {
        this.owner = folderMenuHolder;
    }
}
