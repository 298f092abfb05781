/*
 * Response envelope whose data type declares no fields, leaving code and msg as content.
 */
package com.cy.router.bean;

public class UnregisterResponseBean extends ResponseBean<UnregisterResponseBean.DataBean> {

    public static class DataBean {
    }

}
