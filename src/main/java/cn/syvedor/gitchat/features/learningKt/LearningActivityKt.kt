/*
 * Shows one topic of a column in a web view and handles reading around it: moving to the
 * neighbouring topics, the catalogue, discussions, sharing, collecting and buying. initPage loads
 * the topic page and starts three requests (topic status, catalogue, discussions), and all three
 * callbacks share loadingCount. The last one to finish hides the loading dialog and calls
 * updateViews, which builds the purchase bar and the previous/next controls from the two result
 * beans. Reading time builds up in readSeconds across onStart, onStop and topic switches.
 * uploadScrollProgress reports that time together with a scroll rate read through JavaScript. A
 * tap on the web view toggles a MotionLayout bottom panel, whose state is kept in showFlag.
 */
package cn.syvedor.gitchat.features.learningKt

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import cn.syvedor.gitchat.R
import cn.syvedor.gitchat.base.BaseActivity
import cn.syvedor.gitchat.bean.NormalBean
import cn.syvedor.gitchat.constant.JSConstant
import cn.syvedor.gitchat.features.collect.AddCollectFragment
import cn.syvedor.gitchat.features.collect.bean.CollectListListBean
import cn.syvedor.gitchat.features.courseDetails.bean.ColumnTopicsBean
import cn.syvedor.gitchat.features.courseDetails.bean.ShareBean
import cn.syvedor.gitchat.features.learning.DiscussionFragment
import cn.syvedor.gitchat.features.learning.ListBottomSheetDialogFragment
import cn.syvedor.gitchat.features.learning.bean.ColumnTopicBean
import cn.syvedor.gitchat.features.learning.bean.EventBean
import cn.syvedor.gitchat.features.learning.bean.ReplyAllCodeBean
import cn.syvedor.gitchat.features.main.WebViewActivity
import cn.syvedor.gitchat.features.pay.WxPayActivity
import cn.syvedor.gitchat.features.vip.ToBeVipActivity
import cn.syvedor.gitchat.util.NetKeyUtils
import cn.syvedor.gitchat.util.SharedPreferencesUtil
import cn.syvedor.gitchat.util.getLoginInfoUserBean
import cn.syvedor.gitchat.util.saveLoginInfoUserBean
import cn.syvedor.gitchat.util.toast
import cn.syvedor.gitchat.util.getVip
import cn.syvedor.gitchat.util.getVipType
import cn.syvedor.gitchat.view.BottomListenerWebView
import cn.syvedor.gitchat.view.WebViewBottomListenrtScrollView
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import java.util.Date
import org.json.JSONObject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import unnamed.ApiClientHolder
import unnamed.ApiEnvironment
import io.reactivex.Observer
import com.bumptech.glide.Glide
import unnamed.H5Bridge
import io.reactivex.schedulers.Schedulers
import unnamed.ResponseHelper
import unnamed.ShareChatDialog
import unnamed.ListLayoutUtils

/**
 * Every constructor parameter has a default, so Kotlin also generates the no-argument constructor
 * that the platform needs to create the activity.
 */
class LearningActivityKt(override val layoutId: Int = R.layout.activity_learning) : BaseActivity() {
    private var bottomSheetFragment: ListBottomSheetDialogFragment? = null
    private var discussionFragment: DiscussionFragment? = null
    /**
     * Copied from columnTopicBean in updateViews. If it is false, uploadScrollProgress also sends
     * a trial-read analytics event.
     */
    private var isSubscribed = false
    /**
     * True only when the catalogue's current topic is marked free to read. It chooses which
     * trial-read label reportAttemptRead receives.
     */
    private var isFree = false
    /**
     * X position of the last ACTION_DOWN on the web view. ACTION_UP compares against it to tell a
     * tap from a swipe.
     */
    private var downEvX = 0f
    /**
     * Scroll position in tenths of the page, from 0 to 10, measured in uploadScrollProgress. For
     * example, scrollY 1200 with scrollHeight 4000 gives (0.3 * 10).toInt() = 3.
     */
    var rate: Int = 0
    /**
     * Request code for the WxPayActivity launched by startPurchase.
     */
    private val REQUEST_CODE_PAY = 1001

    private lateinit var url: String
    /**
     * 1 when the topic is collected, otherwise 0. It is set from the server in updateViews and
     * changed by the share and collect dialogs. It is passed into EventBean so the share dialog
     * shows the current state.
     */
    private var collectState = 0
    private var courseId: String? = null
    private var topicId: String? = null
    private var topicTitle: String? = null
    private var courseTitle: String? = null
    /**
     * Catalogue data from loadColumnTopics: the current topic and its previous and next
     * neighbours. When that request fails, it is an empty placeholder.
     */
    private var bean: ColumnTopicsBean.ColumnTopicsStatusBean.ColumnTopicsInfoBean? = null
    /**
     * Status of the current topic from getTopic: subscription, collect flag, discussion count,
     * saved rate and column details for the purchase bar.
     */
    private var columnTopicBean: ColumnTopicBean.ColumnTopicStatusBean.ColumnTopicInfoBean? = null

    /**
     * Reads the column id from the "aid" key and the topic id from the "sid" key of the "DATA"
     * bundle. If the bundle is missing, both ids stay null and the URL contains the text "null".
     */
    override fun parseIntent() {
        val intent = intent.getBundleExtra("DATA")
        if (intent != null) {
            courseId = intent.getString("aid")
            topicId = intent.getString("sid")
        }
        url = ApiEnvironment.getBaseUrl() + "v1/column/" + courseId + "/topicPage/" + topicId
    }

    override fun initPage() {
        // Rebuilt here as well as in parseIntent, because switchTopic changes topicId and then
        // calls initPage again.
        url = ApiEnvironment.getBaseUrl() + "v1/column/" + courseId + "/topicPage/" + topicId
        setScrollView()
        setupWebView()
        setListeners()
        // The request headers from NetKeyUtils go along with the page load, so the server receives
        // the same keys as the API calls.
        findViewById<BottomListenerWebView>(R.id.web_view)?.loadUrl(url, NetKeyUtils.getHeader().toMutableMap())
        // One count for each of the three requests started below. Each request decrements it
        // exactly once, in either onComplete or onError, and the request that brings it to 0 runs
        // updateViews.
        loadingCount = 3
        mLoadingDialog?.showLoading()
        loadColumnTopics()
        getTopic()
        loadNoti()
    }

    /**
     * Neighbouring topics taken from the catalogue. A null value means there is no topic in that
     * direction, which hides its button and disables its arrow.
     */
    private var preTopic: ColumnTopicsBean.ColumnTopicsStatusBean.ColumnTopicsInfoBean.TopicsBean? = null
    private var nextTopic: ColumnTopicsBean.ColumnTopicsStatusBean.ColumnTopicsInfoBean.TopicsBean? = null
    var hasNext = false
    var hasPre = false

    private fun updateViews() {
        // Runs once all three page requests have finished, successfully or not. Without
        // columnTopicBean it returns and leaves the views as they are; a catalogue without a
        // current topic counts as not free.
        isSubscribed = columnTopicBean?.isIsSubscribed() ?: return
        isFree = bean?.currentTopic?.isIsFreeRead() ?: false

        if (isFree || isSubscribed) {
            findViewById<ConstraintLayout>(R.id.bottom_list_layout_buy).visibility = View.GONE
        } else {
            findViewById<ConstraintLayout>(R.id.bottom_list_layout_buy).visibility = View.VISIBLE
            val tv_title = findViewById<TextView>(R.id.tv_title)
            tv_title.text = columnTopicBean?.column?.title
            val tv_price = findViewById<TextView>(R.id.tv_price)
            tv_price.text = "${columnTopicBean?.column?.price} 元"
            // Only an off-sale column shows a struck-through linePrice. Otherwise the second price
            // field is cleared, so no text is left from a previous topic.
            if (columnTopicBean?.column?.isIsOffSale()!!) {
                val tv_price_line = findViewById<TextView>(R.id.tv_price_line)
                tv_price_line.paint.flags = (Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG)
                tv_price_line.text = "${columnTopicBean?.column?.linePrice} 元"
            } else {
                val tv_price_line = findViewById<TextView>(R.id.tv_price_line)
                tv_price_line.text = ""
            }
            val tv_num = findViewById<TextView>(R.id.tv_num)
            tv_num.text = "${columnTopicBean?.column?.subscriptionNum} 人已订阅"
            val iv_big = findViewById<ImageView>(R.id.iv_big)
            Glide.with(this).load(columnTopicBean?.column?.detailImage).into(iv_big)

            // Higher VIP levels do not need the "become VIP" button
            if (getVip() && ("super" == getVipType() || "high" == getVipType())) {
                val findViewById = findViewById<TextView>(R.id.tv_bt2)
                findViewById.visibility = View.GONE
            }
        }

        // Turns the server's collected flag into the 0/1 form that showShareDialog passes to
        // EventBean.
        collectState = if (columnTopicBean?.isCollected()!!) 1 else 0
        findViewById<TextView>(R.id.tv_comment).text = "${columnTopicBean?.discussCount}"
        courseTitle = columnTopicBean?.column?.title
        topicTitle = columnTopicBean?.topic?.title

        // The previous/next controls are reset on every refresh, so after a topic switch they
        // match the new topic and not the old one.
        preTopic = bean!!.preTopic
        nextTopic = bean!!.nextTopic

        if (preTopic == null) {
            findViewById<ImageView>(R.id.iv_left).setImageDrawable(
                ContextCompat.getDrawable(this,
                    R.mipmap.icon_colu_left_24px_dis
                ))
            findViewById<LinearLayout>(R.id.ll_pre).visibility = View.GONE
            hasPre = false
        } else {
            findViewById<ImageView>(R.id.iv_left).setImageDrawable(
                ContextCompat.getDrawable(this,
                    R.mipmap.icon_colu_left_24px
                ))
            findViewById<LinearLayout>(R.id.ll_pre).visibility = View.VISIBLE
            hasPre = true
        }
        if (nextTopic == null) {
            findViewById<ImageView>(R.id.iv_rigth).setImageDrawable(
                ContextCompat.getDrawable(this,
                    R.mipmap.icon_colu_right_24px_dis
                ))
            findViewById<LinearLayout>(R.id.ll_next).visibility = View.GONE
            hasNext = false
        } else {
            findViewById<ImageView>(R.id.iv_rigth).setImageDrawable(
                ContextCompat.getDrawable(this,
                    R.mipmap.icon_colu_right_24px
                ))
            findViewById<LinearLayout>(R.id.ll_next).visibility = View.VISIBLE
            hasNext = true
        }
    }

    /**
     * On each scroll it tells the custom scroll view whether the bottom_list_layout area is on
     * screen. It then starts with the bottom panel collapsed.
     */
    private fun setScrollView() {
        val scrollView = findViewById<WebViewBottomListenrtScrollView>(R.id.scroll_view)
        scrollView?.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
            findViewById<WebViewBottomListenrtScrollView>(R.id.scroll_view)!!
                .setIsRecLayoutShow(ListLayoutUtils.isVisibleOnScreen(findViewById<ConstraintLayout>(R.id.bottom_list_layout)))
        })
        collapseBottomPanel()
    }

    private fun setupWebView() {
        val webView = findViewById<BottomListenerWebView>(R.id.web_view)
        // The name "android" must match the window.android.openImg call that onPageFinished
        // injects, or image taps would do nothing.
        webView!!.addJavascriptInterface(H5Bridge(this), "android")

        webView.setOnOverScrollListener(object : BottomListenerWebView.OverScrollListener {
            override fun onBottomChanged(
                view: BottomListenerWebView?,
                bottom: Boolean
            ) {
                // Passes the web view's at-bottom state to the outer scroll view, which uses it
                // when deciding how to handle scrolling.
                findViewById<WebViewBottomListenrtScrollView>(R.id.scroll_view).setIsWebViewOnBottom(bottom)
            }

            override fun onTopChanged(view: BottomListenerWebView?, top: Boolean) {
                if (top) {
                    // Reaching the top of the page hides the bottom panel, but only if it is
                    // currently shown.
                    if (showFlag) collapseBottomPanel()
                }
            }
        })

        //动态改变webview
        webView.post {
            // Runs after layout, when scroll_container has a measured height. It sizes the web
            // view to exactly fill that container.
            val postedWebView = findViewById<BottomListenerWebView>(R.id.web_view)
            if (postedWebView != null) {
                val layoutparams = postedWebView.layoutParams
                layoutparams.height = findViewById<FrameLayout>(R.id.scroll_container).height
                postedWebView.layoutParams = layoutparams
            }
        }

        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                val pageWebView = findViewById<BottomListenerWebView>(R.id.web_view)
                // Gives every image on the loaded page a click handler that sends its src to the
                // bridge's openImg.
                pageWebView.evaluateJavascript("javascript:(function(){var imgs=document.getElementsByTagName(\"img\");for(var i=0;i<imgs.length;i++){imgs[i].onclick=function(){window.android.openImg(this.src);}}})()", ValueCallback<String> { })
                pageWebView.evaluateJavascript(JSConstant.MathJS, ValueCallback<String> { })
                super.onPageFinished(view, url)
                // Restores the saved reading position from the topic status. If getTopic has not
                // delivered yet, the page stays at the top.
                val topicInfo = columnTopicBean
                if (topicInfo != null)
                    scrollWebViewTo(topicInfo.rate)
            }

            override fun shouldOverrideUrlLoading(p0: WebView?, p1: String?): Boolean {
                // Any link starting with "http" (this includes https) opens in WebViewActivity,
                // and returning true stops this web view from navigating. Other schemes return
                // false and load in place.
                if (p1!!.startsWith("http") || p1.startsWith("https")) {
                    // Web links open in a separate page
                    val intent = Intent(this@LearningActivityKt, WebViewActivity::class.java)
                    val bundle = Bundle()
                    bundle.putString("URL", p1)
                    intent.putExtra("URLBUNDLE", bundle)
                    startActivity(intent)
                    return true
                }
                return false
            }
        }

        try {
            // The extension object exists only when that web engine is active. Video settings are
            // applied only then, and any exception is printed without stopping setup.
            if (webView.x5WebViewExtension != null) {
                val bundle = Bundle()
                bundle.putBoolean("standardFullScreen", false)
                bundle.putBoolean("supportLiteWnd", false)
                bundle.putInt("DefaultVideoScreen", 1)
                webView.x5WebViewExtension.invokeMiscMethod("setVideoParams", bundle)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setListeners() {
        findViewById<BottomListenerWebView>(R.id.web_view).setOnTouchListener(object : View.OnTouchListener {
            // A touch counts as a tap only when the finger lifts at exactly the X where it went
            // down, and vertical movement is not checked. A tap toggles the bottom panel.
            // Returning false lets the web view still handle the touch itself.
            override fun onTouch(view: View?, motion: MotionEvent): Boolean {
                when (motion.action) {
                    //触摸动作开始
                    MotionEvent.ACTION_DOWN -> {
                        downEvX = motion.x
                    }
                    //触摸动作结束
                    MotionEvent.ACTION_UP -> {
                        if (motion.x == downEvX) {
                            if (showFlag) collapseBottomPanel() else expandBottomPanel()
                        }
                    }
                }
                return false
            }
        })

        findViewById<ImageView>(R.id.header_iv_return).setOnClickListener {
            finish()
        }
        findViewById<ImageView>(R.id.iv_more).setOnClickListener {
            loadShare()
        }
        findViewById<RelativeLayout>(R.id.rl_catalogue).setOnClickListener {
            show()
        }

        // The arrow buttons and the ll_pre/ll_next rows do the same thing: 1 means previous and 2
        // means next.
        findViewById<RelativeLayout>(R.id.rl_left).setOnClickListener {
            switchTopic(1)
        }
        findViewById<RelativeLayout>(R.id.rl_rigth).setOnClickListener {
            switchTopic(2)
        }

        findViewById<RelativeLayout>(R.id.rl_comment).setOnClickListener {
            showDiscussion()
        }

        findViewById<LinearLayout>(R.id.ll_pre).setOnClickListener {
            switchTopic(1)
        }

        findViewById<LinearLayout>(R.id.ll_next).setOnClickListener {
            switchTopic(2)
        }

        findViewById<TextView>(R.id.tv_bt1).setOnClickListener {
            startPurchase()
        }

        findViewById<TextView>(R.id.tv_bt2).setOnClickListener {
            startActivity(Intent(this@LearningActivityKt, ToBeVipActivity::class.java))
        }
    }

    /**
     * 1 opens the previous topic, anything else the next one.
     */
    private fun switchTopic(who: Int) {
        // Nothing happens when there is no neighbour in that direction or its id is empty. An
        // unfinished topic only shows a toast and keeps the current page.
        val topic = (if (who == 1) preTopic else nextTopic) ?: return
        try {
            if (!TextUtils.isEmpty(topic.id)) {
                if (!topic.isIsCompleted()) {
                    toast("写作中")
                    return
                }
                // Adds the time since the last start or switch and uploads it under the current
                // topicId, before the id changes. The counter and start time are then reset, so
                // the new topic is timed from zero.
                readSeconds = readSeconds!! + (Date().time - startTime!!.time) / 1000
                uploadScrollProgress()
                readSeconds = 0L
                startTime = Date()
                topicId = topic.id
                findViewById<WebViewBottomListenrtScrollView>(R.id.scroll_view).scrollTo(0, 0)
                // Reloads the page and all three requests for the new topicId. The scroll view was
                // reset first, so the new topic opens at the top.
                initPage()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * startTime is set in onStart and on each topic switch. readSeconds holds the whole seconds of
     * reading collected so far for the current topic.
     */
    private var startTime: Date? = null
    private var readSeconds: Long? = 0

    private fun scrollWebViewTo(mPosition: Int) {
        // rate is in tenths of the scrollable height. For example, rate 3 on a page with
        // scrollHeight 5000 and innerHeight 1000 scrolls to 4000 * 3 / 10 = 1200 px.
        val format = String.format("window.scrollTo({ top: (document.body.scrollHeight - window.innerHeight)*" + mPosition + "/10, behavior:'instant' })")

        findViewById<BottomListenerWebView>(R.id.web_view).evaluateJavascript(format, ValueCallback<String> { })
    }

    override fun onDestroy() {

        // Must run while the web view still exists, because the rate is read from it through
        // JavaScript. The web view is released only after this.
        uploadScrollProgress()

        super.onDestroy()
        findViewById<BottomListenerWebView>(R.id.web_view)?.release()
    }

    override fun onStart() {
        startTime = Date()
        super.onStart()
    }

    override fun onStop() {
        // Add the seconds spent on the page since onStart
        var longTime = readSeconds

        if (longTime != null) {
            // Time is counted in whole seconds. For example, 95 500 ms since onStart adds 95.
            longTime = longTime + ((Date().time - startTime?.time!!) / 1000)
        }

        readSeconds = longTime

        super.onStop()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // Passes the memory-trim level on to the web view.
        findViewById<BottomListenerWebView>(R.id.web_view)?.trimMemory(level)
    }

    private fun uploadScrollProgress() {
        //保存阅读进度
        val webView = findViewById<BottomListenerWebView>(R.id.web_view)
        // The ids and seconds are copied before the asynchronous JavaScript call. switchTopic
        // changes topicId and resets readSeconds right after calling this, so the callback must
        // use the values from the moment of the call.
        val columnId = courseId
        val currentTopicId = topicId
        val seconds = readSeconds
        webView.evaluateJavascript("window.scrollY/document.body.scrollHeight"
        ) {
            // The result string is a fraction from 0 to 1, scaled to tenths and truncated. For
            // example, "0.87" gives 8.
            rate = (it.toDouble() * 10).toInt()

            // Sessions of 10 seconds or less are not sent. The server's answer and any error are
            // ignored.
            if (seconds!! > 10) {
                val hashMap: MutableMap<String, String?> = HashMap()
                hashMap.put("columnId", columnId!!)
                hashMap.put("topicId", currentTopicId!!)
                hashMap.put("length", seconds.toString())
                hashMap.put("rate", rate.toString())

                ApiClientHolder.getApi(BaseActivity.DEFAULT_API).markColumnLearn(hashMap)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io())
                        .subscribe(object : Observer<NormalBean> {
                            override fun onSubscribe(d: Disposable) {}

                            override fun onNext(bean: NormalBean) {}

                            override fun onError(e: Throwable) {}

                            override fun onComplete() {}
                        })
            }
        }

        //订阅上报
        if (!isSubscribed) {
            if (isFree) {
                reportAttemptRead("全节试读", readSeconds)
            } else {
                reportAttemptRead("部分预览", readSeconds)
            }
        }
    }

    private fun showAddCollectDialog() {
        // Loads the user's collect lists first, because the add dialog needs them. If the request
        // fails, no dialog is shown.
        val api = ApiClientHolder.getApi("ADAPTER")
        api.getCollectList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<CollectListListBean> {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onNext(bean: CollectListListBean) {

                        val addCollectFragment = AddCollectFragment.newInstance(123)
                        addCollectFragment.setData(bean, courseId, topicId, 2)
                        addCollectFragment.setOnCollectListener(topicTitle,
                                object : AddCollectFragment.OnCollectListener {
                                    override fun onCollected() {
                                        // Only a confirmed collect from the dialog sets the state
                                        // to 1. The next share dialog then opens with the topic
                                        // marked as collected.
                                        collectState = 1
                                    }
                                })
                        addCollectFragment.show(supportFragmentManager, "Dialog")
                    }

                    override fun onError(e: Throwable) {}
                    override fun onComplete() {}
                })
    }

    private fun reportAttemptRead(name: String, length: Long?) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("courseID", courseId)
            jsonObject.put("course_name", courseTitle)
            jsonObject.put("section_name", topicTitle)
            jsonObject.put("section_ID", topicId)
            // With org.json, putting a null value removes the key, so missing titles or durations
            // are left out of the event. The price is always present, and it is the text "null"
            // when the column is unknown.
            jsonObject.put("read_duration", length)
            jsonObject.put("attempt_read_type", name)
            jsonObject.put("price", "${columnTopicBean?.column?.price}")
            jsonObject.put("author_name", columnTopicBean?.column?.author?.name)

            SensorsDataAPI.sharedInstance().track("column_attempt_read", jsonObject)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun startPurchase() {
        // Top-tier VIP users exchange the column directly without paying. Everyone else goes to
        // WxPayActivity with the column bean.
        if (getVip() && ("super" == getVipType() || "high" == getVipType())) {
            exchangeProduct("0")
        } else {
            val bundle = Bundle()
            bundle.putSerializable("coursesBean", columnTopicBean?.column)
            bundle.putString("type", "0")
            bundle.putString("from", "专栏")

            val all = Intent(this, WxPayActivity::class.java)
            all.putExtra("data", bundle)
            startActivityForResult(all, REQUEST_CODE_PAY)
        }
    }

    private fun exchangeProduct(productType: String) {
        // Counts this request on top of any page requests still running. For example, starting
        // from 0 it becomes 1, and this request's onComplete brings it back to 0 and hides the
        // dialog.
        loadingCount++
        mLoadingDialog!!.showLoading("", true)
        val hashMap = HashMap<String, String?>()
        hashMap["productType"] = productType
        hashMap["productId"] = courseId.toString()
        ApiClientHolder.getApi(BaseActivity.DEFAULT_API).exchangeProduct(hashMap)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<NormalBean> {
                    override fun onNext(bean: NormalBean) {
                        if (ResponseHelper.hasError(this@LearningActivityKt, bean)) {
                            return
                        }
                        // Status 1 means the exchange was refused. The locally stored user is then
                        // marked non-VIP and the server's message is shown. Status 0 means
                        // success, and the page is reloaded so it shows the unlocked content.
                        val status = bean.data.status
                        if (status == 1) {
                            val userBean = getLoginInfoUserBean()
                            userBean.vip = false
                            saveLoginInfoUserBean(userBean)
                            val msg = bean.data.msg
                            ResponseHelper.showToast(this@LearningActivityKt, msg, 0)
                        } else if (status == 0) {
                            ResponseHelper.showToast(this@LearningActivityKt, "兑换成功", 0)
                            // Trace: initPage sets the counter to 3, the increment below makes it
                            // 4, and this request's onComplete brings it back to 3, one for each
                            // reload request.
                            initPage()
                            // initPage reset the counter; this request's onComplete still decrements it.
                            loadingCount++
                        }
                    }

                    override fun onComplete() {
                        loadingCount--
                        if (loadingCount <= 0) {
                            mLoadingDialog!!.hideLoading()
                        }
                    }

                    override fun onError(e: Throwable) {
                        loadingCount--
                        if (loadingCount <= 0) {
                            mLoadingDialog!!.hideLoading()
                        }
                    }

                    override fun onSubscribe(d: Disposable) {}
                })
    }

    /**
     * 请求学习专栏内容
     */
    private fun getTopic() {
        ApiClientHolder.getApi(BaseActivity.DEFAULT_API).getColumnTopic(courseId, topicId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io())
                .subscribe(object : Observer<ColumnTopicBean> {
                    override fun onNext(bean: ColumnTopicBean) {
                        if (bean.data != null) {
                            // When handleStatusError returns true, columnTopicBean keeps its
                            // earlier value. onComplete still decrements the counter.
                            if (handleStatusError(bean)) {
                                return
                            }
                            columnTopicBean = bean.data.data
                        }
                    }

                    override fun onComplete() {
                        loadingCount--
                        if (loadingCount <= 0) {
                            mLoadingDialog?.hideLoading()
                            updateViews()
                        }
                    }

                    override fun onError(e: Throwable) {
                        ResponseHelper.showToast(applicationContext, "服务器错误,请稍后再试,Learning", -1)
                        loadingCount--
                        if (loadingCount <= 0) {
                            mLoadingDialog?.hideLoading()
                            updateViews()
                        }
                    }

                    override fun onSubscribe(d: Disposable) {}
                })
    }

    private fun loadNoti() {
        val hashMap = HashMap<String, String?>()
        hashMap["columnId"] = courseId.toString()
        hashMap["topicId"] = topicId.toString()
        hashMap["type"] = "0"
        ApiClientHolder.getApi(BaseActivity.DEFAULT_API).getDiscussions(hashMap)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io())
                .subscribe(object : Observer<ReplyAllCodeBean> {
                    override fun onNext(bean: ReplyAllCodeBean) {
                        if (bean.data != null) {
                            if (handleStatusError(bean)) {
                                return
                            }
                            // The discussion dialog is created here or in showDiscussion,
                            // whichever runs first. The same instance is reused, so the fetched
                            // replies and ids are ready before it is shown.
                            if (discussionFragment == null)
                                discussionFragment = DiscussionFragment.newInstance(123)
                            discussionFragment!!.setReplyData(bean)
                            discussionFragment!!.setIds(courseId, topicId)
                        }
                    }

                    override fun onComplete() {
                        loadingCount--
                        if (loadingCount <= 0) {
                            mLoadingDialog?.hideLoading()
                            updateViews()
                        }
                    }

                    override fun onError(e: Throwable) {
                        loadingCount--
                        if (loadingCount <= 0) {
                            mLoadingDialog?.hideLoading()
                            updateViews()
                        }
                    }

                    override fun onSubscribe(d: Disposable) {}
                })
    }

    /**
     * 请求专栏侧边菜单
     */
    private fun loadColumnTopics() {
        val hashMap = HashMap<String, String?>()
        hashMap["columnId"] = courseId
        hashMap["topicId"] = topicId
        ApiClientHolder.getApi(BaseActivity.DEFAULT_API).getColumnTopics(hashMap)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ColumnTopicsBean> {
                    override fun onNext(bean: ColumnTopicsBean) {
                        if (bean.data == null) {
                            return
                        }
                        if (bean.data.data == null) {
                            return
                        }
                        this@LearningActivityKt.bean = bean.data.data
                    }

                    override fun onComplete() {
                        loadingCount--
                        if (loadingCount <= 0) {
                            mLoadingDialog?.hideLoading()
                            updateViews()
                        }
                    }

                    override fun onError(e: Throwable) {
                        // On failure it uses an empty catalogue, so the catalogue sheet gets a
                        // non-null bean with an empty topic list.
                        bean = ColumnTopicsBean.ColumnTopicsStatusBean.ColumnTopicsInfoBean()
                        bean!!.topics = ArrayList()
                        loadingCount--
                        if (loadingCount <= 0) {
                            mLoadingDialog?.hideLoading()
                            updateViews()
                        }
                    }

                    override fun onSubscribe(d: Disposable) {}
                })
    }

    private fun loadShare() {
        val hashMap = HashMap<String, String?>()
        hashMap["columnId"] = courseId!!
        ApiClientHolder.getApi(BaseActivity.DEFAULT_API).getColumnShare(hashMap)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ShareBean> {
                    override fun onNext(bean: ShareBean) {
                        // The share dialog opens only when the response passes ResponseHelper's
                        // error check. Network errors are silently dropped.
                        if (ResponseHelper.hasError(this@LearningActivityKt, bean)) {
                            return
                        }
                        showShareDialog(bean)
                    }

                    override fun onComplete() {}

                    override fun onError(e: Throwable) {}

                    override fun onSubscribe(d: Disposable) {}
                })
    }

    private fun showGuideIfNeeded() {
        val shareString = SharedPreferencesUtil.getSharedPreferences("LEARNLEARN", "LEARNLEARN", true)
        if (shareString) {
            findViewById<LinearLayout>(R.id.ll_guide_learning).visibility = View.VISIBLE
            SharedPreferencesUtil.setSharedPreferences("LEARNLEARN", "LEARNLEARN", false)
        } else {
            findViewById<LinearLayout>(R.id.ll_guide_learning).visibility = View.GONE
        }
    }

    private fun showShareDialog(sharebean: ShareBean) {
        // Holds the ids, titles and current collect state at the moment the dialog opens.
        val eventBean = EventBean(courseId, courseTitle, topicId, topicTitle, collectState)
        val shareChatDialog = ShareChatDialog(this)

        shareChatDialog.setData(eventBean, sharebean)

        shareChatDialog.setCollectListener(object : ShareChatDialog.CollectListener {
            // Cancelling a collect from the share dialog clears the local state at once. A new
            // collect goes through the list dialog and is set only in onCollected.
            override fun onCollectCancelled() {
                collectState = 0
            }

            override fun onCollect() {
                showAddCollectDialog()
            }
        })

        shareChatDialog.show()
    }

    fun show() {
        // The catalogue sheet is created once and reused. Every call passes in the latest
        // catalogue and status beans.
        if (bottomSheetFragment == null) {
            bottomSheetFragment = ListBottomSheetDialogFragment.newInstance(123)
        }
        var isVip = false
        try {
            // If the topic status has not loaded, the !! throws, the catch leaves isVip false, and
            // the sheet is told 0.
            isVip = columnTopicBean?.isIsSubscribed()!!
        } catch (e: Exception) {

        }
        bottomSheetFragment?.setData(
                bean, if (isVip) 1 else 0, courseTitle, columnTopicBean)
        bottomSheetFragment?.show(supportFragmentManager, "Dialog")
    }

    fun showDiscussion() {
        if (discussionFragment == null)
            discussionFragment = DiscussionFragment.newInstance(123)
        // Titles are refreshed on every open, so after a topic switch the dialog shows the current
        // names.
        discussionFragment!!.setTitles(topicTitle, courseTitle)
        discussionFragment!!.show(supportFragmentManager, "Dialog")
    }

    /**
     * True while the bottom panel is expanded. The touch and scroll handlers read it to decide
     * which way to toggle.
     */
    private var showFlag = false

    private fun collapseBottomPanel() {
        showFlag = false
        // The end state of the bigmotion transition is the collapsed panel, and the start state is
        // the expanded one.
        findViewById<MotionLayout>(R.id.bigmotion).transitionToEnd()
    }

    private fun expandBottomPanel() {
        showFlag = true
        findViewById<MotionLayout>(R.id.bigmotion).transitionToStart()
        findViewById<ConstraintLayout>(R.id.constraintLayout)
    }
}
