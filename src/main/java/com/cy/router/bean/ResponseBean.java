/*
 * Generic envelope of an int code, a message and a typed data payload, shared by the response
 * beans.
 */
package com.cy.router.bean;

import com.eltetia.library_login_share.bean.LoginResponseBean;

public class ResponseBean<T> {
    protected int code;
    protected String msg;
    protected T data;

    public final int getCode() {
        return this.code;
    }

    public final String getMsg() {
        return this.msg;
    }

    public final T getData() {
        return this.data;
    }

    /**
     * Unchecked cast: stored as T with no runtime type check.
     */
    public final void setData(LoginResponseBean.DataBean data) {
        this.data = (T) data;
    }

}
