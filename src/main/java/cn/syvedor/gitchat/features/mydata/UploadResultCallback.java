/*
 * Handles the end of the avatar upload. On success it reads the stored key from the response JSON,
 * prefixes a fixed base address to form the avatar address and passes it to updateUserField under
 * requestAvatar. A failed upload shows a toast and closes the loading dialog, and a response
 * without a key only closes the dialog.
 */
package cn.syvedor.gitchat.features.mydata;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.http.ResponseInfo;

final class UploadResultCallback implements UpCompletionHandler {

    private final UploadRunnable uploadRunnable;

    public UploadResultCallback(final UploadRunnable uploadRunnable) {
        super();
        this.uploadRunnable = uploadRunnable;
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        if (info.isOK()) {
            try {
                // The key is taken from the response body, not from the key parameter.
                String value = response.getString("key");
                value = "http://images.cdn.example/" + value;
                uploadRunnable.observer.activity.updateUserField(MyDataActivity.requestAvatar, value);
            } catch (JSONException e) {
                e.printStackTrace();
                uploadRunnable.observer.activity.getLoadingDialog().dismiss();
            }
        } else {
            Toast.makeText(uploadRunnable.observer.activity, "上传失败!", Toast.LENGTH_SHORT).show();
            uploadRunnable.observer.activity.getLoadingDialog().dismiss();
        }
    }
}
