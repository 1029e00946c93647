/*
 * Shows one lesson topic in an X5 WebView. initData reads the ids, title and subscription flag
 * from the "data" bundle extra and reports the title and flag to analytics. It then loads the
 * topic page with request headers, turns on images and JavaScript, and sets X5 video parameters
 * when the extension is present. After every layout it hides a view showing the "QQ浏览器" text, and
 * onDestroy destroys the WebView that initData assigned.
 */
package cn.syvedor.gitchat.features.videoClass

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.annotation.RequiresApi
import cn.syvedor.gitchat.R
import cn.syvedor.gitchat.base.BaseActivity
import cn.syvedor.gitchat.util.NetKeyUtils
import com.tencent.smtt.sdk.WebView
import java.util.ArrayList
import unnamed.AnalyticsHelper
import unnamed.ApiEnvironment

class VideoLearnActivity(override val layoutId: Int = R.layout.activity_video_learn) : BaseActivity() {

    lateinit var topicId: String

    lateinit var id: String

    var isSubscribe = false

    lateinit var title: String

    lateinit var mWebView: WebView

    override fun initListeners() {
        findViewById<ImageView>(R.id.iv_return).setOnClickListener { finish() }
    }

    override fun initData() {

        mWebView = findViewById<WebView>(R.id.wvx5)

        intent.getBundleExtra("data")?.apply {
            // A missing key becomes an empty string, and the check before loading uses that to
            // skip the request.
            topicId = getString("topicId") ?: ""
            id = getString("id") ?: ""
            // A missing title becomes the text "null", since toString on null returns that word.
            title = getString("title").toString()
            isSubscribe = getBoolean("isSubscribe")
        }

        AnalyticsHelper.trackVideoLearn(title, isSubscribe)

        // Gives base URL + "v1/lesson/{id}/topic/{topicId}", e.g. id 12 and topicId 34 end in
        // "v1/lesson/12/topic/34".
        var s = ApiEnvironment.getBaseUrl() + "v1/lesson/" + id + "/topic/" + topicId


        // If either id is empty, no page is requested and the WebView stays blank.
        if (topicId.isNotEmpty() && id.isNotEmpty()) {
            mWebView.loadUrl(s, NetKeyUtils.getHeader() as MutableMap<String, String>)
        }

        mWebView.settings.loadsImagesAutomatically = true
        mWebView.settings.blockNetworkImage = false
        mWebView.settings.javaScriptEnabled = true


        // A failure while setting video parameters is only printed, so the page load already
        // started is not affected.
        try {
            if (mWebView.x5WebViewExtension != null) {
                // X5 内核的视频播放参数
                val data = Bundle()
                data.putBoolean("standardFullScreen", false)
                data.putBoolean("supportLiteWnd", false)
                data.putInt("DefaultVideoScreen", 1)
                mWebView.x5WebViewExtension.invokeMiscMethod(
                    "setVideoParams", data
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            "x5初始化有问题+" + e.message
        }

        // Runs on every layout pass, so a matching view that appears later is still caught.
        window.decorView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            @RequiresApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            override fun onLayoutChange(
                v: View?, left: Int, top: Int, right: Int, bottom: Int,
                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
            ) {
                // 隐藏页面中显示“QQ浏览器”文字的视图
                val list = ArrayList<View>()
                // FIND_VIEWS_WITH_TEXT collects views whose text contains the string, ignoring
                // case.
                window.decorView.findViewsWithText(list, "QQ浏览器", View.FIND_VIEWS_WITH_TEXT)
                list.size
                if (list.size > 0) {
                    // Only the first match is hidden.
                    val v = list[0]
                    v.visibility = View.GONE
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        mWebView.destroy()
    }
}
