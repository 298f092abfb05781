package com.tencent.tauth;

/**
 * Stands in for the QQ open SDK's listener of a login or request (com.tencent.tauth.IUiListener).
 */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
