/*
 * Response envelope for ad configuration. data holds interstitial limits, a mode value and two
 * nested ID sets, CsjBean and YlhBean, each with app, native, interstitial, draw, rewarded-video
 * and interstitial-dialog IDs read from keys of the same names. Seven int constants with values 0
 * through 6 are declared alongside. Only the limits and mode have getters.
 */
package com.cy.router.sdk.bean;

import com.cy.router.bean.ResponseBean;

import com.google.gson.annotations.SerializedName;

public class AdParamsBean extends ResponseBean<AdParamsBean.DataBean> {
    public static final int CSJ_YLH = 0;
    public static final int YLH_CSJ = 1;
    public static final int HALF = 2; // 0(半分) 1(半分)
    public static final int RANDOM = 3; // 0(随机) 1(随机)
    public static final int CSJ = 4; // 0 穿山甲
    public static final int YLH = 5; // 1 优量汇
    public static final int NONE = 6;

    public static class DataBean {
        /**
         * The Integer fields are boxed, so a key absent from the reply leaves them null and
         * unboxing the getter result then throws.
         */
        @SerializedName("inter_limit_count")
        private Integer inter_limit_count;
        /**
         * Primitive boolean, so a missing key reads as false rather than null.
         */
        @SerializedName("inter_limit_count_time")
        private boolean inter_limit_count_time;
        @SerializedName("inter_limit_time")
        private Integer inter_limit_time;
        @SerializedName("mode")
        private Integer mode;
        @SerializedName("ylh")
        private YlhBean ylh;
        @SerializedName("csj")
        private CsjBean csj;

        public final Integer getInterLimitCount() {
            return this.inter_limit_count;
        }

        public final Integer getInterLimitTime() {
            return this.inter_limit_time;
        }

        public final Integer getMode() {
            return this.mode;
        }

        public final boolean isInterLimitCountTime() {
            return this.inter_limit_count_time;
        }

        /**
         * Its keys match YlhBean's exactly, so both providers' JSON objects share one shape;
         * neither class defines getters.
         */
        public static class CsjBean {
            @SerializedName("appID")
            private String appID;
            @SerializedName("drawVerticeID")
            private String drawVerticeID;
            @SerializedName("interID")
            private String interID;
            @SerializedName("nativeID")
            private String nativeID;
            @SerializedName("videoRewardID")
            private String videoRewardID;
            @SerializedName("interDialogID")
            private String interDialogID;
        }

        public static class YlhBean {
            @SerializedName("appID")
            private String appID;
            @SerializedName("nativeID")
            private String nativeID;
            @SerializedName("interID")
            private String interID;
            @SerializedName("drawVerticeID")
            private String drawVerticeID;
            @SerializedName("videoRewardID")
            private String videoRewardID;
            @SerializedName("interDialogID")
            private String interDialogID;
        }
    }


}
