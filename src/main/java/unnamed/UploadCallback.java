package unnamed;

import com.qiniu.android.storage.UpCompletionHandler;

/**
 * Stands in for Qiniu's {@code UpCompletionHandler} under the name its caller imports; the
 * caller implements {@code complete(String, ResponseInfo, JSONObject)}.
 */
public interface UploadCallback extends UpCompletionHandler {
}
