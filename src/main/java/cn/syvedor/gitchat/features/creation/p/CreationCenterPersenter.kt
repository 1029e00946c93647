/*
 * Fetches chat and draft counts from the network service and writes them into
 * CreationCenterActivity as text. A call shows progress, runs the request on an IO thread and
 * delivers the result on the main thread. There the activity's two counts are set before
 * showCreationNum renders them. Progress is cleared on completion or error, and an error also
 * shows a toast.
 */
package cn.syvedor.gitchat.features.creation.p

import cn.syvedor.gitchat.dialog.getNetError
import cn.syvedor.gitchat.features.creation.m.MyCreationNumBean
import cn.syvedor.gitchat.features.creation.v.CreationCenterActivity
import cn.syvedor.gitchat.net.RetrofitFactory

import android.widget.Toast
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Works on the concrete activity rather than the View interface, calling its setters and progress
 * methods directly.
 */
class CreationCenterPersenter(val mActivity: CreationCenterActivity) : CreationCenterContract.Presenter{


    override fun start() {
    }

    override fun getCreationNum() {
        mActivity.showProgress()
        // Callbacks are moved to the main thread because each one touches the activity's views.
        RetrofitFactory.getInstance("CreationCenterActivity").myChatsInfo
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<MyCreationNumBean> {
                    override fun onNext(bean: MyCreationNumBean) {
                        // The bean is passed to getNetError first, and the counts are then read in
                        // the same call without checking that outcome.
                        getNetError(mActivity,bean)
                        // When data is null the view gets an empty text instead of a count.
                        mActivity.setMyCreatNum(bean.data.data?.chatCount?.toString() ?: "")
                        // A draftCount of 4 becomes the text "4".
                        mActivity.setMyDraftNum(bean.data.data?.draftCount?.toString() ?: "")
                        mActivity.showCreationNum()
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onError(e: Throwable) {
                        // onNext leaves progress showing, so either onError or onComplete must
                        // clear it.
                        mActivity.checkDissMissProgress()
                        Toast.makeText(mActivity, e.message, Toast.LENGTH_SHORT).show()
                    }

                    override fun onComplete() {
                        mActivity.checkDissMissProgress()
                    }

                })

    }
}
