package unnamed;

import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;

/**
 * Stands in for Qiniu's {@code UploadManager} under its short name: {@code g} is {@code put}.
 */
public class es extends QiniuUploader {

    public void g(File file, String key, String token, UpCompletionHandler handler,
                  UploadOptions options) {
        put(file, key, token, handler, options);
    }
}
