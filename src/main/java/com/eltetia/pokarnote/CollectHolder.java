/*
 * Holds a CollectClick so the login dialog's listener can refer back to it.
 */
package com.eltetia.pokarnote;

public final class CollectHolder {

    public final CollectClick host;

    public CollectHolder(CollectClick collectClick) {
        host = collectClick;
    }
}
