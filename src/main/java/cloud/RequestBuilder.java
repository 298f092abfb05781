/*
 * Adds a timestamp, a composed user-agent and app and device details as parameters to every
 * request, then lets JsonRequest build it. The context field must be set before buildRequest runs,
 * as RequestFactory.createRequest does.
 */
package cloud;

import okhttp3.Request;

import android.content.Context;

import com.cy.router.sdk.okhttpniubility.JsonRequest;
import com.cy.router.utils.AppUtils;
import device.identifier.ReqParams;

/**
 * 向服务器请求时需要带上的公共参数
 */
public final class RequestBuilder extends JsonRequest {

    public Context context;

    @Override
    public final Request buildRequest() {
        // 时间戳
        addParam("timestamp", ReqParams.currentTimeSeconds());
        Context t = context;
        String versionName = AppUtils.getVersionName(t);
        String systemVersion = android.os.Build.VERSION.RELEASE;
        String brand = android.os.Build.BRAND;
        String product = android.os.Build.PRODUCT;
        // The first entry of SUPPORTED_ABIS is the device's most preferred ABI.
        String cpuAbi = android.os.Build.SUPPORTED_ABIS[0];

        // Gives Pokar/<versionName> (Android <release>;<brand>;<product>;<abi>), with semicolons
        // and no spaces between the device fields.
        String agent = "Pokar/" + versionName + " (Android " + systemVersion + ";" + brand + ";" + product + ";" + cpuAbi + ")";

        addParam("user-agent", agent);
        // 包名
        addParam("pkgName", t.getPackageName());
        // 渠道
        addParam("channel", AppUtils.getChannel(t));
        // apk的版本号
        addParam("versionCode", String.valueOf(AppUtils.getVersionCode(t)));
        // apk的版本名称
        addParam("versionName", AppUtils.getVersionName(t));
        // 品牌
        addParam("brand", brand);
        // 型号
        addParam("model", android.os.Build.MODEL);
        // 产品名字
        addParam("product", product);
        // android 版本
        addParam("versionSystem", systemVersion);
        // cpu_abi
        addParam("cpuAbi", cpuAbi);
        return super.buildRequest();
    }
}
