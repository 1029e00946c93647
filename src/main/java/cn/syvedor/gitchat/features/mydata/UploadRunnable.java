/*
 * Uploads the observer's file from a background thread with the token stored on the activity and a
 * null key, reporting the outcome through UploadResultCallback.
 */
package cn.syvedor.gitchat.features.mydata;

import java.io.File;

import unnamed.QiniuUploader;

final class UploadRunnable implements Runnable {

    final QiniuTokenObserver observer;

    public UploadRunnable(final QiniuTokenObserver observer) {
        super();
        this.observer = observer;
    }

    @Override
    public void run() {
        QiniuUploader uploadManager = new QiniuUploader();
        uploadManager.put(new File(observer.filePath), null, observer.activity.getQiniuToken(), new UploadResultCallback(this), null);
    }
}
