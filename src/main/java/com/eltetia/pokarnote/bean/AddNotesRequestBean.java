package com.eltetia.pokarnote.bean;

/**
 * Body of collect_url: a link kept as a note.
 */
public class AddNotesRequestBean {
    /**
     * Fields start empty so Gson writes each of them even when unset.
     */
    public String objectId_userBean = "";
    public String objectId_notesFolder = "";
    public String urlHtml = "";
    public String title = "";
    public String desc = "";
    public String urlAvatar = "";
    public String urlPic = "";
    public boolean collect;
}
