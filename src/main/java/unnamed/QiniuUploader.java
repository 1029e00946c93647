package unnamed;

import android.net.Uri;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;

import cn.syvedor.gitchat.net.UrlInterface;

/**
 * Stands in for Qiniu's {@code UploadManager} (a final class) under the name its callers import:
 * {@code put} and {@code upload} both hand the file to {@code UploadManager.put}.
 */
public class QiniuUploader {

    private final UploadManager uploadManager = newUploadManager();

    /**
     * Qiniu's own upload hosts, unless the gitchat.baseUrl setting points the app at another
     * server, which then takes the uploads too.
     */
    private static UploadManager newUploadManager() {
        String base = System.getProperty(UrlInterface.BASE_URL_PROPERTY);
        if (base == null || base.isEmpty()) {
            return new UploadManager();
        }
        Uri uri = Uri.parse(base);
        return new UploadManager(new Configuration.Builder().useHttps(false)
                .zone(new FixedZone(new String[]{uri.getHost()
                        + (uri.getPort() == -1 ? "" : ":" + uri.getPort())})).build());
    }

    public void put(File file, String key, String token, UpCompletionHandler handler,
                    UploadOptions options) {
        uploadManager.put(file, key, token, handler, options);
    }

    public void upload(File file, String key, String token, UpCompletionHandler handler,
                       UploadOptions options) {
        put(file, key, token, handler, options);
    }
}
