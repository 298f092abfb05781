package com.eltetia.pokarnote.bean;

import com.cy.router.bean.ResponseBean;

import java.util.List;

/**
 * Notebook covers offered by the server (get_folder_pic); a picture the user picked from the
 * album is added locally with isLoacalPic set.
 */
public class NotesFolderPicResponseBean extends ResponseBean<List<NotesFolderPicResponseBean.DataBean>> {

    public static class DataBean {
        /**
         * url is a PicBean wrapping the string, not the string itself; isLoacalPic defaults to
         * false.
         */
        public PicBean url;
        public boolean isLoacalPic;

        public static class PicBean {
            public String url = "";
        }
    }
}
