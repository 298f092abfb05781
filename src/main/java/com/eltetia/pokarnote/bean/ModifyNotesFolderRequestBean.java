/*
 * Request fields for changing a notebook's name or cover; every string starts empty rather than
 * null.
 */
package com.eltetia.pokarnote.bean;

/**
 * Body of modify_folder.
 */
public class ModifyNotesFolderRequestBean {
    public String objectId_user = "";
    public String objectId_folder = "";
    public String name = "";
    public String picUrl = "";
    public long spaceCover;
    public boolean coverUpload;
}
