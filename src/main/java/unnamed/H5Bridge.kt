/*
 * Turns taps in a web page into native screen launches. Every method here carries
 * @JavascriptInterface, so page script can call it once an instance is added to a WebView. Each
 * openOtherContent overload compares an integer type code against the constants below and builds
 * an Intent. It usually packs the target id into a Bundle sent as the "data" extra, then starts
 * the screen from the held Context. The overloads differ by arguments: no id (VIP, EDIT,
 * CREATION), one string (most codes, plus clipboard copy), and author fields (AUTHOR only). A code
 * with no branch in the called overload does nothing.
 */
package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.webkit.JavascriptInterface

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

/**
 * H5标签跳转
 * type 区分跳转类型，1-Chat，2-Column,3-book等等
 */
class H5Bridge(var mContext: Context) {

    /**
     * Type codes the page passes as type, so they must match the numbers used by the page script.
     * INSIDE has no branch in any overload, and STAR and FANS lead to the same screen.
     */
    val INSIDE = 0
    val WITHOUT = -1
    val CHAT = 1
    val COURSE = 2
    val BOOK = 3
    val VIP = 4
    val AUTHOR = 5
    val STAR = 6
    val FANS = 7
    val EDIT = 8
    val CREATION = 9
    val VIDEO = 10
    val CODEFULL = 11
    val CODECOPY = 12

    /**
     * 点击图片放大显示
     */
    @JavascriptInterface
    fun openImg(html: String?) {
        // The page supplies the image address, which is stored under "imgurl" in a bundle sent as
        // the "data" extra. A null address is stored as null rather than rejected.
        var bundle: Bundle? = null
        bundle = Bundle()
        bundle!!.putString("imgurl", html)
        val imgIntent = Intent(mContext, PhotoViewActivity::class.java)
        if (bundle!!.size() != 0) {
            imgIntent.putExtra("data", bundle)
        }
        mContext.startActivity(imgIntent)
    }

    /**
     * H5标签调用,跳转到type对应的页面
     *
     * @param type
     */
    @JavascriptInterface
    fun openOtherContent(type: Int) {
        // Only VIP, EDIT and CREATION are handled without an id; any other type returns without
        // launching anything.
        if (type == VIP) {
            val mIntent = Intent(mContext, ToBeVipActivity::class.java)
            mContext.startActivity(mIntent)
        } else if (type == EDIT) {
            val intent = Intent(mContext, MyDataActivity::class.java)
            mContext.startActivity(intent)
        } else if (type == CREATION) {
            var intent = Intent(mContext, CreationCenterActivity::class.java)
            mContext.startActivity(intent)
        }
    }

    @JavascriptInterface
    fun uploadScheduleChat(cId: String, schedule: Int) {
        // Joins the two arguments into one text, e.g. cId "c1" and schedule 30 give "c1--30".
        val progress = "$cId--$schedule"

    }

    @JavascriptInterface
    fun uploadSchedulesColumn(cId: String, sID: String, schedule: Int) {
        // For example, cId "c1", sID "s2" and schedule 30 give "c1--s2+++++30".
        val progress = "$cId--$sID+++++$schedule"
    }

    /**
     * @param type
     * @param targetId 数据 主要是 type是1的时候用于判断跳转 chatId
     */
    @JavascriptInterface
    fun openOtherContent(type: Int, targetId: String) {
        if (type == CHAT) {// chat 数据是chatId
            val intent = Intent(mContext, ChatDetailsActivity::class.java)
            val bundle = Bundle()
            bundle.putString("id", targetId)
            intent.putExtra("data", bundle)
            // NEW_TASK lets startActivity succeed when mContext is not an Activity. The CHAT,
            // COURSE, VIDEO, CODEFULL and AUTHOR launches set it.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            mContext.startActivity(intent)
        } else if (type == COURSE) { //column

            val mIntent = Intent(mContext, ColumnActivity::class.java)
            val bundle = Bundle()
            bundle.putString("id", targetId)
            // Besides the column id, marks the launch origin as "H5" under "from"; the VIDEO
            // branch does the same.
            bundle.putString("from", "H5")

            mIntent.putExtra("data", bundle)
            mIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            mContext.startActivity(mIntent)
        } else if (type == BOOK) { //book
            val bookIntent = Intent(mContext, BookActivity::class.java)
            val bundle = Bundle()
            bundle.putString("id", targetId)
            bookIntent.putExtra("data", bundle)
            mContext.startActivity(bookIntent)
        } else if (type == VIP) {
            val intent = Intent(mContext, ToBeVipActivity::class.java)
            mContext.startActivity(intent)
        } else if (type == WITHOUT)
            // For WITHOUT, targetId is a web address, stored under "URL" in a bundle sent as the
            // "URLBUNDLE" extra instead of "data". run executes its block at once, so it serves as
            // this branch's body, and the next else still chains onto this if.
            run { //网页
                val intent = Intent(mContext, WebViewActivity::class.java)
                val bundle = Bundle()
                bundle.putString("URL", targetId)
                intent.putExtra("URLBUNDLE", bundle)
                mContext.startActivity(intent)
            }
        else if (type == STAR || type == FANS)
            run {
                val intent = Intent(mContext, StarActivity::class.java)
                val bundle = Bundle()
                // STAR and FANS share StarActivity, and the id travels under "cid" rather than
                // "id".
                bundle.putString("cid", targetId)
                intent.putExtra("data", bundle)
                mContext.startActivity(intent)
            }
        else if (type == EDIT) {
            val intent = Intent(mContext, MyDataActivity::class.java)
            mContext.startActivity(intent)
        } else if (type == VIDEO) {
            val intent = Intent(mContext, VideoClassActivity::class.java)
            val bundle1 = Bundle()
            bundle1.putString("id", targetId)
            bundle1.putString("from", "H5")
            intent.putExtra("data", bundle1)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            mContext.startActivity(intent)
        } else if (type == CODEFULL) { //代码标签
            val fullScreenText = "全屏: $targetId"
            // Here targetId is the code block's HTML text, passed as "codeHtml" instead of an id.
            val intent = Intent(mContext, ReadCodeActivity::class.java)
            val bundle = Bundle()
            bundle.putString("codeHtml", targetId)
            intent.putExtra("data", bundle)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            mContext.startActivity(intent)
        } else if (type == CODECOPY) {
            // Puts targetId on the system clipboard as plain text, replacing whatever clip was
            // there, then shows a confirmation toast.
            val clipData = ClipData.newPlainText("Label", targetId)
            val clipboardManager =
                mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboardManager.setPrimaryClip(clipData)
            ResponseHelper.showToast(mContext, "代码已复制到剪切板", 0);
        }
    }

    /**
     * 点击人名跳转作者名片页面
     *
     * @param type
     * @param authorId
     * @param authorUrl
     */
    @JavascriptInterface
    fun openOtherContent(type: Int, authorId: String?, authorUrl: String?, authorName: String?) {
        // Only AUTHOR is handled. TextUtils.isEmpty is true for both null and "", so a missing id
        // or url returns before any launch or tracking.
        if (type == AUTHOR) {
            if (TextUtils.isEmpty(authorId)) return
            if (TextUtils.isEmpty(authorUrl)) return
            val intent = Intent(mContext, AuthorActivity::class.java)
            val bundle1 = Bundle()
            bundle1.putString("id", authorId)
            bundle1.putString("url", authorUrl)

            intent.putExtra("data", bundle1)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

            mContext.startActivity(intent)
            // The click is recorded only after the launch. authorId passed the emptiness check
            // above, so !! cannot throw, and a null authorName is sent as "".
            AnalyticsHelper.trackAuthorClick(authorId!!, authorName ?: "", "Chat 文章页")
        }
    }
}
