/*
 * Creates the app's network calls: chunked file uploads through the Bmob SDK run as
 * lifecycle-bound tasks, and JSON API calls are built with RequestBuilder against serverUrl. Each
 * upload task gets a one-element listener list shared with its asynchronous handlers; clearing it
 * in the task's onDestroy is what stops further callbacks. Batch uploads proceed one file at a
 * time, each finished file starting the next through uploadFromIndex.
 */
package cloud;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;
import androidx.lifecycle.LifecycleOwner;

import cn.bmob.v3.datatype.BmobFile;

import com.cy.router.bean.WXIdRequestBean;
import com.cy.router.bean.WXIdResultBean;
import com.cy.router.sdk.okhttpniubility.HttpManager;
import com.cy.router.utils.LifecycleUtils;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;

/**
 * 网络请求统一管理，在此处创建请求
 */
public final class RequestFactory {

    public interface FileUploadCallback {
        @UiThread
        void onFailure(String message);

        @UiThread
        void onUploaded(@NonNull String url, long size);
    }

    /**
     * Receives overall progress, each file's URL with its size and index, and finally all URLs in
     * file order.
     */
    public interface UploadListener {
        @UiThread
        void onProgress(int percent);

        @UiThread
        void onFailure();

        @UiThread
        void onFileUploaded(@NonNull String url, long size, int index);

        @UiThread
        void onAllUploaded(@NonNull ArrayList<String> urls);
    }

    public interface DeleteCallback {
        void onFailure(String message);

        void onSuccess();
    }

    /* =============================================================
     *                     文件上传
     * ============================================================ */

    /**
     * 上传整个列表的文件，上传完成后会返回一个URL列表，
     * 且这个列表的顺序与本地文件列表的顺序一致。
     *
     * @param filePaths 本地文件路径列表
     */
    public static void uploadAll(LifecycleOwner lifecycleOwner, ArrayList<String> filePaths,
                                 UploadListener callback) {
        // An empty list completes at once with no URLs, and no task is registered.
        if (filePaths.size() == 0) {
            callback.onAllUploaded(new ArrayList<>());
            return;
        }
        // Wrapped in a list so the task can drop the listener by clearing it.
        ArrayList<UploadListener> callbacks = new ArrayList<>();
        callbacks.add(callback);

        LifecycleUtils.observeLifecycle(lifecycleOwner, new BatchUploadTask(filePaths, callbacks));
    }

    /**
     * 依次上传文件，index为此次上传的文件在files中的index，即从index 开始依次上传；uploadedUrls为已上传的
     * url集合。需要按顺序上传，保证和需要上传的列表中的顺序相同
     */
    public static void uploadFromIndex(ArrayList<String> files, ArrayList<String> uploadedUrls, int index,
                                        long totalSize, long previousBytes, ArrayList<UploadListener> callbacks) {
        // The owner was destroyed, so no further file is started.
        if (callbacks.size() == 0) {
            return;
        }
        // index must be within files; the caller starts at 0 and ChunkUploadListener advances it
        // only while files remain.
        File file = new File(files.get(index));
        BmobFile bmobFile = new BmobFile(file);
        bmobFile.uploadblock(new ChunkUploadListener(callbacks, bmobFile, uploadedUrls, file, index, files,
                totalSize, previousBytes));
    }

    /**
     * 请求微信ID信息
     */
    public static void requestWxId(Context context, ApiRequest<WXIdResultBean> requestCallback) {
        WXIdRequestBean requestBean = new WXIdRequestBean();
        requestBean.setPkgName(context.getPackageName());
        RequestBuilder builder = RequestFactory.createRequest(context, "getWX_id_secret");
        Gson gson = new Gson();
        // Replaces the empty body set by createRequest with the serialized bean.
        builder.body = gson.toJson(requestBean);
        builder.execute(context, requestCallback);
    }

    public static RequestBuilder createRequest(Context context, String method) {
        HttpManager httpManager = HttpManager.SingletonHolder.instance;
        String url = serverUrl().concat(method);
        RequestBuilder builder = new RequestBuilder();
        builder.body = "";
        // The application context is kept so the builder holds no reference to a shorter-lived
        // context such as an activity.
        builder.context = context.getApplicationContext();
        builder.url = url;
        return builder;
    }

    public static RequestBuilder create(Context context, String method) {
        return createRequest(context, method);
    }

    public static final String SERVER_URL_KEY = "app.server.url";
    public static final String DEFAULT_SERVER_URL = "https://api.notes.example/YOUR_APP_KEY/";

    /**
     * The server's address, ending in '/': the system property SERVER_URL_KEY, else
     * DEFAULT_SERVER_URL.
     */
    public static String serverUrl() {
        String url = System.getProperty(SERVER_URL_KEY);
        if (TextUtils.isEmpty(url)) {
            return DEFAULT_SERVER_URL;
        }
        // For example a property value ending in api becomes api/, so concat in createRequest
        // yields api/getWX_id_secret; an empty or unset property falls back to the default.
        return url.endsWith("/") ? url : url + "/";
    }
}
