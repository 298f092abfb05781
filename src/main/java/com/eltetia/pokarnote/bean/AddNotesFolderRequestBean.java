/*
 * Request fields for a new notebook; every string starts empty rather than null.
 */
package com.eltetia.pokarnote.bean;

/**
 * Body of add_notes_folder.
 */
public class AddNotesFolderRequestBean {
    public String objectId = "";
    public String name = "";
    public String picUrl = "";
    public long spaceCover;
    public boolean coverUpload;
}
