/*
 * Handles the file upload result. On success it builds the avatar URL from the returned key, marks
 * the avatar as non-default and redraws it. On failure it posts UploadFailureToast to the UI
 * thread.
 */
package cn.syvedor.gitchat.features.supplementUserData;

import org.json.JSONException;
import org.json.JSONObject;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

class UploadResultCallback implements UpCompletionHandler {
    final UploadRunnable runnable;

    UploadResultCallback(UploadRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        if (info.isOK()) {
            try {
                String imageKey = response.getString("key");
                String avatarUrl = "http://images.avatar-cdn.example/" + imageKey;
                runnable.tokenCallback.activity.setAvatarIsDefault(false);
                runnable.tokenCallback.activity.setAvatarUrl(avatarUrl);
                runnable.tokenCallback.activity.refreshAvatar();
            } catch (JSONException e) {
                // When the response has no "key", the stack trace is printed and the avatar stays
                // unchanged.
                e.printStackTrace();
            }
        } else {
            runnable.tokenCallback.activity.runOnUiThread(new UploadFailureToast(this));
        }
    }
}
