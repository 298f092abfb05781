/*
 * Uploads one local file in chunks through the Bmob SDK when started and reports its https URL and
 * size, or the error message, to the first listener in a shared list. onDestroy empties that list;
 * if the upload then succeeds, the uploaded file is deleted again instead of being reported.
 */
package cloud;

import cn.bmob.v3.datatype.BmobFile;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.UploadFileListener;

import com.cy.router.utils.LifecycleUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * 单文件上传任务
 */
public final class SingleFileUploadTask extends LifecycleUtils.LifecycleCallback {

    public final String filePath;

    public final ArrayList<RequestFactory.FileUploadCallback> callbacks;

    public SingleFileUploadTask(String filePath, ArrayList<RequestFactory.FileUploadCallback> callbacks) {
        this.filePath = filePath;
        this.callbacks = callbacks;
    }

    @Override
    public final void onDestroy() {
        callbacks.clear();
    }

    @Override
    public final void onStart() {
        final BmobFile bmobFile = new BmobFile(new File(filePath));
        bmobFile.uploadblock(new UploadFileListener() {

            @Override
            public final void onProgress(Integer value) {
                // Progress is not forwarded to the listener.
                super.onProgress(value);
            }

            @Override
            public final void done(BmobException e) {
                if (e == null) {
                    if (callbacks.size() == 0) {
                        bmobFile.delete();
                        return;
                    }
                    // Every "http:" in the URL is replaced, giving an https address.
                    String fileUrl = bmobFile.getFileUrl().replace("http:", "https:");
                    // Size is read from the local file after the upload, not from the server.
                    long size = bmobFile.getLocalFile().length();
                    callbacks.get(0).onUploaded(fileUrl, size);
                } else {
                    if (callbacks.size() == 0) {
                        return;
                    }
                    RequestFactory.FileUploadCallback fileUploadCallback = callbacks.get(0);
                    fileUploadCallback.onFailure(e.getMessage());
                }
            }
        });
    }
}
