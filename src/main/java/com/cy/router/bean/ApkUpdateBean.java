package com.cy.router.bean;

import f1.b_2;

/**
 * Response body for the update check; the payload is one DataBean.
 */
public class ApkUpdateBean extends ResponseBean<ApkUpdateBean.DataBean> {


    /**
     * Fields tagged with b_2 are bound by that key name; apk has no tag and is bound under its
     * field name.
     */
    public static class DataBean {
        @b_2(value = "objectId")
        private String objectId;
        @b_2(value = "createdAt")
        private String createdAt;
        @b_2(value = "updatedAt")
        private String updatedAt;
        @b_2(value = "appName")
        private String appName;
        @b_2(value = "versionCode")
        private Integer versionCode;
        @b_2(value = "content")
        private String content;
        @b_2(value = "downloadAdvance")
        private Boolean downloadAdvance;
        @b_2(value = "homeShow")
        private Boolean homeShow;
        @b_2(value = "pkgName")
        private String pkgName;
        private PicBean apk;

        /**
         * May be null when the response carries no apk entry.
         */
        public final PicBean getApk() {
            return apk;
        }

        /**
         * Boxed, so a missing versionCode is null, not zero.
         */
        public final Integer getVersionCode() {
            return versionCode;
        }

        public final String getContent() {
            return content;
        }

        /**
         * Boxed flags stay null when absent; unbox with a null check.
         */
        public final Boolean getDownloadAdvance() {
            return downloadAdvance;
        }

        public final Boolean getHomeShow() {
            return homeShow;
        }


        public static class PicBean {
            private String url;

            public final String getUrl() {
                return url;
            }
        }
    }


}
