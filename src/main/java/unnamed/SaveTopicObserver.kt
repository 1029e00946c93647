package unnamed

import cn.syvedor.gitchat.features.sendchat.bean.UploadChatApplyBean

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Receives the answer of a silent draft save (SendChatApplyPresenter.saveTopicSilently): nothing
 * is shown, whether the save succeeds or fails.
 */
class SaveTopicObserver : Observer<UploadChatApplyBean> {
    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(bean: UploadChatApplyBean) {
    }

    override fun onError(e: Throwable) {
    }

    override fun onComplete() {
    }
}
