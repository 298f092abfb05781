package model;

import com.cy.router.bean.ResponseBean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of notebooks (get_notes_folder). An item travels between screens as an intent extra.
 */
public class FolderPage extends ResponseBean<List<FolderPage.FolderItem>> {

    /**
     * Serializable so it can go in an intent extra. Any field added must be serializable too, or
     * passing the item fails.
     */
    public static class FolderItem implements Serializable {
        public String objectId = "";
        public String name = "";
        /** Number of notes, shown as text. */
        public String count = "";
        public String picUrl = "";
        /** The cover is a file the user uploaded (it takes space and is deleted with the folder). */
        public boolean coverUpload;
        /** Bytes taken by the folder's notes. */
        public long space;
        /** Bytes taken by an uploaded cover. */
        public long spaceCover;
    }
}
