package model;

import com.cy.router.bean.ResponseBean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of notes (get_notes_list, get_month_notes). An item travels to the read and write
 * screens as an intent extra.
 */
public class NoteListResponse extends ResponseBean<List<NoteListResponse.NoteItem>> {

    /**
     * Serializable so it can go in an intent extra. Any field added must be serializable too, or
     * passing the item fails.
     */
    public static class NoteItem implements Serializable {
        /**
         * Strings start empty and urlFiles starts as an empty array, so an item built in code has
         * no null fields.
         */
        public String objectId = "";
        public String objectIdFolder = "";
        public String title = "";
        public String desc = "";
        public String urlPic = "";
        public String urlAvatar = "";
        public String urlRead = "";
        public String urlHtml = "";
        /** Uploaded media of the note. */
        public String[] urlFiles = new String[0];
        /** JSON of url to size in bytes of the uploaded media. */
        public String fileSize = "";
        public String updatedAt = "";
        /** A collected link rather than a written note. */
        public boolean collect;
        /** Bytes the note takes. */
        public long space;
        /** Day of the month it was written on. */
        public int day;
    }
}
