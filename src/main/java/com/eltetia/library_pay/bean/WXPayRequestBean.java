/*
 * Request body for a WeChat Pay payment. It holds the amount twice, as an int number of cents and
 * as a string, along with a description, gb, object id, package name and VIP month.
 */
package com.eltetia.library_pay.bean;

public class WXPayRequestBean {
	/**
	 * The cent amount and the string amount are set separately, and nothing here checks that the
	 * two agree.
	 */
	private int    amount_cent;
	private String amount_str;
	private String description;
	private int    gb;
	private String objectId;
	private String pkgName;
	private int    vipMonth;

	public final void setAmountCent( int amount_cent ) {
		this.amount_cent = amount_cent;
	}

	public final void setAmountStr( String amount_str ) {
		this.amount_str = amount_str;
	}

	public final void setDescription( String description ) {
		this.description = description;
	}

	public final void setGb( int gb ) {
		this.gb = gb;
	}

	public final void setObjectId( String objectId ) {
		this.objectId = objectId;
	}

	public final void setPkgName( String pkgName ) {
		this.pkgName = pkgName;
	}

	public final void setVipMonth( int vipMonth ) {
		this.vipMonth = vipMonth;
	}

	/**
	 * setMonth, setPriceCents and setPrice pass their argument to setVipMonth, setAmountCent and
	 * setAmountStr, so each alias writes the same field as the method it calls.
	 */
	public final void setMonth( int vipMonth ) {
		setVipMonth( vipMonth );
	}

	public final void setPriceCents( int amount_cent ) {
		setAmountCent( amount_cent );
	}

	public final void setPrice( String amount_str ) {
		setAmountStr( amount_str );
	}
}
