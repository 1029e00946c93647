/*
 * parseIntent has to run before initView, because initView uses chatId and chatTitle to set the
 * title, load the article page and configure the adapter. initData then starts five independent
 * requests, and each fills one part of that adapter when it answers. replies holds the discussions
 * loaded last, and row clicks index into it. Applauding a reply, and returning from the details or
 * reply screen, both reload the first page of discussions, which keeps the list in step with the
 * server. Every request drops its errors silently in onError.
 */
package cn.syvedor.gitchat.features.chatread

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.syvedor.gitchat.R
import cn.syvedor.gitchat.base.BaseActivity
import cn.syvedor.gitchat.bean.NormalBean
import cn.syvedor.gitchat.features.chat.bean.ChatFavBean
import cn.syvedor.gitchat.features.chat.bean.ChatOtherBean
import cn.syvedor.gitchat.features.chatAndCouresFragment.bean.ChatListBean
import cn.syvedor.gitchat.features.chatdiscussion.ChatDiscussionDetailsActivity
import cn.syvedor.gitchat.features.chatdiscussion.ChatDiscussionReplyActivity
import cn.syvedor.gitchat.features.learning.bean.ReplyAllCodeBean
import cn.syvedor.gitchat.features.learning.bean.ReplyBaseBean
import cn.syvedor.gitchat.util.NetKeyUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import unnamed.ApiClientHolder
import unnamed.ApiEnvironment
import io.reactivex.Observer
import unnamed.H5Bridge
import unnamed.ResponseHelper

/**
 * Reads a chat's article: the article page in a web view, then the like and tag row, the
 * recommended chats and the discussions (ChatAndRecommendAndCommentAdapterNew), with a bar to
 * write a comment. Opened with a "data" bundle: "id" (the chat), "title", "bean" and, for the
 * transcript, "index" "1", which scrolls to the discussions.
 */
class ChatReadActivityKt(override val layoutId: Int = R.layout.activity_chat_read) : BaseActivity() {
    /**
     * Stays empty when the bundle or its id is missing; the requests still go out, with an empty
     * id.
     */
    private var chatId = ""
    private var chatTitle = ""
    /**
     * Only the value "1" has an effect. loadDiscussions clears it after the first scroll, so later
     * reloads leave the reading position where it is.
     */
    private var index: String? = null
    /**
     * Each discussion load replaces this list rather than appending to it. The same list goes to
     * the adapter, so click positions map into exactly what is shown.
     */
    private var replies = ArrayList<ReplyBaseBean>()
    /**
     * Set in initView. Every load callback uses it, so initData must run after initView.
     */
    private lateinit var adapter: ChatAndRecommendAndCommentAdapterNew

    override fun parseIntent() {
        val bundle = intent.getBundleExtra("data")
        if (bundle != null) {
            chatId = bundle.getString("id") ?: ""
            chatTitle = bundle.getString("title") ?: ""
            index = bundle.getString("index")
        }
    }

    override fun initView() {
        findViewById<TextView>(R.id.tv_title).text = chatTitle
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<View>(R.id.tv_comment).setOnClickListener { openReply() }
        val webView = findViewById<WebView>(R.id.web_view)
        webView.settings.javaScriptEnabled = true
        webView.addJavascriptInterface(H5Bridge(this), "android")
        // Only the site's own pages load here with the "android" bridge; other links open in the
        // browser.
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // Only hosts are compared, so scheme and path don't matter: http and https links
                // to the base host both stay in the web view.
                if (Uri.parse(url).host == Uri.parse(ApiEnvironment.getBaseUrl()).host) return false
                // Returning true keeps the web view from loading the link itself after handing it
                // to another app.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                return true
            }
        }
        // The headers from NetKeyUtils go with this first load only; the web view makes later
        // navigations inside the page without them.
        webView.loadUrl(ApiEnvironment.getBaseUrl() + "page/chatArticle/" + chatId, NetKeyUtils.getHeader())

        adapter = ChatAndRecommendAndCommentAdapterNew(this)
        adapter.setChatInfo(chatId, chatTitle)
        // Positions count the three fixed rows above the discussions.
        adapter.setOnItemClickListener(object : ChatAndRecommendAndCommentAdapterNew.ItemActionListener {
            override fun onClickGoActivity(position: Int) {
                // Example: the first discussion is at adapter position 3, so replies[0] is opened.
                openDiscussion(replies[position - 3])
            }

            override fun onClickGiveFive(position: Int) {
                giveFive(replies[position - 3])
            }
        })
        val rv = findViewById<RecyclerView>(R.id.rv)
        rv.layoutManager = LinearLayoutManager(this)
        // The outer NestedScrollView does all the scrolling, so rv.top is a position within that
        // scroll view's content.
        rv.isNestedScrollingEnabled = false
        rv.adapter = adapter
    }

    /**
     * The five requests run in parallel and can finish in any order. Each one fills only its own
     * part of the adapter, so their order doesn't matter.
     */
    override fun initData() {
        loadLikes()
        loadTags()
        loadRecommend()
        loadDiscussions()
        markRead()
    }

    private fun loadLikes() {
        ApiClientHolder.getApi(BaseActivity.TAG).getChatFav(chatId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ChatFavBean> {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onNext(bean: ChatFavBean) {
                        // On a failed status or a null like object, the like row stays as the
                        // adapter already has it.
                        val fav = if (ResponseHelper.isFailed(bean)) null else bean.data.data
                        if (fav != null) adapter.setLikeState(fav.isLiked, fav.likeNum)
                    }

                    override fun onError(e: Throwable) {}
                    override fun onComplete() {}
                })
    }

    private fun loadTags() {
        ApiClientHolder.getApi(BaseActivity.TAG).getChatArticlePage(chatId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ChatOtherBean> {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onNext(bean: ChatOtherBean) {
                        // The tags come from the article page request; a null data or a null tag
                        // list leaves the tag row unchanged.
                        val tags = if (ResponseHelper.isFailed(bean)) null else bean.data.data?.tags
                        if (tags != null) adapter.setTagList(tags)
                    }

                    override fun onError(e: Throwable) {}
                    override fun onComplete() {}
                })
    }

    private fun loadRecommend() {
        ApiClientHolder.getApi(BaseActivity.TAG).getChatRecommend(chatId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ChatListBean> {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onNext(bean: ChatListBean) {
                        val list = if (ResponseHelper.isFailed(bean)) null else bean.data.data
                        // Copies the answer into a new ArrayList before handing it to the adapter.
                        if (list != null) adapter.setRecommendList(ArrayList(list))
                    }

                    override fun onError(e: Throwable) {}
                    override fun onComplete() {}
                })
    }

    private fun loadDiscussions() {
        val map = HashMap<String, String>()
        map["activityId"] = chatId
        // Asks for the first page with a limit of 20; nothing here requests any later page.
        map["page"] = "1"
        map["limit"] = "20"
        ApiClientHolder.getApi(BaseActivity.TAG).getDiscussions(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ReplyAllCodeBean> {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onNext(bean: ReplyAllCodeBean) {
                        if (ResponseHelper.isFailed(bean)) return
                        // A missing list becomes an empty one, so the adapter is cleared instead
                        // of keeping the old replies.
                        replies = bean.data.data ?: ArrayList()
                        adapter.setReplyList(replies)
                        if (index == "1") {
                            index = null
                            val scrollView = findViewById<NestedScrollView>(R.id.scroll_view)
                            // Posted so that it runs after the pending layout pass; rv.top is then
                            // read once the content above rv has been laid out.
                            scrollView.post { scrollView.scrollTo(0, findViewById<View>(R.id.rv).top) }
                        }
                    }

                    override fun onError(e: Throwable) {}
                    override fun onComplete() {}
                })
    }

    /**
     * Tells the server the article was opened, so it leaves the unread reading list.
     */
    private fun markRead() {
        val map = HashMap<String, String>()
        map["activityId"] = chatId
        ApiClientHolder.getApi(BaseActivity.TAG).markArticleRead(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<NormalBean> {
                    override fun onSubscribe(d: Disposable) {}
                    // The answer is ignored; neither success nor failure changes the screen.
                    override fun onNext(bean: NormalBean) {}
                    override fun onError(e: Throwable) {}
                    override fun onComplete() {}
                })
    }

    private fun giveFive(reply: ReplyBaseBean) {
        val map = HashMap<String, String>()
        map["discussId"] = reply.id
        val api = ApiClientHolder.getApi(BaseActivity.TAG)
        // isLiked 1 means the user has already applauded, so a tap withdraws the applause; any
        // other value adds it.
        val call = if (reply.isLiked == 1) api.cancelApplaud(map) else api.applaud(map)
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<NormalBean> {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onNext(bean: NormalBean) {
                        // Reloads only when hasError reports no error. The whole first page is
                        // fetched again to show the new counts, rather than updating the row in
                        // place.
                        if (!ResponseHelper.hasError(this@ChatReadActivityKt, bean)) loadDiscussions()
                    }

                    override fun onError(e: Throwable) {}
                    override fun onComplete() {}
                })
    }

    private fun openDiscussion(reply: ReplyBaseBean) {
        val bundle = Bundle()
        bundle.putString("id", reply.id)
        bundle.putString("activityId", chatId)
        val intent = Intent(this, ChatDiscussionDetailsActivity::class.java)
        intent.putExtra("data", bundle)
        // onActivityResult doesn't check the request code, so this value doesn't change what
        // happens on return.
        startActivityForResult(intent, ChatDiscussionDetailsActivity.RESULT_DATA_UPDATED)
    }

    private fun openReply() {
        val bundle = Bundle()
        bundle.putString("activityId", chatId)
        val intent = Intent(this, ChatDiscussionReplyActivity::class.java)
        intent.putExtra("data", bundle)
        startActivityForResult(intent, ChatDiscussionReplyActivity.resultCodeReply)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads the discussions after every return, whatever the result code and even on cancel,
        // so new replies and likes appear.
        loadDiscussions()
    }
}
