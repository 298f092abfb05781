/*
 * Wraps the InsertUrlClickListener that built the insert-URL dialog. It is handed to that dialog's
 * confirm listener.
 */
package com.eltetia.pokarnote;

public final class InsertUrlCallback
{
    public final InsertUrlClickListener listener;

    public InsertUrlCallback(InsertUrlClickListener listener)
    { this.listener = listener; }
}
