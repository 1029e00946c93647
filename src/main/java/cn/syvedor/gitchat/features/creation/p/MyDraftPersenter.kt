/*
 * Serves MyDraftsActivity: it loads the draft list, deletes single drafts and records a page-view
 * event. getDrafts shows progress and fetches on an IO thread. On the main thread it hands the
 * list to the activity and calls showDrafts. Progress is cleared on completion or error. delDarft
 * shows no progress and ignores errors. Only a successful response toasts and removes the row at
 * the position given.
 */
package cn.syvedor.gitchat.features.creation.p

import cn.syvedor.gitchat.bean.NormalBean
import cn.syvedor.gitchat.dialog.getNetError
import cn.syvedor.gitchat.features.creation.m.MyDarftsBean
import cn.syvedor.gitchat.features.creation.m.MyDarftsItemBean
import cn.syvedor.gitchat.features.creation.v.MyDraftsActivity
import cn.syvedor.gitchat.net.RetrofitFactory
import cn.syvedor.gitchat.util.toast

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

import org.json.JSONException

/**
 * Calls the concrete activity's methods directly.
 */
class MyDraftPersenter(val myDraftsActivity: MyDraftsActivity) : MyDraftsContract.Presenter {


    override fun start() {
    }

    override fun sensor() {
        try {
            // Tracking failures that throw JSONException are printed and swallowed.
            SensorsDataAPI.sharedInstance().track("draft_pageview")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * id names the draft for the server. p is the list position, captured at call time, that is
     * removed on success.
     */
    override fun delDarft(id: String, p: Int) {
        RetrofitFactory.getInstance("MyDraftsActivity").delDraft(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<NormalBean> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onError(e: Throwable) {
                    }

                    override fun onNext(bean: NormalBean) {
                        toast("删除成功")
                        // This runs only after the server answers. An error leaves the list as it
                        // was.
                        myDraftsActivity.removeThis(p)
                    }

                    override fun onComplete() {
                    }

                })
    }

    override fun getDrafts() {
        myDraftsActivity.showProgress()
        RetrofitFactory.getInstance("MyDraftsActivity").drafts
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<MyDarftsBean> {
                    override fun onNext(bean: MyDarftsBean) {
                        getNetError(myDraftsActivity,bean)
                        // The list is set before showDrafts so the render uses the new data.
                        myDraftsActivity.setMyDraftsBeans(bean.data.data as ArrayList<MyDarftsItemBean>)
                        myDraftsActivity.showDrafts()
                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onError(e: Throwable) {
                        // The error gives no message and only clears the progress shown at the
                        // start.
                        myDraftsActivity.checkDissMissProgress()
                    }

                    override fun onComplete() {
                        myDraftsActivity.checkDissMissProgress()
                    }

                })
    }
}
