/*
 * Request body that names the object and package for an order query; its fields can only be set,
 * since it has no getters.
 */
package com.eltetia.library_pay.bean;

public class QueryOrderRequestBean {
	private String objectId;
	private String pkgName;

	public final void setObjectId( String objectId ) {
		this.objectId = objectId;
	}

	public final void setPkgName( String pkgName ) {
		this.pkgName = pkgName;
	}

}
