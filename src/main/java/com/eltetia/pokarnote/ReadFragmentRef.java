/*
 * Carries a reading fragment into the collect dialog and its save callback.
 */
package com.eltetia.pokarnote;

public final class ReadFragmentRef {

    public final ReadNotesFragment fragment;

    public ReadFragmentRef(ReadNotesFragment readNotesFragment) {
        fragment = readNotesFragment;
    }
}
