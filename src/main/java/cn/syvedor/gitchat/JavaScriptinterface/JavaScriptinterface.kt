/*
 * Bridges a WebView page to native screens: the page calls the @JavascriptInterface methods with
 * an integer type code, and each method compares it against the constants below to build an
 * Intent, with arguments in a Bundle, and start an activity from mContext. Codes the chosen
 * overload does not handle do nothing. Besides navigation, one code copies text to the clipboard,
 * openImg opens a photo viewer, and the two upload methods only write their arguments to the log.
 */
package cn.syvedor.gitchat.JavaScriptinterface

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.webkit.JavascriptInterface

import cn.syvedor.gitchat.dialog.showGitChatToast
import cn.syvedor.gitchat.features.author.AuthorActivity
import cn.syvedor.gitchat.features.book.Fragment.BookActivity
import cn.syvedor.gitchat.features.chat.ChatDetailsActivity
import cn.syvedor.gitchat.features.courseDetails.ColumnActivity
import cn.syvedor.gitchat.features.creation.v.CreationCenterActivity
import cn.syvedor.gitchat.features.main.PhotoViewActivity
import cn.syvedor.gitchat.features.main.WebViewActivity
import cn.syvedor.gitchat.features.mydata.MyDataActivity
import cn.syvedor.gitchat.features.readcode.ReadCodeActivity
import cn.syvedor.gitchat.features.star.StarActivity
import cn.syvedor.gitchat.features.videoClass.VideoClassActivity
import cn.syvedor.gitchat.features.vip.ToBeVipActivity
import cn.syvedor.gitchat.sensor.sensorsForAuthorWeb

/**
 * web 与 native 交互jsinterface
 * **/
class JavaScriptinterface(var mContext: Context) {

    /**
     * Type codes the page sends as the first argument; in the two-argument overload targetId is an
     * id for most codes, a URL for WITHOUT, HTML for CODEFULL and plain text for CODECOPY.
     */
    var INSIDE = 0//内部文章
        private set
    val WITHOUT = -1//外部连接
    val CHAT = 1//chat
    val COURSE = 2//专栏
    val BOOK = 3//电子书
    val VIP = 4//VIP
    val AUTHOR = 5//作者
    val STAR = 6
    val FANS = 7
    val EDIT = 8//编辑资料
    val CREATION = 9//创作中心
    val VIDEO = 10 //视频课
    val CODEFULL = 11//代码全屏
    val CODECOPY = 12//代码copy

    /**
     * One-argument overload; only VIP, EDIT and CREATION open a screen, with no extras and no
     * NEW_TASK flag.
     */
    @JavascriptInterface
    fun openOtherContent(type: Int) {
        if (type == VIP) {
            var intent = Intent(mContext, ToBeVipActivity::class.java)
            mContext.startActivity(intent)
        }else if (type == EDIT){
            var intent = Intent(mContext, MyDataActivity::class.java)
            mContext.startActivity(intent)
        }else if (type == CREATION){
            var intent = Intent(mContext, CreationCenterActivity::class.java)
            mContext.startActivity(intent)
        }
    }

    /**
     * Two-argument overload; what targetId means depends on type, and most screens read it from a
     * Bundle stored under the extra key "data".
     */
    @JavascriptInterface
    fun openOtherContent(type: Int, targetId: String) {
        if (type == CHAT) {
            val intent = Intent(mContext, ChatDetailsActivity::class.java)
            var bundle = Bundle()
            bundle.putString("id", targetId)
            intent.putExtra("data", bundle)
            // Android requires NEW_TASK when an activity is started from a context that is not an
            // Activity; the BOOK, VIP, WITHOUT, STAR/FANS and EDIT branches start without it.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            mContext.startActivity(intent)
        } else if (type == COURSE) {
            var intent = Intent(mContext, ColumnActivity::class.java)
            var bundle = Bundle()
            bundle.putString("id",targetId)
            // COURSE and VIDEO both pass from=H5 alongside the id.
            bundle.putString("from","H5")
            intent.putExtra("data", bundle)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            mContext.startActivity(intent)
        } else if (type == BOOK) {
            var intent = Intent(mContext, BookActivity::class.java)
            var bundle = Bundle()
            bundle.putString("id", targetId)
            intent.putExtra("data", bundle)
            mContext.startActivity(intent)
        } else if (type == VIP) {
            var intent = Intent(mContext, ToBeVipActivity::class.java)
            mContext.startActivity(intent)
        } else if (type == WITHOUT) {
            // For WITHOUT, targetId is the URL itself, stored under "URL" in a bundle whose extra
            // key is "URLBUNDLE" rather than "data".
            var intent = Intent(mContext, WebViewActivity::class.java)
            var bundle = Bundle()
            bundle.putString("URL", targetId)
            intent.putExtra("URLBUNDLE", bundle)
            mContext.startActivity(intent)
        } else if (type == STAR || type == FANS) {
            var intent = Intent(mContext, StarActivity::class.java)
            var bundle = Bundle()
            bundle.putString("cid", targetId)
            intent.putExtra("data", bundle)
            mContext.startActivity(intent)
        }else if (type == EDIT){
            var intent = Intent(mContext, MyDataActivity::class.java)
            mContext.startActivity(intent)
        }else if (type == VIDEO){
            var intent = Intent(mContext, VideoClassActivity::class.java)
            var bundle = Bundle()
            bundle.putString("id",targetId)
            bundle.putString("from","H5")
            intent.putExtra("data", bundle)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            mContext.startActivity(intent)
        } else if (type == CODEFULL){
            // targetId here is the code's HTML; it is logged in full at error level and passed on
            // as "codeHtml".
            Log.e("upload91921full","全屏: "+targetId)
            var intent = Intent(mContext, ReadCodeActivity::class.java)
            var bundle = Bundle()
            bundle.putString("codeHtml", targetId)
            intent.putExtra("data", bundle)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            mContext.startActivity(intent)
        }else if (type == CODECOPY){
            //第一步:获取剪切板管理器
           val  cm = ClipData.newPlainText("Label",targetId)
            // Copies targetId as plain text labelled "Label", then shows a toast with type 0,
            // which is Toast_Normal.
            val cm1 = mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cm1.setPrimaryClip(cm)
            showGitChatToast(mContext,"代码已复制到剪切板",0)
        }
    }

    /**
     * Four-argument overload, used only for AUTHOR; it returns without opening anything when
     * authorId or authorUrl is null or empty, since TextUtils.isEmpty covers both cases.
     */
    @JavascriptInterface
    fun openOtherContent(type: Int, authorId: String?, authorUrl: String?, authorName: String?) {
        if (type == AUTHOR) {
            if (TextUtils.isEmpty(authorId)) {
                return
            }
            if (TextUtils.isEmpty(authorUrl)) {
                return
            }
            var intent = Intent(mContext, AuthorActivity::class.java)
            var bundle = Bundle()
            bundle.putString("id", authorId)
            bundle.putString("url", authorUrl)
            intent.putExtra("data", bundle)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            mContext.startActivity(intent)
            // authorId is a non-empty parameter by this point, so !! cannot throw; a null
            // authorName is sent as an empty string along with the fixed page label.
            sensorsForAuthorWeb(authorId!!, authorName ?: "", "Chat 文章页")
        }
    }

    /**
     * Opens PhotoViewActivity with the page's string under "imgurl" in the "data" bundle; a null
     * string is stored as a null value.
     */
    @JavascriptInterface
    fun openImg(html: String?) {
        val data = Bundle()
        data.putString("imgurl", html)
        var intent = Intent(mContext, PhotoViewActivity::class.java)
        if (data.size() != 0) {
            intent.putExtra("data", data)
        }
        mContext.startActivity(intent)
    }

    /**
     * Only logs the three values; nothing is stored or sent.
     */
    @JavascriptInterface
    fun uploadSchedulesColumn(cId: String, sID: String, schedule:Int) {
        Log.e("upload9192column", cId+"--"+sID+"+++++"+schedule)

    }

    /**
     * Like the method above, this only logs the id and the value.
     */
    @JavascriptInterface
    fun uploadScheduleChat(cId: String, schedule:Int) {
        Log.e("upload9192chat", cId+"--"+schedule)

    }
}
