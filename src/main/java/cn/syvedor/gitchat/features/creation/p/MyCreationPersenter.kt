/*
 * Loads the creation list for MyCreationActivity and records a page-view event through the Sensors
 * analytics SDK. loadData shows a loading state and runs the request on an IO thread. On the main
 * thread it stores the returned list in the activity's field and then calls showMyCreations. The
 * loading state is hidden whether the stream completes or fails. A failure shows nothing else.
 */
package cn.syvedor.gitchat.features.creation.p

import cn.syvedor.gitchat.dialog.getNetError
import cn.syvedor.gitchat.features.creation.m.MyCreationsBean
import cn.syvedor.gitchat.features.creation.v.MyCreationActivity
import cn.syvedor.gitchat.net.RetrofitFactory

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import org.json.JSONException

class MyCreationPersenter(val mActivity: MyCreationActivity) : MyCreationContract.Presenter {


    override fun start() {
    }

    override fun sensor() {
        try {
            // A JSONException here is caught and only printed, so tracking never stops the screen.
            SensorsDataAPI.sharedInstance().track("nycreation_pageview")
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    override fun loadData() {
        mActivity.showLoading()
        // The request runs on an IO thread and its callbacks on the main thread.
        RetrofitFactory.getInstance("SendChatApplyActicity").creationChat
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<MyCreationsBean> {
                    override fun onNext(bean: MyCreationsBean) {
                        getNetError(mActivity,bean)
                        // The list must be stored in the activity before showMyCreations, which
                        // renders from that field.
                        mActivity.myCreationBeans = bean.data.data as ArrayList<MyCreationsBean.MyCreationsStatusBean.MyCreationsItemBean>
                        mActivity.showMyCreations()
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onError(e: Throwable) {
                        // No message is shown on error. The only effect is clearing the loading
                        // state.
                        mActivity.hideLoading()
                    }

                    override fun onComplete() {
                        mActivity.hideLoading()
                    }

                })
    }
}
