package com.eltetia.pokarnote.bean;

/**
 * Body of deleteNotesList: the notes of one folder to delete and the bytes they free.
 */
public class DeleteNotesRequestBean {
    public String objectId_userBean = "";
    public String objectId_notesFolder = "";
    /**
     * objectIds has no default; if left null, Gson omits it from the body.
     */
    public String[] objectIds;
    public long space;
}
