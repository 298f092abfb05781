/*
 * Empty BaseDialog subclass built from a context, with no layout or behaviour of its own.
 */
package com.eltetia.pokarnote.dialog;

import android.content.Context;

import com.cy.dialog.BaseDialog;

public class DialogInsertUrl extends BaseDialog{

    public DialogInsertUrl(Context context) {
        super(context);
    }
}
