package cloud;

import android.content.Context;

import com.cy.router.bean.ResponseBean;
import com.cy.router.sdk.okhttpniubility.ResultCallback;
import com.google.gson.Gson;
import app.ui.StringRes2;

import org.json.JSONObject;

/**
 * 自定义的网络请求Callback：
 * T为json解析得到的对象类型，如果解析成功再判断具体的code码
 *
 * @param <T>
 */
public abstract class ApiRequest<T extends ResponseBean> extends ResultCallback {
    public Class<T> responseClass;

    public ApiRequest(Context context, Class<T> responseClass) {
        super(context, 0);
        this.responseClass = responseClass;
    }

    public ApiRequest(Context context, int type) {
        super(context, type);
    }

    @Override
    public void onError(int code, String errorMessage) {
        onRequestError(code, errorMessage);
    }

    @Override
    public final void onSuccess(String response) {
        // Assumes context holds a Context; any other type makes this cast throw.
        Context context = (Context) this.context;
        if (response.contains("response timeout")) {
            // Error codes set here are local: 3 for a timeout, 4 for server code 310, 2 for an
            // unparsable body; other codes come from the server.
            onError(3, context.getResources().getString(StringRes2.server_timeout));
            return;
        }
        T responseBean;
        Gson gson = new Gson();
        try {
            responseBean = gson.fromJson(response, responseClass);
        } catch (Exception e) {
            // Stays 0 when the body is not JSON or has no integer "code".
            int errorCode = 0;
            try {
                JSONObject json = new JSONObject(response);
                errorCode = json.getInt("code");
            } catch (Exception ex) {
                // ignore
            }
            if (errorCode == 310) {
                onError(4, context.getResources().getString(StringRes2.server_error));
            } else {
                onError(2, response);
            }
            return;
        }
        // An empty body parses to null and is reported like an unparsable one.
        if (responseBean == null) {
            onError(2, response);
            return;
        }
        // Only code 200 counts as success; anything else reaches onError with the server's
        // message.
        if (responseBean.getCode() == 200) {
            onResponseSuccess(responseBean);
        } else {
            onError(responseBean.getCode(), responseBean.getMsg());
        }
    }

    /**
     * Success and error hooks: a subclass overrides the one of each pair that it uses.
     */
    public void onResponseSuccess(T responseBean) {
        onSuccess(responseBean);
        onResponse(responseBean);
        handleResponse(responseBean);
    }

    public void onRequestError(int errorCode, String errorMsg) {
        onFailure(errorCode, errorMsg);
        onFail(errorCode, errorMsg);
        handleError(errorCode, errorMsg);
    }

    public void onSuccess(T responseBean) {
    }

    public void onResponse(T responseBean) {
    }

    public void handleResponse(T responseBean) {
    }

    public void onFailure(int errorCode, String errorMsg) {
    }

    public void onFail(int errorCode, String errorMsg) {
    }

    public void handleError(int errorCode, String errorMsg) {
    }
}
