/*
 * Deletes a list of remote file URLs with one batch call to the Bmob file service and reports the
 * outcome once to an OperationCallback. The callbacks list serves only as a liveness flag:
 * onDestroy empties it, and a reply that arrives afterwards is dropped.
 */
package cloud;

import cn.bmob.v3.datatype.BmobFile;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.DeleteBatchListener;

import com.cy.router.utils.LifecycleUtils;
import com.eltetia.pokarnote.OperationCallback;

import java.util.ArrayList;

/**
 * 批量删除文件
 * 使用一个请求就能删除多个。
 */
public final class BatchDeleteTask extends LifecycleUtils.LifecycleCallback {

    public final ArrayList<String> urls;
    public final ArrayList<?> callbacks;
    public final OperationCallback callback;

    public BatchDeleteTask(ArrayList<String> urls, ArrayList<?> callbacks, OperationCallback callback) {
        this.urls = urls;
        this.callbacks = callbacks;
        this.callback = callback;
    }

    @Override
    public final void onDestroy() {
        callbacks.clear();
    }

    @Override
    public final void onStart() {
        // An empty array lets toArray allocate one of the right size for the URLs.
        String[] urlArray = {};
        BmobFile.deleteBatch(urls.toArray(urlArray), new DeleteBatchListener() {
            @Override
            public final void done(String[] strings, BmobException e) {
                if (callbacks.size() == 0) {
                    return;
                }
                if (e == null) {
                    callback.onSuccess();
                } else {
                    callback.onFailure(e.getMessage());
                }
            }
        });
    }
}
