/*
 * Loads, tracks and deletes drafts for MyDraftsActivity. Both network calls subscribe on the IO
 * scheduler and deliver results on the main thread. loadDrafts shows the loading indicator, passes
 * the response to ResponseHelper, stores the list in the activity and then calls showDrafts. The
 * indicator is hidden on completion or on error. deleteDraft removes the row only after the server
 * replies.
 */
package unnamed

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import cn.syvedor.gitchat.bean.NormalBean
import cn.syvedor.gitchat.features.creation.m.MyDarftsBean
import cn.syvedor.gitchat.features.creation.m.MyDarftsItemBean
import cn.syvedor.gitchat.features.creation.p.MyDraftsContract
import cn.syvedor.gitchat.features.creation.v.MyDraftsActivity
import cn.syvedor.gitchat.util.toast

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

import io.reactivex.disposables.Disposable

import org.json.JSONException

class MyDraftsPresenter(val myDraftsActivity: MyDraftsActivity) : MyDraftsContract.Presenter {
    override fun loadDrafts() {
        myDraftsActivity.showLoading()
        getApi("MyDraftsActivity").getMyDrafts().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<MyDarftsBean> {
                    override fun onComplete() {
                        myDraftsActivity.hideLoading()
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(bean: MyDarftsBean) {
                        ResponseHelper.handleResponse(myDraftsActivity, bean)
                        // The list is stored before showDrafts, so the view renders the new data.
                        myDraftsActivity.myDraftsBeans = bean.data.data as ArrayList<MyDarftsItemBean>
                        myDraftsActivity.showDrafts()
                    }

                    override fun onError(e: Throwable) {
                        myDraftsActivity.hideLoading()
                    }

                })
    }

    override fun reportPageView() {
        try {
            // Sends the "draft_pageview" event; a JSONException is caught and only printed.
            SensorsDataAPI.sharedInstance().track("draft_pageview")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun deleteDraft(id: String, position: Int) {
        getApi("MyDraftsActivity").deleteDraftById(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<NormalBean> {
                    override fun onNext(bean: NormalBean) {
                        toast("删除成功")
                        // Uses the position captured at call time, so the same row must still be
                        // at that index when the reply arrives.
                        myDraftsActivity.removeDraft(position)
                    }

                    override fun onError(e: Throwable) {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onComplete() {
                    }
                })
    }

    override fun start() {
    }

}
