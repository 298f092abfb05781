package com.eltetia.pokarnote;

/**
 * The write screen, handed to the resolve dialog whose cancel finishes it.
 */
public final class WriteActivityHolder {
    /**
     * The screen the dialog's cancel finishes; set once at construction.
     */
    public final WriteActivity activity;

    public WriteActivityHolder(WriteActivity activity) {
        this.activity = activity;
    }
}
