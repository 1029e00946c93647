/*
 * Drives the book reading screen by reading the launch bundle into a ReadBundleBean, loading the
 * lesson page into the activity's WebView with request headers, and fetching lesson navigation and
 * the chapter list through Retrofit and RxJava, with network work on the io scheduler and
 * callbacks on the main thread. Results are written straight into fields of the held
 * BookReadActivity (current, next, pre, chapterList, section_name and the free flag), so the
 * activity and presenter share that state. A topic status of -2 opens NeedBuyBookActivity instead
 * of updating the lesson. Reading time is counted by a runnable on the activity's handler, which
 * startReadTime and stopReadTime schedule and cancel, and upSensorBookTime reports and resets it.
 */
package cn.syvedor.gitchat.features.book

import android.content.Intent
import android.os.Bundle
import android.util.Log

import cn.syvedor.gitchat.base.BaseActivity
import cn.syvedor.gitchat.features.book.Fragment.NeedBuyBookActivity
import cn.syvedor.gitchat.features.book.bean.BookChapterBean
import cn.syvedor.gitchat.features.book.bean.BookChapterItemBean
import cn.syvedor.gitchat.features.book.bean.BookNavigationBean
import cn.syvedor.gitchat.features.book.bean.ReadBundleBean
import cn.syvedor.gitchat.net.RetrofitFactory
import cn.syvedor.gitchat.net.UrlInterface
import cn.syvedor.gitchat.util.NetKeyUtils

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import org.json.JSONException
import org.json.JSONObject

/**
 * Keeps a strong reference to the activity, and every network callback reads from and writes to
 * it.
 */
class BookReadPresenter(mActivity: BookReadActivity) : BookReadContract.Presenter {
    val mActivity = mActivity
    override fun start() {

    }

    /**
     * Builds a new bean from the launching intent's "data" bundle, fetching that bundle again for
     * each field; it uses the same key names (bookid, bookName, price, have) that the purchase
     * redirect below writes.
     */
    override fun getBudleData(): ReadBundleBean {
         var mReadBundleBean= ReadBundleBean();
        mReadBundleBean.id=mActivity.intent.getBundleExtra("data").getString("id").toString()
        mReadBundleBean.bookId=mActivity.intent.getBundleExtra("data").getString("bookid").toString()
        mReadBundleBean.price=mActivity.intent.getBundleExtra("data").getString("price").toString()
        mReadBundleBean.bookName=mActivity.intent.getBundleExtra("data").getString("bookName").toString()
        mReadBundleBean.have=mActivity.intent.getBundleExtra("data").getBoolean("have")
        return mReadBundleBean
    }

    override fun getNet(mReadBundleBean: ReadBundleBean) {
        // For bookId "12" and id "34", this gives the host URL followed by
        // "v1/geekbook/12/topicPage/34".
        val url = UrlInterface.getHostUrl() +"v1/geekbook/"+  mReadBundleBean.bookId + "/topicPage/"+mReadBundleBean.id
        // The header map from NetKeyUtils is cast to MutableMap to fit loadUrl, so the page load
        // runs alongside the two requests below.
        mActivity.getWebView().loadUrl(url, NetKeyUtils.getHeader() as MutableMap<String, String>)
        // Both requests call showProgress and both finish with checkDissMissProgress, so two
        // progress requests overlap here.
        getBookTopic();
        getBookChapters();
    }
    /**
     * 获取当前课时的状态及当前/上一/下一课时ID
     */
    override fun getBookTopic() {
        mActivity.showProgress()
        // Reads its ids from the activity's mReadBundleBean rather than from parameters, so that
        // bean must be set on the activity before this runs.
        RetrofitFactory.getInstance(BaseActivity.TAG).getBookTopic(mActivity.mReadBundleBean.bookId,mActivity.mReadBundleBean.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
            .subscribe(object : Observer<BookNavigationBean> {
                override fun onSubscribe(d: Disposable) {

                }
                override fun onNext(bean: BookNavigationBean) {
                    // An empty payload is skipped, but onComplete still clears the progress
                    // indicator.
                    if (bean.data == null) {
                        return
                    }
                    val data = bean.data
                    // On status -2 the lesson must be bought: the purchase screen starts with the
                    // book's details, and the navigation fields keep their old values.
                    if (data!!.status == -2) {//需要购买
                        val intent = Intent(mActivity,NeedBuyBookActivity::class.java)
                        val bundle=Bundle()
                        bundle.putString("bookid",mActivity.mReadBundleBean.bookId);
                        bundle.putString("bookName",mActivity.mReadBundleBean.bookName);
                        bundle.putString("price",mActivity.mReadBundleBean.price);
                        bundle.putBoolean("have",mActivity.mReadBundleBean.have);
                        intent.putExtra("data",bundle);
                        mActivity.startActivity(intent)
                        return
                    }
                    if (data!!.data == null) {
                        return
                    }
                    val itemBean = data!!.data

                    // checkNextOrPre refreshes the previous/next controls from these three ids.
                    mActivity.current =itemBean.current
                    mActivity.next =itemBean.next
                    mActivity.pre =itemBean.pre
                    mActivity.checkNextOrPre()

                }

                // Errors are only used to clear the progress indicator; nothing is shown to the
                // user.
                override fun onError(e: Throwable) {
                    mActivity.checkDissMissProgress()
                }

                override fun onComplete() {
                    mActivity.checkDissMissProgress()
                }
            })
    }


    /**
     * 获取章节列表，并记录当前课时是否免费及其标题
     */
    override fun getBookChapters() {
        mActivity.showProgress()
        val map = HashMap<String, String>()
        // The server flags the chapter that matches this id with isCurrentTopic == 1, and the loop
        // below relies on that flag.
        map["currentTopic"] = mActivity.mReadBundleBean.id + ""
        RetrofitFactory.getInstance(BaseActivity.TAG).getBookChaptersPost(mActivity.mReadBundleBean.bookId, map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BookChapterBean> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(bean: BookChapterBean) {
                    if (bean.data == null) {
                        return
                    }
                    val data = bean.data
                    if (data!!.data == null) {
                        return
                    }
                    // Replaces the activity's list with the response list, cast to ArrayList to
                    // fit the activity's field.
                    mActivity.chapterList = bean.data!!.data as ArrayList<BookChapterItemBean>
                    // Scans every chapter. If several are flagged as current, the last one wins,
                    // and if none is flagged, the free flag and section_name keep their earlier
                    // values.
                    for (i in  0 ..mActivity.chapterList!!.size-1) {
                        if(mActivity.chapterList!!.get(i).isCurrentTopic==1){
                            // upSensorBookTime reports these two values as is_sections_free and
                            // section_name.
                            mActivity.set_sections_free(mActivity.chapterList!!.get(i).isFreeRead)
                            mActivity.section_name=mActivity.chapterList!!.get(i).title
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    mActivity.checkDissMissProgress()
                }

                override fun onComplete() {
                    mActivity.checkDissMissProgress()
                }
            })
    }

    /**
     * Moves to another lesson only after the server accepts it. It reports time for the lesson
     * being left, updates navigation, stores the new id, reloads the WebView and refreshes the
     * chapters.
     */
    override fun  getBookTopicBoolean(book_id:String,id:String) {
        mActivity.showProgress()
        RetrofitFactory.getInstance(BaseActivity.TAG).getBookTopic(book_id,id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
            .subscribe(object : Observer<BookNavigationBean> {
                override fun onSubscribe(d: Disposable) {

                }
                override fun onNext(bean: BookNavigationBean) {
                    if (bean.data == null) {
                        return
                    }
                    val data = bean.data
                    // This check runs before the id changes, so a locked lesson leaves the current
                    // page and id as they were.
                    if (data!!.status == -2) {//需要购买
                        val intent = Intent(mActivity,NeedBuyBookActivity::class.java)
                        val bundle=Bundle()
                        bundle.putString("bookid",mActivity.mReadBundleBean.bookId);
                        bundle.putString("bookName",mActivity.mReadBundleBean.bookName);
                        bundle.putString("price",mActivity.mReadBundleBean.price);
                        bundle.putBoolean("have",mActivity.mReadBundleBean.have);
                        intent.putExtra("data",bundle);
                        mActivity.startActivity(intent)
                        return
                    }
                    if (data!!.data == null) {
                        return
                    }
                    // Runs before getBookChapters refreshes section_name, so the report still
                    // names the lesson being left.
                    upSensorBookTime()
                    val itemBean = data!!.data
                    mActivity.current =itemBean.current
                    mActivity.next =itemBean.next
                    mActivity.pre =itemBean.pre
                    mActivity.checkNextOrPre();
                    // Must be set before getBookChapters, which sends mReadBundleBean.id as
                    // currentTopic.
                    mActivity.mReadBundleBean.id=id;
                    val url = UrlInterface.getHostUrl() +"v1/geekbook/"+mActivity.mReadBundleBean.bookId + "/topicPage/"+id
                    mActivity.getWebView().loadUrl(url, NetKeyUtils.getHeader() as MutableMap<String, String>)
                    // Also recomputes the free flag and section_name for the new lesson, which the
                    // next report uses.
                    getBookChapters();

                }

                override fun onError(e: Throwable) {
                    mActivity.checkDissMissProgress()
                }

                override fun onComplete() {
                    mActivity.checkDissMissProgress()
                }
            })
    }
    /**
     * 发送上一课时阅读时间
     */
    override fun upSensorBookTime() {
        // Starts a new plain thread on every call, and that thread reads and resets activity
        // fields off the main thread.
        Thread(Runnable {
            // Durations under 10 are neither reported nor cleared, so they stay in read_duration.
            if(mActivity.read_duration<10){
                return@Runnable
            }
            val properties = JSONObject()
            try {

                //书的名称
                properties.put("book_name", mActivity.mReadBundleBean.bookName)
                //小节名
                properties.put("section_name",   mActivity.section_name)
                //阅读时长
                properties.put("read_duration", mActivity.read_duration)

                // Reports whether the current lesson was free to read.
                properties.put("is_sections_free", mActivity.is_sections_free())
                // Sent as a "book_read" event through the Sensors Analytics SDK.
                SensorsDataAPI.sharedInstance().track("book_read", properties);

            } catch (e: JSONException) {
                Log.e("sensorLog", "---ERROR:" + e.message, null);
                e.printStackTrace()
            }

            // Reset even if building the properties threw, so time from a failed report is
            // dropped.
            mActivity.read_duration=0;

        }).start()
    }

    override fun  stopReadTime(){
        // Removes pending posts of the activity's reading-timer runnable from its handler, which
        // pauses counting.
        mActivity.handler.removeCallbacks(mActivity.mRunnableBook);
    }
    override fun  startReadTime(){
        // Posts the runnable with no delay, so counting resumes at once. Pair each call with
        // stopReadTime so the runnable is not left pending.
        mActivity.handler.postDelayed(mActivity.mRunnableBook,0);
    }
}
