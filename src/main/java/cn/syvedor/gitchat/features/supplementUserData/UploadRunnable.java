/*
 * Runs on the thread that QiniuTokenCallback starts. It uploads the picked local file with the
 * stored token, and UploadResultCallback receives the completion.
 */
package cn.syvedor.gitchat.features.supplementUserData;

import java.io.File;

import unnamed.QiniuUploader;

class UploadRunnable implements Runnable {
    final QiniuTokenCallback tokenCallback;

    UploadRunnable(QiniuTokenCallback tokenCallback) {
        this.tokenCallback = tokenCallback;
    }

    @Override
    public void run() {
        QiniuUploader qi = new QiniuUploader();
        String avatarUrl = tokenCallback.url;

        File file = new File(avatarUrl);
        // The key and the final options argument are both passed as null.
        qi.upload(file, null, QiniuTokenCallback.getUploadToken(tokenCallback),
                  new UploadResultCallback(this), null);
    }
}
