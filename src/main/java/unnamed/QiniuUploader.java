package unnamed;

import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;

/**
 * Stands in for Qiniu's {@code UploadManager} (a final class) under the name its callers import:
 * {@code put} and {@code upload} both hand the file to {@code UploadManager.put}.
 */
public class QiniuUploader {

    private final UploadManager uploadManager = new UploadManager();

    public void put(File file, String key, String token, UpCompletionHandler handler,
                    UploadOptions options) {
        uploadManager.put(file, key, token, handler, options);
    }

    public void upload(File file, String key, String token, UpCompletionHandler handler,
                       UploadOptions options) {
        put(file, key, token, handler, options);
    }
}
