/*
 * On the UI thread, hides the loading dialog and shows an upload-failed toast. It reaches the
 * activity through UploadResultCallback, then UploadRunnable, then QiniuTokenCallback.
 */
package cn.syvedor.gitchat.features.supplementUserData;

import android.widget.Toast;

class UploadFailureToast implements Runnable {
    private final UploadResultCallback resultCallback;

    UploadFailureToast(UploadResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    @Override
    public void run() {
        resultCallback.runnable.tokenCallback.activity.getLoadingDialog()
                                                      .dismiss();
        Toast.makeText(resultCallback.runnable.tokenCallback.activity, "上传失败!", Toast.LENGTH_SHORT)
             .show();
    }
}
