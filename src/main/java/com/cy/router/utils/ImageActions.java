package com.cy.router.utils;

import android.view.View;

import base.ActionListener;

/**
 * The actions on an image shown by the image viewer: the view it is shown in and its item.
 * SaveAction saves it, through the action listener it belongs to.
 */
public class ImageActions {
    /**
     * Both fields start null; nothing in this class assigns them.
     */
    public View view;
    public Object item;

    public static class SaveAction {
        public ActionListener this$1;
    }
}
