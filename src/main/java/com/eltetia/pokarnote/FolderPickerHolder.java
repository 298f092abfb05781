package com.eltetia.pokarnote;

/**
 * What the folder picker of a new note hands on: the button that opened it.
 */
public final class FolderPickerHolder {
    /**
     * Set once at construction, so every pick passed through this holder reaches the same button.
     */
    public final SelectFolderClickListener owner;

    public FolderPickerHolder(SelectFolderClickListener owner) {
        this.owner = owner;
    }
}
