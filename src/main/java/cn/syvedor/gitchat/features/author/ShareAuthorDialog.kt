/*
 * Shows a full-width share sheet at the bottom of the screen, with one button per share target
 * plus a cancel area. Tapping a platform records a "share" analytics event with the share data's
 * title, then hands the same data to OnekeyShare for that platform. setData must run before any
 * platform button is tapped, because shareBean is lateinit and both steps read it. Every click,
 * including cancel, is also passed to the auto-track helper.
 */
package cn.syvedor.gitchat.features.author

import android.app.Dialog
import android.content.Context
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import cn.syvedor.gitchat.R
import cn.syvedor.gitchat.features.courseDetails.bean.ShareBean
import cn.sharesdk.onekeyshare.OnekeyShare
import cn.sharesdk.sina.weibo.SinaWeibo
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import org.json.JSONException
import org.json.JSONObject

/**
 * 分享 dialog
 */
class ShareAuthorDialog(context: Context) : Dialog(context), View.OnClickListener {

    /**
     * Inflated without a parent, so the dialog's gravity and width come from the window settings
     * made in init.
     */
    private val mRootView = LayoutInflater.from(context).inflate(R.layout.share_course, null)
    /**
     * Returns the dialog itself, so a call such as setData(bean).show() can be chained.
     */
    fun setData(shareBean: ShareBean) = apply {
        this.shareBean = shareBean
    }
    /**
     * Reading it before setData throws UninitializedPropertyAccessException.
     */
    private lateinit var shareBean: ShareBean
    /**
     * 微信好友
     */
    private val rlWx: RelativeLayout = mRootView.findViewById(R.id.rl_wx)
    /**
     * 朋友圈
     */
    private val rlPengyouquan: RelativeLayout = mRootView.findViewById(R.id.rl_pengyouquan)
    /**
     * 微博
     */
    private val rlWeibo: RelativeLayout = mRootView.findViewById(R.id.rl_weibo)
    /**
     * qq好友
     */
    private val rlQq: RelativeLayout = mRootView.findViewById(R.id.rl_qq)
    /**
     * 停课不停学
     */
    private val rlStopStart: RelativeLayout = mRootView.findViewById(R.id.rl_stop_start)
    /**
     * 取消
     */
    private val rlDismiss: RelativeLayout = mRootView.findViewById(R.id.rl_all)

    /**
     * Runs after the property initializers above, so every button already exists when its listener
     * is attached.
     */
    init {

        setContentView(mRootView)
        window?.setGravity(Gravity.BOTTOM)

        window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes?.horizontalMargin = 0F

        rlWx.setOnClickListener(this)
        rlPengyouquan.setOnClickListener(this)
        rlWeibo.setOnClickListener(this)
        rlQq.setOnClickListener(this)
        rlStopStart.setOnClickListener(this)
        rlDismiss.setOnClickListener(this)
    }

    /**
     * Sends the three values as properties of a "share" event. A JSONException is logged and
     * swallowed, so the share still opens.
     */
    private fun sensorsForShare(content_type: String, content_title: String, share_method: String) {
        try {
            Log.e("sensorLog", "share", null)
            val properties = JSONObject()
            properties.put("content_type", content_type)
            properties.put("content_title", content_title)
            properties.put("share_method", share_method)

            SensorsDataAPI.sharedInstance().track("share", properties)
        } catch (e: JSONException) {
            Log.e("sensorLog", "share" + "---ERROR:" + e.message, null)
            e.printStackTrace()
        }

    }

    private fun showShare(platform: String) {
        // The dialog closes first, and OnekeyShare is then shown with the dialog's context.
        dismiss()
        val dataBean = shareBean.data.getData()//dataBean里面是分享的信息

        val oks = OnekeyShare()
        oks.setPlatform(platform)
        //关闭sso授权
        oks.disableSSOWhenAuthorize()
        oks.setTitle(dataBean.getTitle())//分享信息的标题
        oks.setText(dataBean.getContent())//分享信息的文字内容
        oks.setImageUrl(dataBean.getImageUrl())//分享信息的图片链接
        oks.setSiteUrl("https://share-site.example/")//分享链接
        oks.setText(dataBean.getContent())

        // QQ gets the link as the title's hyperlink, while every other platform gets it as the
        // plain share URL.
        if (platform == QQ.NAME) {
            oks.setTitleUrl(dataBean.getUrl())// 标题的超链接
        } else {
            oks.setUrl(dataBean.getUrl())//分享链接
        }
        // 启动分享GUI
        oks.show(context)
    }

    /**
     * A null view gives a null id and matches no branch, so only the auto-track call below runs.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rl_wx//微信好友
            -> {
                sensorsForShare("作者", shareBean.data.getData().getTitle(), "微信朋友")
                showShare(Wechat.NAME)
            }

            R.id.rl_pengyouquan//微信朋友圈
            -> {
                sensorsForShare("作者", shareBean.data.getData().getTitle(), "微信朋友圈")
                showShare(WechatMoments.NAME)
            }
            R.id.rl_weibo//新浪微博
            -> {
                sensorsForShare("作者", shareBean.data.getData().getTitle(), "微博")
                showShare(SinaWeibo.NAME)
            }
            R.id.rl_qq//qq
            -> {
                sensorsForShare("作者", shareBean.data.getData().getTitle(), "QQ")
                showShare(QQ.NAME)
            }
            R.id.rl_all -> dismiss()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
