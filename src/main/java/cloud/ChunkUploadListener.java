/*
 * Handles one file of a sequential batch upload: it turns the file's percent into overall
 * progress, records the file's URL and then either reports the finished batch or starts the next
 * index. The callbacks, uploadedUrls and files lists are shared across the whole chain, and an
 * empty callbacks list means the owner is gone.
 */
package cloud;

import cn.bmob.v3.datatype.BmobFile;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.UploadFileListener;

import java.io.File;
import java.util.ArrayList;

/**
 * 分块上传的监听器
 */
public final class ChunkUploadListener extends UploadFileListener {
    public final ArrayList<RequestFactory.UploadListener> callbacks;
    public final BmobFile bmobFile;
    public final ArrayList<String> uploadedUrls;
    public final File file;
    public final int index;
    public final ArrayList<String> files;
    public final long totalSize;
    /**
     * Bytes of all files before this one, used as the progress offset; the next listener gets this
     * plus the current file's length.
     */
    public final long previousBytes;

    public ChunkUploadListener(ArrayList<RequestFactory.UploadListener> callbacks, BmobFile bmobFile,
                        ArrayList<String> uploadedUrls, File file, int index, ArrayList<String> files,
                        long totalSize, long previousBytes) {
        this.callbacks = callbacks;
        this.bmobFile = bmobFile;
        this.uploadedUrls = uploadedUrls;
        this.file = file;
        this.index = index;
        this.files = files;
        this.totalSize = totalSize;
        this.previousBytes = previousBytes;
    }

    @Override
    public final void onProgress(Integer value) {
        super.onProgress(value);
        if (callbacks.size() > 0) {
            // Progress across all files; value is the current file's percent, e.g. 300 bytes from
            // earlier files plus half of a 200-byte file out of 1000 in total gives 40.
            int percent = (int) ((file.length() * value / 100.0F + previousBytes) / totalSize * 100.0F);
            RequestFactory.UploadListener uploadListener = callbacks.get(0);
            uploadListener.onProgress(percent);
        }
    }

    @Override
    public final void done(BmobException e) {
        if (e == null) { // 上传成功
            // The owner was destroyed during the upload, so the just-uploaded file is removed from
            // the server instead of being reported.
            if (callbacks.size() == 0) {
                bmobFile.delete();
                return;
            }
            // URLs are reported with an https scheme.
            String fileUrl = bmobFile.getFileUrl().replace("http:", "https:");
            uploadedUrls.add(fileUrl);
            callbacks.get(0).onFileUploaded(fileUrl, file.length(), index);
            // With three files, indexes 0 and 1 start the next upload and index 2 reports all
            // URLs; uploadedUrls then holds them in file order.
            if (index == files.size() - 1) { // 全部上传完成
                callbacks.get(0).onAllUploaded(uploadedUrls);
            } else { // 还有未上传的文件，继续上传
                RequestFactory.uploadFromIndex(files, uploadedUrls, index + 1,
                        totalSize, previousBytes + file.length(), callbacks);
            }
        } else {
            if (callbacks.size() == 0) {
                return;
            }
            callbacks.get(0).onFailure();
        }
    }
}
