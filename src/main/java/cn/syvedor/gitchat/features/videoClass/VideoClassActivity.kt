/*
 * Drives the video course page from two independent requests. One fetches the course details,
 * which set the button label and the bought state. The other fetches the lesson list, which fills
 * the list behind the adapter. Lesson taps and the bottom button both go through openTopic, which
 * plays the lesson or falls back to buy(). Both do nothing until the details have arrived. After a
 * successful payment, the order screen's result makes the page load both requests again.
 */
package cn.syvedor.gitchat.features.videoClass

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import cn.syvedor.gitchat.R
import cn.syvedor.gitchat.base.BaseActivity
import cn.syvedor.gitchat.features.courseDetails.bean.ColumnDetailBean
import cn.syvedor.gitchat.features.pay.WxPayActivity
import cn.syvedor.gitchat.sensor.sensorsForVideo_column_pageview
import cn.syvedor.gitchat.util.isLogi
import cn.syvedor.gitchat.util.openLogin
import cn.syvedor.gitchat.util.toast
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_video_class.*
import unnamed.ApiClientHolder
import unnamed.ResponseHelper
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * 视频课落地页: one video course ("data" bundle: "id", "from" = the entrance), its details and its
 * lessons. A lesson plays in VideoLearnActivity when the course is bought or the lesson is free;
 * otherwise it leads, like the bottom button of a course not bought, to the order (WxPayActivity,
 * type "3" = video), after the login when logged out.
 */
class VideoClassActivity(override val layoutId: Int = R.layout.activity_video_class) : BaseActivity() {

    private lateinit var lessonId: String
    private var from = ""
    private var details: VideoDetailsInfoBean? = null
    /**
     * The lesson the server names as current. The bottom button of a bought course opens it, or
     * else the first lesson.
     */
    private var currentTopic: Topic? = null
    /**
     * The adapter is built on this very list, so clearing it, refilling it and calling
     * notifyDataSetChanged updates the rows.
     */
    private val topics = ArrayList<Topic?>()
    private lateinit var adapter: VideoClassAdapter
    private val tag = "VideoClassActivity"

    override fun parseIntentArgs() {
        val bundle = intent.getBundleExtra("data")
        // A missing bundle or key becomes the text "null" through toString, and that text is then
        // sent as the course id.
        lessonId = bundle?.getString("id").toString()
        from = bundle?.getString("from").toString()
    }

    override fun initViews() {
        iv_return.setOnClickListener { finish() }
        adapter = VideoClassAdapter(R.layout.item_video_class, topics)
        rv.layoutManager = LinearLayoutManager(this)
        rv.adapter = adapter
        adapter.setOnItemClickListener { _, _, position -> openTopic(topics[position]) }
        tv_go.setOnClickListener {
            // Example: a bought course whose lessons have not loaded passes null to openTopic.
            // That call does nothing, because the lesson is missing and the course is bought.
            if (details?.isSubscribed == true) openTopic(currentTopic ?: topics.firstOrNull()) else buy()
        }
    }

    override fun initData() {
        // The two requests run side by side and may answer in either order. Each one updates the
        // rows on its own.
        loadDetails()
        loadTopics()
    }

    private fun loadDetails() {
        ApiClientHolder.getApi(tag).getVideoDetails(lessonId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<VideoDetailsBean> {
                override fun onNext(bean: VideoDetailsBean) {
                    if (ResponseHelper.isErrorResponse(this@VideoClassActivity, bean)) {
                        return
                    }
                    // An answer without data keeps the previous state, so the button keeps its
                    // previous label.
                    val info = bean.data?.data ?: return
                    details = info
                    tv_title.text = info.title
                    tv_author_name.text = info.author?.name
                    tv_desc.text = info.descText
                    tv_go.text = if (info.isSubscribed) "开始学习" else "购买 ¥" + info.price
                    // Passed as 1 or 0 so the adapter knows the bought state. notifyDataSetChanged
                    // redraws the rows with it.
                    adapter.setSubscribeStatus(if (info.isSubscribed) 1 else 0)
                    adapter.notifyDataSetChanged()
                    sensorsForVideo_column_pageview(from, info.isSubscribed, info.author?.name, info.id, info.title, info.price)
                }

                override fun onSubscribe(d: Disposable) {}

                override fun onError(e: Throwable) {
                    // Only the details request reports a failure. A failed lesson request leaves
                    // the list as it was, without a message.
                    toast("加载失败，请检查网络后重试")
                }

                override fun onComplete() {}
            })
    }

    private fun loadTopics() {
        ApiClientHolder.getApi(tag).getVideoTopics(lessonId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<VideoTopicsBean> {
                override fun onNext(bean: VideoTopicsBean) {
                    if (ResponseHelper.isErrorResponse(this@VideoClassActivity, bean)) {
                        return
                    }
                    val info = bean.data?.data ?: return
                    currentTopic = info.currentTopic
                    topics.clear()
                    topics.addAll(info.topics ?: emptyList())
                    adapter.notifyDataSetChanged()
                }

                override fun onSubscribe(d: Disposable) {}

                override fun onError(e: Throwable) {}

                override fun onComplete() {}
            })
    }

    private fun openTopic(topic: Topic?) {
        // Before the details arrive nothing opens or buys, since both the bought state and the
        // title come from them.
        val info = details ?: return
        // Example: for a course not bought, a free lesson plays and a paid lesson goes to buy().
        // For a bought course, any lesson passed in plays.
        if (topic != null && (info.isSubscribed || topic.isFreeRead)) {
            val bundle = Bundle()
            bundle.putString("topicId", topic.id)
            bundle.putString("id", lessonId)
            bundle.putString("title", info.title)
            bundle.putBoolean("isSubscribe", info.isSubscribed)
            openActivity(VideoLearnActivity::class.java, bundle)
        } else if (!info.isSubscribed) {
            buy()
        }
    }

    private fun buy() {
        val info = details ?: return
        // A logged-out user is sent to the login screen and the order screen is not opened.
        if (!isLogi()!!) {
            openLogin(16)
            return
        }
        // The order screen takes a course; the video course's fields carry the same names.
        val course = Gson().fromJson(Gson().toJson(info), ColumnDetailBean.ColumnDetailStatusBean.ColumnDetailInfoBean::class.java)
        val bundle = Bundle()
        bundle.putSerializable("coursesBean", course)
        bundle.putString("type", "3")
        bundle.putString("from", from)
        val intent = Intent(this, WxPayActivity::class.java)
        intent.putExtra("data", bundle)
        // Started for a result so that onActivityResult can refresh the page after payment.
        startActivityForResult(intent, PAY_REQUEST_CODE)
    }

    /**
     * The order screen answers 2 once the course is paid: the page then shows it as bought.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request or result code leaves the page unchanged.
        if (requestCode == PAY_REQUEST_CODE && resultCode == 2) {
            loadDetails()
            loadTopics()
        }
    }

    companion object {
        /**
         * Links the order request started in buy() to its answer in onActivityResult.
         */
        private const val PAY_REQUEST_CODE = 1003
    }
}
