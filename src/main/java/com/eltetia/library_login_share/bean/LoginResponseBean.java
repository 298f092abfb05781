/*
 * Describes the reply to a login call: the generic ResponseBean wrapper carries a DataBean with
 * the account id, membership flags, expiry, storage usage and session token. Only the two storage
 * figures have setters; every other field is read through getters only.
 */
package com.eltetia.library_login_share.bean;

import com.cy.router.bean.ResponseBean;

public class LoginResponseBean extends ResponseBean<LoginResponseBean.DataBean> {
    
    public static class DataBean{
        private String objectId;
        //会员
        private boolean vip = false;
        //超会
        private boolean svip = false;
        //到期时间
        private String dateExpire = "";
        //单次的会员时间
        private int month;
        //是否过期
        private boolean expired = false;
        //已用空间
        private long spaceUsed;
        //总空间
        private long spaceTotal;
        /**
         * token and dateExpire start as empty strings and the flags as false, so an unfilled
         * DataBean reads as a non-member. objectId starts as null.
         */
        private String token = "";

        public final String getDateExpire() {
            return dateExpire;
        }

        public final int getMonth() {
            return month;
        }

        public final String getObjectId() {
            return objectId;
        }

        public final long getSpaceTotal() {
            return spaceTotal;
        }

        public final long getSpaceUsed() {
            return spaceUsed;
        }

        public final String getToken() {
            return token;
        }

        public final boolean isExpired() {
            return expired;
        }

        public final boolean isSvip() {
            return svip;
        }

        public final boolean isVip() {
            return vip;
        }

        public final void setSpaceTotal(long spaceTotal) {
            this.spaceTotal = spaceTotal;
        }

        public final void setSpaceUsed(long spaceUsed) {
            this.spaceUsed = spaceUsed;
        }
    }

    /**
     * getUser and getUserBean both return the same wrapped data object.
     */
    public final DataBean getUser() {
        return getData();
    }

    public final DataBean getUserBean() {
        return getData();
    }
}
