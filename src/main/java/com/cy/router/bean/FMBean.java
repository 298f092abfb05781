/*
 * Response whose data is a list of entries, each with type, name and file url.
 */
package com.cy.router.bean;

import java.util.List;

public class FMBean extends ResponseBean<List<FMBean.DataBean>> {

    public static class DataBean{
        private String type;
        private String name;
        private FileBean file;

        public static class FileBean{
            private String url;
        }
    }
}
