/*
 * Receives the upload-token response that uploadAvatar requests, and it is the first step of the
 * avatar upload chain. On success or failure it decrements the activity's pending-request counter
 * and closes the loading dialog once that counter is at or below zero. On a usable response it
 * stores the token and starts a new thread running UploadRunnable. That thread reads the picked
 * file path and the token back from this object.
 */
package cn.syvedor.gitchat.features.supplementUserData;

import cn.syvedor.gitchat.features.mydata.bean.QiniuBackBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import unnamed.ResponseHelper;

class QiniuTokenCallback implements Observer<QiniuBackBean> {

    final SupplementUser1Activity activity;
    final String url;

    private String uploadToken;

    QiniuTokenCallback(SupplementUser1Activity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    /**
     * Static accessor that UploadRunnable uses to read the token on its own thread.
     */
    static String getUploadToken(QiniuTokenCallback callback) {
        return callback.uploadToken;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(QiniuBackBean bean) {
        activity.decrementPendingRequests();
        if (activity.getPendingRequests() <= 0) {
            activity.getLoadingDialog().dismiss();
        }

        // When handleError returns true the response has already been reported, so no token is
        // stored and no upload starts.
        if (ResponseHelper.handleError(activity, bean)) {
            return;
        }

        if (bean != null) {
            uploadToken = bean.getData()
                              .getData()
                              .getToken();
            // The token is assigned before start(), so the new thread is guaranteed to see it.
            new Thread(new UploadRunnable(this)).start();
        }
    }

    @Override
    public void onError(Throwable e) {
        activity.decrementPendingRequests();
        if (activity.getPendingRequests() <= 0) {
            activity.getLoadingDialog().dismiss();
        }
        ResponseHelper.showToast(activity, "服务器错误,请稍后再试,getQiniuToken", -1);
    }

    @Override
    public void onComplete() {

    }

}
