/*
 * Empty BaseDialog subclass built from a context, with no layout or behaviour of its own.
 */
package com.eltetia.pokarnote.dialog;

import android.content.Context;

import com.cy.dialog.BaseDialog;

public class DialogMenuNotesListTop extends BaseDialog{

    public DialogMenuNotesListTop(Context context) {
        super(context);
    }
}
