package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

/**
 * Stands in for the Bmob SDK's batch-delete listener: the URLs that could not be deleted, or an
 * error when the request failed; called on the main thread.
 */
public abstract class DeleteBatchListener {
    public abstract void done(String[] failedUrls, BmobException e);
}
