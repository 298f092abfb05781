/*
 * Deletes one remote file by URL through the Bmob file API when started, and reports success or
 * the error message to the first DeleteCallback in a shared list. onDestroy empties that list, so
 * a result arriving after the owner is destroyed is ignored.
 */
package cloud;

import cn.bmob.v3.datatype.BmobFile;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.UpdateListener;

import com.cy.router.utils.LifecycleUtils;

import java.util.ArrayList;

/**
 * 单个文件删除任务
 */
public final class FileDeleteTask extends LifecycleUtils.LifecycleCallback {

    public final String url;
    public final ArrayList<RequestFactory.DeleteCallback> callbacks;

    public FileDeleteTask(String url, ArrayList<RequestFactory.DeleteCallback> callbacks) {
        this.url = url;
        this.callbacks = callbacks;
    }

    @Override
    public final void onDestroy() {
        callbacks.clear();
    }

    @Override
    public final void onStart() {
        BmobFile file = new BmobFile();
        file.setUrl(url);
        file.delete(new UpdateListener() {
            @Override
            public final void done(BmobException e) {
                if (callbacks.size() == 0) {
                    return;
                }
                if (e == null) {
                    // Only the first registered callback receives the result.
                    callbacks.get(0).onSuccess();
                } else {
                    callbacks.get(0).onFailure(e.getMessage());
                }
            }
        });
    }
}
