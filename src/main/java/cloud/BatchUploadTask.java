/*
 * Starts a sequential upload of several local files: onStart sums their sizes for overall progress
 * and hands index 0 to RequestFactory.uploadFromIndex, which chains on through
 * ChunkUploadListener. Clearing callbacks in onDestroy stops that chain.
 */
package cloud;

import com.cy.router.utils.LifecycleUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * 依次上传多个文件用的Task
 * 上传完全部文件后，返回所有URL，URL顺序与原始列表一致
 */
public final class BatchUploadTask extends LifecycleUtils.LifecycleCallback {

    public final ArrayList<String> filePaths;

    public final ArrayList<RequestFactory.UploadListener> callbacks;

    public BatchUploadTask(ArrayList<String> filePaths, ArrayList<RequestFactory.UploadListener> callbacks) {
        this.filePaths = filePaths;
        this.callbacks = callbacks;
    }

    @Override
    public final void onDestroy() {
        callbacks.clear();
    }

    @Override
    public final void onStart() {
        long totalSize = 0;
        for (String path : filePaths) {
            // A missing file has length 0, so it adds nothing to the total.
            totalSize += new File(path).length();
        }
        RequestFactory.uploadFromIndex(filePaths, new ArrayList<>(), 0, totalSize, 0L, callbacks);

    }
}
