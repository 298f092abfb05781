package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

/**
 * Stands in for the Bmob SDK's upload listener: progress in percent, then done(null) or done(error),
 * all on the main thread.
 */
public abstract class UploadFileListener {
    public abstract void done(BmobException e);

    public void onProgress(Integer value) {
    }
}
