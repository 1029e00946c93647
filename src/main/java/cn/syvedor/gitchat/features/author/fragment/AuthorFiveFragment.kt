/*
 * Lists the chats an author liked, one page per request. page holds the last page shown:
 * initListener asks for page 1 and each scroll to the end asks for page + 1. loadLikes moves page
 * only on a good answer, replacing the rows for page 1 and appending them otherwise; an empty
 * page, a failed answer or an error ends load-more. Both loads call adapter!!, so initData must
 * have run before initListener.
 */
package cn.syvedor.gitchat.features.author.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.syvedor.gitchat.R
import cn.syvedor.gitchat.base.BaseActivity
import cn.syvedor.gitchat.base.BaseFragment
import cn.syvedor.gitchat.features.author.adapter.AuthorChatItemAdapter
import cn.syvedor.gitchat.features.author.bean.AuthorChatItemBean
import cn.syvedor.gitchat.features.author.bean.AuthorFiveBean
import cn.syvedor.gitchat.features.chat.ChatDetailsActivity
import kotlinx.android.synthetic.main.fragment_recycle_no_refresh.*
import unnamed.ApiClientHolder
import unnamed.ResponseHelper
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Shows the chats one author liked (tab 2 of AuthorActivity), a page at a time as the list is
 * scrolled to its end; a row opens the chat.
 */
class AuthorFiveFragment() : BaseFragment() {
    // Kept in the arguments, so the fragment the system re-creates after a restart shows the
    // same author.
    constructor(authorId: String) : this() {
        arguments = Bundle().apply { putString("authorId", authorId) }
    }

    private val authorId: String get() = requireArguments().getString("authorId")!!

    /**
     * One instance for the fragment's life: page 1 clears and refills it instead of replacing it,
     * and the click listener reads rows from it by position.
     */
    private val dataBeans: ArrayList<AuthorChatItemBean> = ArrayList()
    private var adapter: AuthorChatItemAdapter? = null
    private var page = 1

    override fun getLayoutId(): Int {
        return R.layout.fragment_recycle_no_refresh
    }

    override fun initView(view: View) {
    }

    override fun initData() {
        rv!!.layoutManager = LinearLayoutManager(activity)
        adapter = AuthorChatItemAdapter(R.layout.item_author_chat, dataBeans)
        rv!!.adapter = adapter
        adapter!!.bindToRecyclerView(rv)
        adapter!!.setEmptyView(R.layout.item_empty_author)
        // Fires when the list is scrolled to its end while load-more is still open; it asks for
        // the page after the last one shown.
        adapter!!.setOnLoadMoreListener({ loadLikes(page + 1) }, rv)
        adapter!!.setOnItemClickListener { _, _, i: Int ->
            val bundle = Bundle()
            bundle.putString("id", dataBeans[i].id)
            val intent = Intent(context, ChatDetailsActivity::class.java)
            intent.putExtra("data", bundle)
            startActivity(intent)
        }
    }

    /**
     * Page 1 replaces the list, later pages are appended; an empty page or a failure ends the loading.
     */
    private fun loadLikes(pageToLoad: Int) {
        ApiClientHolder.getApi(BaseActivity.TAG).getAuthorLikes(authorId, pageToLoad)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<AuthorFiveBean> {
                override fun onSubscribe(d: Disposable) {
                }

                // On an error the footer is ended as well, so scrolling does not ask again for the
                // page that failed.
                override fun onError(e: Throwable) {
                    adapter!!.loadMoreEnd()
                    context?.let { ResponseHelper.showMessage(it, "服务器错误,请稍后再试", -1) }
                }

                override fun onComplete() {
                }

                override fun onNext(dataBean: AuthorFiveBean) {
                    if (ResponseHelper.isErrorResponse(context, dataBean)) {
                        adapter!!.loadMoreEnd()
                        return
                    }
                    val items = dataBean.data.data ?: emptyList()
                    // Set only here, so after a failure page still names the last page shown.
                    page = pageToLoad
                    if (pageToLoad == 1) {
                        dataBeans.clear()
                        dataBeans.addAll(items)
                        adapter!!.setNewData(dataBeans)
                    } else {
                        adapter!!.addData(items)
                    }
                    // For example, pages 1 and 2 held rows and page 3 comes back empty: page
                    // becomes 3, loadMoreEnd shows the end of the list, and no page 4 is asked
                    // for.
                    if (items.isEmpty()) {
                        adapter!!.loadMoreEnd()
                    } else {
                        adapter!!.loadMoreComplete()
                    }
                }
            })
    }

    override fun initListener() {
        loadLikes(1)
    }
}
