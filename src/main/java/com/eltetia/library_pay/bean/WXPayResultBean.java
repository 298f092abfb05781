/*
 * Typed response whose data part holds the WeChat Pay prepay parameters, with one getter for each
 * field.
 */
package com.eltetia.library_pay.bean;

import com.cy.router.bean.ResponseBean;

public class WXPayResultBean extends ResponseBean< WXPayResultBean.DataBean > {
	public static class DataBean {
		private       String appId;
		/**
		 * Every field except timeStamp starts as an empty string, so its getter returns "" rather
		 * than null unless the field is assigned; timeStamp starts as null.
		 */
		private       String nonceStr     = "";
		private       String packageValue = "";
		private       String partnerId    = "";
		private       String prepay_id    = "";
		private       String sign         = "";
		private       String timeStamp;
		{
			appId = "";
		}

		public final String getAppId() {
			return appId;
		}

		public final String getNonceStr() {
			return nonceStr;
		}

		public final String getPackageValue() {
			return packageValue;
		}

		public final String getPartnerId() {
			return partnerId;
		}

		public final String getPrepayId() {
			return prepay_id;
		}

		public final String getSign() {
			return sign;
		}

		public final String getTimeStamp() {
			return timeStamp;
		}
	}
}
