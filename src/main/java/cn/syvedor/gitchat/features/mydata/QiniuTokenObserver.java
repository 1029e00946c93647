/*
 * Handles the upload-token reply for one chosen avatar file. It counts a finished request on the
 * activity's pendingCount and closes the loading dialog at zero or below, then on a good reply
 * stores the token on the activity and starts UploadRunnable on a new thread.
 */
package cn.syvedor.gitchat.features.mydata;

import cn.syvedor.gitchat.features.mydata.bean.QiniuBackBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import unnamed.ResponseHelper;

final class QiniuTokenObserver implements Observer<QiniuBackBean> {

    /**
     * Read by UploadRunnable and, through it, by UploadResultCallback.
     */
    final MyDataActivity activity;
    final String filePath;

    public QiniuTokenObserver(final MyDataActivity activity, final String filePath) {
        super();
        this.activity = activity;
        this.filePath = filePath;
    }

    @SuppressWarnings("EmptyMethod")
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(QiniuBackBean data) {
        // Counted before the error check, so an error reply still releases the dialog.
        activity.decrementPendingCount();
        if (activity.getPendingCount() <= 0)
            activity.getLoadingDialog().dismiss();
        if (ResponseHelper.hasError(activity, data)) {
            return;
        }
        if (data != null) {
            activity.setQiniuToken(data.getData().getData().getToken());
            // The upload runs off the main thread; the token reaches it through the activity, not
            // the runnable.
            new Thread(new UploadRunnable(this)).start();
        }
    }

    @Override
    public void onError(Throwable e) {
        activity.decrementPendingCount();
        if (activity.getPendingCount() <= 0)
            activity.getLoadingDialog().dismiss();
        ResponseHelper.showToast(activity, "服务器错误,请稍后再试,getQiniuToken", -1);
    }

    @SuppressWarnings("EmptyMethod")
    @Override
    public void onComplete() {

    }
}
