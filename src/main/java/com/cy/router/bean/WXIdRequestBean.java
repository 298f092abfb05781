/*
 * Request body holding a single package name, set through setPkgName.
 */
package com.cy.router.bean;

public class WXIdRequestBean {
    private String pkgName;


    public final void setPkgName(String str) {
        this.pkgName = str;
    }

}
