package com.eltetia.pokarnote.bean;

/**
 * Body of save_note: a written note; objectId is empty for a new note. urlFiles are the uploaded
 * media the note uses, fileSize their sizes as JSON (url to bytes), space the bytes of the note.
 */
public class SaveNoteRequestBean {
    public String objectId_userBean = "";
    public String objectId_notesFolder = "";
    public String objectId = "";
    public String title = "";
    public String desc = "";
    public String urlPic = "";
    public String urlAvatar = "";
    public String urlRead = "";
    public String urlHtml = "";
    /**
     * urlFiles has no default. space counts the html file too: the page's bytes plus every size in
     * fileSize.
     */
    public String[] urlFiles;
    public String fileSize = "";
    public long space;
}
