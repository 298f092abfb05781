/*
 * Holds the values of an Alipay payment request: amount and subject as strings, plus gb, object
 * id, package name and VIP month. Values can only be written, through setters, because the class
 * has no getters.
 */
package com.eltetia.library_pay.bean;

public class AliPayRequestBean {
	private String amount;
	private int    gb;
	private String objectId;
	private String pkgName;
	private String subject;
	private int    vipMonth;

	public final void setAmount( String amount ) {
		this.amount = amount;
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

	public final void setSubject( String subject ) {
		this.subject = subject;
	}

	public final void setVipMonth( int vipMonth ) {
		this.vipMonth = vipMonth;
	}

	/**
	 * setMonth, setPrice and setDescription pass their argument to setVipMonth, setAmount and
	 * setSubject, so each alias writes the same field as the method it calls.
	 */
	public final void setMonth( int vipMonth ) {
		setVipMonth( vipMonth );
	}

	public final void setPrice( String amount ) {
		setAmount( amount );
	}

	public final void setDescription( String subject ) {
		setSubject( subject );
	}

}
