package model;

/**
 * Body of deleteNoteFolder: the folders whose notes go, and the folders themselves when
 * delete_folder is set; space is the bytes given back.
 */
public class DeleteFolderRequest {
    public String objectId_userBean = "";
    public String[] objectIds;
    /**
     * When false, only the notes go and the listed folders stay.
     */
    public boolean delete_folder;
    public long space;
}
