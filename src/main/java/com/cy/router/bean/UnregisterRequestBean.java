/*
 * Request body holding only objectId, set directly through its public field.
 */
package com.cy.router.bean;

public class UnregisterRequestBean {
    public String objectId;


}
