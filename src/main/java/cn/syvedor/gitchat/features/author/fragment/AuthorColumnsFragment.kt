/*
 * Loads one author's columns into a one-column list and opens a column's detail screen when a row
 * is tapped. The author id travels in the fragment arguments. initData builds an empty list, the
 * adapter and the tap handler, and initListener starts a request whose result replaces the list on
 * the main thread. The response handler calls the adapter through !!, so initData must already
 * have run when a response arrives.
 */
package cn.syvedor.gitchat.features.author.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import butterknife.ButterKnife
import butterknife.Unbinder
import cn.syvedor.gitchat.R
import cn.syvedor.gitchat.base.BaseFragment
import cn.syvedor.gitchat.features.author.adapter.AuthorColumnAdapter
import cn.syvedor.gitchat.features.author.bean.AuthorColumnBean
import cn.syvedor.gitchat.features.author.bean.AuthorColumnItemBean
import cn.syvedor.gitchat.features.courseDetails.ColumnActivity
import cn.syvedor.gitchat.features.main.MainActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlinx.android.synthetic.main.fragment_recycle_no_refresh.*
import unnamed.ApiClientHolder
import unnamed.ResponseHelper
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class AuthorColumnsFragment() : BaseFragment() {
    // Kept in the arguments, so the fragment the system re-creates after a restart shows the
    // same author.
    constructor(authorId: String) : this() {
        arguments = Bundle().apply { putString("authorId", authorId) }
    }

    /**
     * Read again on every access, not cached. It throws if the arguments or the authorId key are
     * missing, so only an instance made with the one-argument constructor, or re-created from one,
     * can load.
     */
    private val authorId: String get() = requireArguments().getString("authorId")!!

    private lateinit var unbinder: Unbinder
    private var dataBeans: ArrayList<AuthorColumnItemBean>? = null
    private var adapter: AuthorColumnAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_recycle_no_refresh
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The !! throws if BaseFragment returned no view.
        unbinder = ButterKnife.bind(this, view!!)
        return view
    }

    override fun initView(view: View) {
    }


    override fun initData() {
        dataBeans = ArrayList()
        // A grid with a single span lays the rows out as a plain vertical list.
        rv!!.layoutManager = GridLayoutManager(activity, 1)
        adapter = AuthorColumnAdapter(R.layout.item_coures_my, dataBeans)
        rv!!.adapter = adapter
        adapter!!.bindToRecyclerView(rv)
        // Shown while the list is empty, both before the response arrives and when the author has
        // no columns.
        adapter!!.setEmptyView(R.layout.item_empty_author)
        // Position i indexes dataBeans directly. This lines up because onNext gives the adapter
        // the same list object it stores in dataBeans. For example, tapping row 2 sends
        // dataBeans[2].id to ColumnActivity, inside a Bundle under the extra key data.
        adapter!!.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View?, i: Int ->
            val id =
                dataBeans!![i].id
            val bundle = Bundle()
            bundle.putString("id", id)
            bundle.putString("from", "添加专栏")
            val intent = Intent(context, ColumnActivity::class.java)
            if (bundle.size() != 0) {
                intent.putExtra("data", bundle)
            }
            startActivity(intent)
        }
    }

    private fun loadColumns() {
        // The request runs on the io scheduler and results arrive on the main thread, so onNext
        // can update the adapter directly.
        ApiClientHolder.getApi(MainActivity.instance).getAuthorColumns(authorId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                Observer<AuthorColumnBean> {
                override fun onSubscribe(d: Disposable) {
                }

                // Every failure shows the same fixed message, only while the fragment is attached.
                override fun onError(e: Throwable) {
                    context?.let {
                        ResponseHelper.showMessage(
                            it,
                            "服务器错误,请稍后再试",
                            -1
                        )
                    }
                }

                override fun onComplete() {
                }

                override fun onNext(dataBean: AuthorColumnBean) {
                    // A response flagged as an error leaves the current list as it is.
                    if (ResponseHelper.isErrorResponse(context, dataBean)) {
                        return
                    }
                    dataBeans = dataBean.data.data as ArrayList<AuthorColumnItemBean>
                    adapter!!.setNewData(dataBeans)
                    adapter!!.notifyDataSetChanged()
                    // The whole list comes in one response, so paging is marked finished.
                    adapter!!.loadMoreEnd()
                }
            })
    }

    override fun initListener() {
        // This is the only caller of loadColumns. Each call replaces the whole list.
        loadColumns()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
