/*
 * Shows the user's books as a single-column list that fills from the bookStore request on
 * pull-to-refresh. initData builds the adapter over mDataBeans, sets up the empty view and item
 * clicks, then calls setupRefresh, which starts a refresh and registers fetchBooks as its handler.
 * fetchBooks replaces mDataBeans and hands the same list to the adapter. The empty view's button
 * calls a GoAllBookCallBack that the host sets beforehand.
 */
package cn.syvedor.gitchat.features.book

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import cn.syvedor.gitchat.R
import cn.syvedor.gitchat.base.BaseFragment
import cn.syvedor.gitchat.features.book.Fragment.BookActivity
import cn.syvedor.gitchat.features.book.adapter.MyBooksAdapter
import cn.syvedor.gitchat.features.book.bean.BookDataBean
import cn.syvedor.gitchat.features.book.bean.BookItemBean
import cn.syvedor.gitchat.features.main.MainActivity

import kotlinx.android.synthetic.main.fragment_part_classify.*

import unnamed.RetrofitFactory
import unnamed.ResponseHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.Observer
import io.reactivex.schedulers.Schedulers

/**
 * 描述： 我的书籍
 */
class MyBooksFragment : BaseFragment() {

    /**
     * The list the click handler indexes by position, so it must stay the same list the adapter
     * shows.
     */
    var mDataBeans: ArrayList<BookItemBean> = arrayListOf()

    /**
     * Stays null until setGoAllBookCallBack is called, and the empty-view button then does
     * nothing.
     */
    private var goAllBookCallBack: GoAllBookCallBack? = null
    lateinit var hda: MyBooksAdapter

    override fun getLayoutId(): Int = R.layout.fragment_part_classify

    override fun initView(view: View?) {
    }

    override fun initData() {
        // A span count of 1 gives one item per row.
        rv_part_classify.layoutManager = GridLayoutManager(activity, 1);
        hda = MyBooksAdapter(R.layout.item_book, mDataBeans)
        rv_part_classify.adapter = hda
        hda!!.bindToRecyclerView(rv_part_classify)
        // The empty layout shows whenever the list has no items, including before the first fetch
        // returns.
        hda!!.setEmptyView(R.layout.item_empty_learning)
        val emptyView = hda.getEmptyView()
        val mTextView = emptyView.findViewById<View>(R.id.tv_text) as TextView
        mTextView.text = "还没有书籍哦 选择合适的书籍~"
        val mTextSee = emptyView.findViewById<View>(R.id.bt_see) as Button
        mTextSee.text = "去书桌看看"
        mTextSee.setOnClickListener {
            goAllBookCallBack?.onGoAllBook()
        }
        hda.setOnItemClickListener { adapter, view, position ->
            val intent = Intent(activity, BookActivity::class.java)
            val bundle = Bundle()
            // The position comes from the adapter, so this lookup depends on mDataBeans matching
            // the adapter's data.
            bundle.putString("id", mDataBeans[position].id.toString() + "")
            intent.putExtra("data", bundle)
            startActivity(intent)
        }

        setupRefresh()
    }

    private fun setupRefresh() {
        // Starts a refresh right away so the list loads without a user pull, and turns off
        // load-more because the request returns the whole list at once.
        refreshLayout.autoRefresh()
        refreshLayout.setOnRefreshListener { fetchBooks() }
        refreshLayout.setEnableLoadMore(false)
    }

    override fun initListener() {
    }

    /**
     * Runs the request on the IO scheduler and delivers its result on the main thread, where the
     * views and adapter can be touched.
     */
    private fun fetchBooks() {
        val apiClient = RetrofitFactory.getInstance(MainActivity.TAG)
        apiClient.bookStore
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<BookDataBean> {
                    override fun onNext(bean: BookDataBean) {
                        // The spinner stops before the response is checked, so it also ends when
                        // the response is rejected.
                        refreshLayout?.finishRefresh()
                        // If the response is treated as an error, the method returns early and the
                        // old list stays on screen.
                        if (ResponseHelper.handleError(context, bean)) {
                            return;
                        }
                        val model = bean.data
                        val books = model.data
                        // Reassigns the field, then passes that same list to setNewData, so click
                        // positions keep pointing at the shown items.
                        mDataBeans = books as ArrayList<BookItemBean>
                        hda.setNewData(mDataBeans)
                        hda.notifyDataSetChanged()
                    }

                    // Network or parse failures stop the spinner and show a toast only if the
                    // fragment still has a context.
                    override fun onError(e: Throwable) {
                        refreshLayout?.finishRefresh()
                        context?.let {
                            ResponseHelper.showToast(it, "服务器错误,请稍后再试", -1)
                        }
                    }

                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }
                })
    }

    /**
     * Implemented by the host so the empty-state button can send the user to the full book list.
     */
    interface GoAllBookCallBack {
        fun onGoAllBook()
    }

    fun setGoAllBookCallBack(goAllBookCallBack: GoAllBookCallBack) {
        this.goAllBookCallBack = goAllBookCallBack
    }
}
