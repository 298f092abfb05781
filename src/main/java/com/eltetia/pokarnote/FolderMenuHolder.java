package com.eltetia.pokarnote;

/**
 * What the folder menu's actions share: the menu button of the notes list.
 */
public final class FolderMenuHolder {
    /**
     * Set once at construction, so every action that shares this holder reaches the same listener.
     */
    public final NotesListActivity.FolderMenuListener group;

    public FolderMenuHolder(NotesListActivity.FolderMenuListener group) {
        this.group = group;
    }
}
