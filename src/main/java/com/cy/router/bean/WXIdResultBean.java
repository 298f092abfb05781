/*
 * Response envelope whose data carries the wxappid and wxsecret strings.
 */
package com.cy.router.bean;

public class WXIdResultBean extends ResponseBean<WXIdResultBean.DataBean> {
    public static class DataBean {
        private String wxappid;
        private String wxsecret;

        public final String getWxappid() {
            return this.wxappid;
        }

        public final String getWxsecret() {
            return this.wxsecret;
        }

        /**
         * Reads the same field as getWxappid.
         */
        public final String getAppId() {
            return this.wxappid;
        }


    }

}
