/*
 * Reads and updates the storage figures kept in the saved login session. One method compares used
 * space against total space. The other writes the server's figures into the session, saves it,
 * then dispatches the server response through the router.
 */
package app.settings;

import android.content.Context;

import com.cy.router.base.SingleInstanceRouter;
import com.cy.router.bean.ResponseBean;
import com.eltetia.library_login_share.LoginSession;
import com.eltetia.library_login_share.bean.LoginResponseBean;

public final class AccountUtil {

    public static boolean isSpaceFull(Context context) {
        LoginSession.init(context);
        ResponseBean loginResponseBean = LoginSession.getLoginBean();
        // The test is strictly greater, so used equal to total, such as 5 of 5, still returns
        // false.
        return ((LoginResponseBean.DataBean) loginResponseBean.getData()).getSpaceUsed() > ((LoginResponseBean.DataBean) loginResponseBean.getData()).getSpaceTotal();
    }

    /**
     * 更新用户的总空间和已用空间。
     *
     * @param spaceWrapper 服务端返回的数据。
     */
    public static void updateSpaceInfo(Context context, model.SpaceResponse spaceWrapper) {
        final long total = spaceWrapper.getData().spaceTotal;
        final long used = spaceWrapper.getData().spaceUsed;
        LoginSession.init(context);
        LoginResponseBean tb = LoginSession.getLoginBean();
        LoginResponseBean.DataBean db = tb.getData();
        db.setSpaceTotal(total);
        db.setSpaceUsed(used);
        tb.setData(db);
        LoginSession.init(context);
        LoginSession.saveLoginBean(tb);
        // Runs after the save, so the session already holds the new figures when the dispatch
        // happens.
        SingleInstanceRouter.Holder.INSTANCE.dispatch(spaceWrapper, "ertg0rt--gh0456");
    }

}
