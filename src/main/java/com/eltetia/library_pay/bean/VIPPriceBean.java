/*
 * Typed response whose data part describes VIP pricing: current and old price as strings, month
 * and year counts, gb limits and a key. It has only getters, and the class itself assigns no value
 * apart from storage starting false; storage and wxOrAliDefault have no getter.
 */
package com.eltetia.library_pay.bean;

import com.cy.router.bean.ResponseBean;

public class VIPPriceBean extends ResponseBean< VIPPriceBean.DataBean > {

	public static class DataBean {

		private String  k;
		private int     monthForever;
		private int     monthMax;
		private String  price;
		private String  priceOld;
		private int     year;
		private int     gMax;
		private int     gMin;
		private boolean storage         = false;
		private boolean wxOrAliDefault;

		public final String getKey() {
			return k;
		}

		public final int getMonthForever() {
			return monthForever;
		}

		public final int getMonthMax() {
			return monthMax;
		}

		public final String getPrice() {
			return price;
		}

		public final String getPriceOld() {
			return priceOld;
		}

		public final int getYear() {
			return year;
		}

		public final int getGMax() {
			return gMax;
		}

		public final int getGMin() {
			return gMin;
		}

		/**
		 * getForeverMonth, getMaxMonth, getMonthDiscount and getOriginalPrice return monthForever,
		 * monthMax, k and priceOld unchanged. Changing one of those fields therefore changes both
		 * of its getters.
		 */
		public final int getForeverMonth() {
			return getMonthForever();
		}

		public final int getMaxMonth() {
			return getMonthMax();
		}

		public final String getMonthDiscount() {
			return getKey();
		}

		public final String getOriginalPrice() {
			return getPriceOld();
		}
	}
}
