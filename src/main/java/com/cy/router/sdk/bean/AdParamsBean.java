package com.cy.router.sdk.bean;

import com.cy.router.bean.ResponseBean;

import f1.b_2;

/**
 * Values for DataBean.mode. The comments on HALF and RANDOM pair 0 with CSJ and 1 with YLH.
 */
public class AdParamsBean extends ResponseBean<AdParamsBean.DataBean> {
    public static final int CSJ_YLH = 0;
    public static final int YLH_CSJ = 1;
    public static final int HALF = 2; // 0(半分) 1(半分)
    public static final int RANDOM = 3; // 0(随机) 1(随机)
    public static final int CSJ = 4; // 0 穿山甲
    public static final int YLH = 5; // 1 优量汇
    public static final int NONE = 6;

    /**
     * Boxed numbers stay null when absent; inter_limit_count_time defaults to false.
     */
    public static class DataBean {
        @b_2("inter_limit_count")
        private Integer inter_limit_count;
        @b_2("inter_limit_count_time")
        private boolean inter_limit_count_time;
        @b_2("inter_limit_time")
        private Integer inter_limit_time;
        @b_2("mode")
        private Integer mode;
        @b_2("ylh")
        private YlhBean ylh;
        @b_2("csj")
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

        public static class CsjBean {
            @b_2("appID")
            private String appID;
            @b_2("drawVerticeID")
            private String drawVerticeID;
            @b_2("interID")
            private String interID;
            @b_2("nativeID")
            private String nativeID;
            @b_2("videoRewardID")
            private String videoRewardID;
            @b_2("interDialogID")
            private String interDialogID;
        }

        public static class YlhBean {
            @b_2("appID")
            private String appID;
            @b_2("nativeID")
            private String nativeID;
            @b_2("interID")
            private String interID;
            @b_2("drawVerticeID")
            private String drawVerticeID;
            @b_2("videoRewardID")
            private String videoRewardID;
            @b_2("interDialogID")
            private String interDialogID;
        }
    }


}
