/*
 * Request body whose objectId, tab and hot are set by the constructor and have no setters.
 */
package com.cy.router.bean;

public class UpdateTemplateRequestBean {

    private String objectId;
    private String tab;
    private int hot;

    public UpdateTemplateRequestBean(String objectId, String tab, int hot) {
        this.objectId = objectId;
        this.tab = tab;
        this.hot = hot;
    }


}
