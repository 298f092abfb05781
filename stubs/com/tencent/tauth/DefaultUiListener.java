package com.tencent.tauth;

/**
 * Stands in for the QQ open SDK's listener with empty answers (com.tencent.tauth.DefaultUiListener):
 * a caller overrides the ones it needs.
 */
public class DefaultUiListener implements IUiListener {
    @Override
    public void onComplete(Object response) {
    }

    @Override
    public void onError(UiError error) {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onWarning(int code) {
    }
}
