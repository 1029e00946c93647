/*
 * Lists the chats of the author whose id is in the fragment's arguments, fetched in one request
 * with no paging. initData builds the list and its adapter, then initListener starts loadChats,
 * whose answer replaces dataBeans and the adapter's rows. loadChats calls adapter!!, so initData
 * has to have run first. A tapped row's id is sent to ChatDetailsActivity in the "data" bundle.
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
import cn.syvedor.gitchat.features.author.bean.AuthorChatsBean
import cn.syvedor.gitchat.features.chat.ChatDetailsActivity
import kotlinx.android.synthetic.main.fragment_recycle_no_refresh.*
import unnamed.ApiClientHolder
import unnamed.ResponseHelper
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Shows the chats of one author (tab 0 of AuthorActivity); a row opens the chat.
 */
class AuthorChatsFragment() : BaseFragment() {
    // Kept in the arguments, so the fragment the system re-creates after a restart shows the
    // same author.
    constructor(authorId: String) : this() {
        arguments = Bundle().apply { putString("authorId", authorId) }
    }

    /**
     * requireArguments throws when no arguments were set, so a fragment built with the empty
     * constructor fails on first use; the !! fails the same way when "authorId" is missing.
     */
    private val authorId: String get() = requireArguments().getString("authorId")!!

    private var dataBeans: ArrayList<AuthorChatItemBean>? = null
    private var adapter: AuthorChatItemAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_recycle_no_refresh
    }

    override fun initView(view: View) {
    }

    override fun initData() {
        dataBeans = ArrayList()
        rv!!.layoutManager = LinearLayoutManager(activity)
        adapter = AuthorChatItemAdapter(R.layout.item_author_chat, dataBeans)
        rv!!.adapter = adapter
        // Binding the adapter comes before setEmptyView with a layout id, which inflates the empty
        // view into the bound RecyclerView.
        adapter!!.bindToRecyclerView(rv)
        adapter!!.setEmptyView(R.layout.item_empty_author)
        adapter!!.setOnItemClickListener { _, _, i: Int ->
            val bundle = Bundle()
            bundle.putString("id", dataBeans!![i].id)
            val intent = Intent(context, ChatDetailsActivity::class.java)
            intent.putExtra("data", bundle)
            startActivity(intent)
        }
    }

    private fun loadChats() {
        ApiClientHolder.getApi(BaseActivity.TAG).getAuthorChats(authorId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<AuthorChatsBean> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onError(e: Throwable) {
                    // context is null once the fragment is detached, so a late failure shows
                    // nothing; the list keeps its earlier rows.
                    context?.let { ResponseHelper.showMessage(it, "服务器错误,请稍后再试", -1) }
                }

                override fun onComplete() {
                }

                override fun onNext(dataBean: AuthorChatsBean) {
                    if (ResponseHelper.isErrorResponse(context, dataBean)) {
                        return
                    }
                    // A null list in the answer becomes an empty one, so the empty view shows. The
                    // click listener reads rows from this new list, so it must be the one given to
                    // setNewData.
                    dataBeans = ArrayList(dataBean.data.data ?: emptyList())
                    adapter!!.setNewData(dataBeans)
                }
            })
    }

    override fun initListener() {
        loadChats()
    }
}
