package cn.syvedor.gitchat.features.book

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import cn.syvedor.gitchat.R
import cn.syvedor.gitchat.base.BaseActivity
import cn.syvedor.gitchat.features.book.bean.BookChapterItemBean
import cn.syvedor.gitchat.features.book.bean.ReadBundleBean
import kotlinx.android.synthetic.main.activity_book_read.*

/**
 * Reads one chapter of a book ("data" bundle: "bookid", "bookName", "id" = chapter, "price",
 * "have"). BookReadPresenter loads the chapter page and asks the server about it: a paid chapter
 * the user does not own answers status -2, and the presenter then opens NeedBuyBookActivity. The
 * previous/next buttons go through the same check.
 */
class BookReadActivity(override val layoutId: Int = R.layout.activity_book_read) : BaseActivity(),
    BookReadContract.View {

    private lateinit var mPresenter: BookReadContract.Presenter
    var mReadBundleBean = ReadBundleBean()
    var chapterList: ArrayList<BookChapterItemBean>? = null

    /** Chapter ids of the one shown and of its neighbours; a neighbour is empty at either end. */
    var current: String? = null
    var next: String? = null
    var pre: String? = null

    var section_name: String? = ""

    /** Seconds read since the last report (book_read event). */
    var read_duration = 0
    private var sectionsFree = false

    val handler = Handler(Looper.getMainLooper())
    val mRunnableBook: Runnable = object : Runnable {
        override fun run() {
            read_duration++
            handler.postDelayed(this, 1000)
        }
    }

    /** Requests still running; the loading dialog closes when the last one ends. */
    private var progressCount = 0

    fun is_sections_free(): Boolean {
        return sectionsFree
    }

    fun set_sections_free(free: Boolean) {
        sectionsFree = free
    }

    fun getWebView(): WebView {
        return web_view
    }

    override fun setPresenter(presenter: BookReadContract.Presenter) {
        mPresenter = presenter
    }

    override fun initViews() {
        setPresenter(BookReadPresenter(this))
        iv_return.setOnClickListener { finish() }
        tv_pre.setOnClickListener { mPresenter.getBookTopicBoolean(mReadBundleBean.bookId, pre.toString()) }
        tv_next.setOnClickListener { mPresenter.getBookTopicBoolean(mReadBundleBean.bookId, next.toString()) }
        web_view.settings.javaScriptEnabled = true
        web_view.webViewClient = WebViewClient()
        // The tools make room for the text while reading on, and come back when scrolling back.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            web_view.setOnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
                if (scrollY > oldScrollY) hideTools() else if (scrollY < oldScrollY) showTools()
            }
        }
    }

    override fun initData() {
        mReadBundleBean = mPresenter.getBudleData()
        tv_title.text = mReadBundleBean.bookName
        checkNextOrPre()
        mPresenter.getNet(mReadBundleBean)
    }

    override fun showProgress() {
        progressCount++
        showLoading()
    }

    override fun checkDissMissProgress() {
        progressCount--
        if (progressCount <= 0) {
            progressCount = 0
            hideLoading()
        }
    }

    override fun hideTools() {
        ll_tools.visibility = View.GONE
    }

    override fun showTools() {
        ll_tools.visibility = View.VISIBLE
    }

    /**
     * Offers only the neighbours the book has.
     */
    override fun checkNextOrPre() {
        tv_pre.visibility = if (pre.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        tv_next.visibility = if (next.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
        mPresenter.startReadTime()
    }

    override fun onPause() {
        mPresenter.stopReadTime()
        mPresenter.upSensorBookTime()
        super.onPause()
    }

    override fun onDestroy() {
        handler.removeCallbacks(mRunnableBook)
        web_view.destroy()
        super.onDestroy()
    }
}
