/*
 * Typed response whose data part holds one order string, which starts empty; getOrderStr and
 * getOrderInfo both return that same field.
 */
package com.eltetia.library_pay.bean;

import com.cy.router.bean.ResponseBean;

public class AliPayResultBean extends ResponseBean< AliPayResultBean.DataBean > {

	public static class DataBean {

		private String orderStr = "";

		public final String getOrderStr() {
			return orderStr;
		}

		public final String getOrderInfo() {
			return orderStr;
		}

	}

}
