/*
 * Reply to token verification; isValid stays false unless the reply sets it to true.
 */
package com.eltetia.library_login_share.bean;

import com.cy.router.bean.ResponseBean;

public class VerifyTokenResponseBean extends ResponseBean<VerifyTokenResponseBean.DataBean> {
    
    public static class DataBean{
        public boolean isValid = false;
    }
}
