/*
 * Sets up process-wide services before any activity runs: multidex, Bmob with the "bappid" value
 * from SdkHelper.getMetaData, the ad pre-init, preference upkeep, xUtils, login-token verification
 * and the router. It stores itself in the static instance that MainActivity reads, and fills
 * routerBuilders, the map both initBuilders calls receive.
 */
package com.eltetia.pokarnote;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import ad.router.AdManager;
import app.AppCallback;
import cn.bmob.v3.Bmob;
import app.device.SdkHelper;
import cloud.RequestBuilder;
import cloud.RequestFactory;
import router.UmengConfig;
import router.core.Router;
import strings.StrUtils;

import com.cy.router.utils.AppUtils;
import com.cy.router.utils.PrefUtils;
import com.google.gson.Gson;
import com.eltetia.library_login_share.LoginSession;
import com.eltetia.library_login_share.VerifyTokenCallback;
import com.eltetia.library_login_share.bean.VerifyTokenRequestBean;

import java.util.HashMap;

import org.xutils.x;

public class MyApplication extends MultiDexApplication {

    /**
     * Keyed by builder class name; it is filled in onCreate before Router.initBuilders reads it.
     */
    public final HashMap routerBuilders = new HashMap<>();
    public static MyApplication instance;

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs here, before onCreate, so classes outside the main dex can be
        // loaded.
        MultiDex.install(base);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Assigned first, so any code that reads MyApplication.instance during the later steps
        // gets this object.
        instance = this;
        Bmob.initialize(this, SdkHelper.getMetaData(this, "bappid"));
        AdManager.ManagerHolder.instance.preInit(this, null);

        // Clear stored preferences when the app version increases
        int versionCode = AppUtils.getVersionCode(this);
        PrefUtils.init(this);
        // A version code above the stored one wipes every preference, including MainActivity's
        // agreement flag and the uuid. The stored value defaults to 0, so a first launch also
        // wipes. For example, stored 5 and running 6: the preferences are cleared, then 6 is
        // written back.
        if (versionCode > PrefUtils.preferences.getInt("df50fg0r-t34-5--f-46-45-6--gh--t", 0)) {
            PrefUtils.init(this);
            PrefUtils.editor.clear().commit();
        }
        PrefUtils.init(this);
        PrefUtils.editor.putInt("df50fg0r-t34-5--f-46-45-6--gh--t", AppUtils.getVersionCode(this)).commit();

        PrefUtils.init(this);
        // This check comes after the wipe, so a uuid cleared on upgrade is regenerated in the same
        // start; an existing uuid is kept.
        if (PrefUtils.preferences.getString("uuid", "").isEmpty()) {
            PrefUtils.init(this);
            PrefUtils.editor.putString("uuid", StrUtils.generateUuid()).commit();
        }

        // xUtils' HTTP manager, set up once for the downloads
        x.Ext.init(this);

        LoginSession.init(this);
        // The stored token is sent to the verify_token request at start-up; the result goes to
        // VerifyTokenCallback with an AppCallback at index 1.
        if (LoginSession.isLoggedIn()) {
            LoginSession.init(this);
            AppCallback callback = new AppCallback(1, this);
            VerifyTokenRequestBean requestBean = new VerifyTokenRequestBean();
            requestBean.objectId = LoginSession.getLoginBean().getData().getObjectId();
            requestBean.token = LoginSession.getLoginBean().getData().getToken();
            RequestBuilder requestBuilder = RequestFactory.create(LoginSession.context, "verify_token");
            requestBuilder.body = new Gson().toJson(requestBean);
            Context context = LoginSession.context;
            requestBuilder.execute(context, new VerifyTokenCallback(context, callback));
        }

        HashMap builders = routerBuilders;
        UmengConfig umengConfig = new UmengConfig();
        umengConfig.appKey = "YOUR_UMENG_APP_KEY";
        builders.put("com.eltetia.library_umeng.RouterBuilderUmeng", umengConfig);

        // Runs after the Umeng entry is put into the map, so the router receives it.
        Router.instance.initBuilders(this, routerBuilders, true);
    }

}
