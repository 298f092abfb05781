package model;

import com.cy.router.bean.ResponseBean;

/**
 * Reply of the calls that change the space a user takes: the new totals.
 */
public class SpaceResponse extends ResponseBean<SpaceResponse.DataBean> {

    public static class DataBean {
        /**
         * These are the totals after the change, not the amount that changed.
         */
        public long spaceTotal;
        public long spaceUsed;
    }
}
