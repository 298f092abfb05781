/*
 * Wraps the EditSettingClickListener that opened an edit-setting dialog, and is stored as that
 * dialog's writeCallback.
 */
package com.eltetia.pokarnote;

public final class EditSettingCallback
{
    public final EditSettingClickListener listener;

    public EditSettingCallback(EditSettingClickListener listener)
    { this.listener = listener; }
}
