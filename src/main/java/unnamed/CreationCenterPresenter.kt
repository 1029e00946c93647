/*
 * Fetches the user's creation and draft counts on an IO thread and hands them to the activity on
 * the main thread. loadCreationNum shows the loading indicator first. onNext passes the response
 * to ResponseHelper.handleResponse, fills both count fields and then calls showCounts. onComplete
 * and onError each hide the indicator, and onError also shows a fixed toast.
 */
package unnamed

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import cn.syvedor.gitchat.features.creation.m.MyCreationNumBean
import cn.syvedor.gitchat.features.creation.p.CreationCenterContract
import cn.syvedor.gitchat.features.creation.v.CreationCenterActivity

import io.reactivex.disposables.Disposable

class CreationCenterPresenter(val mActivity: CreationCenterActivity) : CreationCenterContract.Presenter {
    override fun start() {
    }

    override fun loadCreationNum() {
        mActivity.showLoading()
        getApi("CreationCenterActivity").getCreationNum().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<MyCreationNumBean> {
                    override fun onComplete() {
                        mActivity.hideLoading()
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(bean: MyCreationNumBean) {
                        ResponseHelper.handleResponse(mActivity, bean)
                        // When data is null the view gets an empty text instead of a count.
                        mActivity.myCreatNum = bean.data.data?.chatCount?.toString() ?: ""
                        // Uses the same empty-text fallback as the chat count above.
                        mActivity.myDraftNum = bean.data.data?.draftCount?.toString() ?: ""
                        // Called only after both fields are set, so the view reads both new values
                        // together.
                        mActivity.showCounts()
                    }

                    override fun onError(e: Throwable) {
                        mActivity.hideLoading()
                        ResponseHelper.showToast(mActivity, "服务器错误,请稍后再试", -1)
                    }

                })
    }
}
