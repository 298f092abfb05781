/*
 * Carries the confirm action and its growing list of file URLs through each page load to the final
 * delete response.
 */
package com.eltetia.pokarnote;

import java.util.ArrayList;

public final class NotesListResponseCallback {

    public final ConfirmDeleteAction owner;
    public final ArrayList<String> fileUrls;

    public NotesListResponseCallback(ConfirmDeleteAction owner, ArrayList<String> fileUrls) {
        this.owner = owner;
        this.fileUrls = fileUrls;
    }
}
