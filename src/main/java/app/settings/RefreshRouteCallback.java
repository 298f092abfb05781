/*
 * Refreshes the held fragment's user info whenever the router delivers a LoginEvent; the event's
 * contents are not read.
 */
package app.settings;

import com.cy.router.base.SingleInstanceRouter;
import com.eltetia.library_login_share.LoginEvent;
import com.eltetia.module_my.MyFragment;

//收到路由结果后刷新用户信息
public final class RefreshRouteCallback implements SingleInstanceRouter.ResultCallback<LoginEvent> {

    public final MyFragment fragment;

    public RefreshRouteCallback(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(LoginEvent event) {
        fragment.refreshUserInfo();
    }
}
