/*
 * Response model for a release check: the inherited code, msg and data envelope wraps a DataBean
 * describing one release, whose apk object carries the file url. Callers read versionCode,
 * content, downloadAdvance, homeShow and apk through final getters. objectId, createdAt,
 * updatedAt, appName and pkgName are filled from JSON but have no getters here.
 */
package com.cy.router.bean;

import com.google.gson.annotations.SerializedName;

public class ApkUpdateBean extends ResponseBean<ApkUpdateBean.DataBean> {


    /**
     * Fields tagged with SerializedName are bound by that key; apk has no tag and is bound under its
     * field name.
     */
    public static class DataBean {
        @SerializedName(value = "objectId")
        private String objectId;
        @SerializedName(value = "createdAt")
        private String createdAt;
        @SerializedName(value = "updatedAt")
        private String updatedAt;
        @SerializedName(value = "appName")
        private String appName;
        @SerializedName(value = "versionCode")
        private Integer versionCode;
        @SerializedName(value = "content")
        private String content;
        @SerializedName(value = "downloadAdvance")
        private Boolean downloadAdvance;
        @SerializedName(value = "homeShow")
        private Boolean homeShow;
        @SerializedName(value = "pkgName")
        private String pkgName;
        private PicBean apk;

        public final PicBean getApk() {
            return apk;
        }

        public final Integer getVersionCode() {
            return versionCode;
        }

        public final String getContent() {
            return content;
        }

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
