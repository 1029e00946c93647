/*
 * Shows the user's own created topics in a RecyclerView through a presenter that this screen
 * builds with itself as the view. The list, the adapter and the presenter are set up when the
 * activity is created, and the adapter is given that same list. initViews starts the presenter,
 * wires the click handlers and binds the adapter. The presenter calls showMyCreations to push the
 * list into the adapter. Taps on a row open the topic's chat details, and taps on a row's child
 * views open a status-reason dialog, the edit screen or a web page.
 */
package cn.syvedor.gitchat.features.creation.v

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.syvedor.gitchat.R
import cn.syvedor.gitchat.base.BaseActivity
import cn.syvedor.gitchat.features.chat.ChatDetailsActivity
import cn.syvedor.gitchat.features.creation.adapter.MyCreationAdapter
import cn.syvedor.gitchat.features.creation.m.MyCreationsBean
import cn.syvedor.gitchat.features.sendchat.SendChatApplyActicity
import cn.syvedor.gitchat.util.toast
import com.afollestad.materialdialogs.MaterialDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import kotlinx.android.synthetic.main.my_creation.*
import cn.syvedor.gitchat.features.creation.p.MyCreationContract
import unnamed.MyCreationPresenter

/**
 * 类描述：我的创作
 *
 *
 *
 */
class MyCreationActivity(override val layoutId: Int = R.layout.my_creation) : BaseActivity(),
    MyCreationContract.View {
    /**
     * Built during field initialisation, so the presenter exists before BaseActivity calls
     * initViews or loadData.
     */
    val presenter = MyCreationPresenter(this)
    var myCreationBeans =
        ArrayList<MyCreationsBean.MyCreationsStatusBean.MyCreationsItemBean>()
    /**
     * The adapter is given this list, so the adapter and the activity start out sharing one list.
     */
    var mAdapter = MyCreationAdapter(R.layout.item_creation, myCreationBeans)

    override fun setPresenter(presenter: MyCreationContract.Presenter) {

    }

    /**
     * Only delegates; the load itself and its result handling live in the presenter.
     */
    override fun loadData() {
        presenter.loadData()
    }

    override fun initViews() {
        presenter.start()
        image_activity_back.setOnClickListener { finish() }
        mAdapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                view: View,
                i: Int
            ) {
                when(view.id){
                    R.id.iv_status -> {
                        // The reason stays empty unless the status is -1 or 3, so for any other
                        // status, such as 1, the dialog shows a blank body.
                        var reason = ""
                          when(myCreationBeans.get(i).status){
                              -1,3 ->
                               reason = myCreationBeans.get(i).reason.toString()
                          }
                        MaterialDialog.Builder(this@MyCreationActivity)
                            .title("原因")
                            .content(reason)
                            .positiveText("知道了")
                            .negativeText("")
                            .neutralText("")
                            .onAny(EmptyDialogClickListener)
                            .show()
                    }
                    R.id.tv_edit -> {
                        editCreation(i)
                    }
                    R.id.tv_gopc -> {
                        openWebPage()
                    }
                }
            }
        })
        mAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
               // Status 1 with isHide true shows the under-review toast; every other row, e.g.
               // status 2, opens the chat details.
               if(myCreationBeans.get(i).status==1&&myCreationBeans.get(i).isHide!!){
                   toast("话题正在审核中，请耐心等待或联系客服。")
               }else{
                   openChatDetails(i)
               }
            }
        })
        rv.layoutManager = LinearLayoutManager(this)
        // The adapter is bound to the RecyclerView before setEmptyView, because the empty layout
        // is inflated against the bound RecyclerView.
        mAdapter.bindToRecyclerView(rv)
        mAdapter.setEmptyView(R.layout.item_chat_normal)
        rv.adapter = mAdapter
    }


    private fun openChatDetails(position:Int) {
        val intent = Intent(this, ChatDetailsActivity::class.java)
        val bundle = Bundle()
        bundle.putString("id", myCreationBeans.get(position).id)
        // The id is sent inside a nested Bundle under "data", not as a direct extra, so the
        // receiving screen must read it from that Bundle.
        intent.putExtra("data", bundle)
        startActivity(intent)
    }

    private fun editCreation(position: Int){
        var id = myCreationBeans.get(position).id
        var title = myCreationBeans.get(position).title
        val bundle = Bundle()
        bundle.putString("id", id)
        // A fixed "from" marker plus an empty description tell SendChatApplyActicity to edit an
        // existing topic, with only its id and title filled in.
        bundle.putString("from", "修改已发布话题")
        bundle.putString("description", "")
        bundle.putString("title", title)
        (this as BaseActivity).openActivity( SendChatApplyActicity::class.java, bundle)
    }
    private fun openWebPage(){
        val intent = Intent(this, NeedWebActivity::class.java)
        // The fixed type 0 extra selects what NeedWebActivity shows.
        intent.putExtra("type", 0)
        this.startActivity(intent)
    }

    override fun showMyCreations() {
        // Re-sets the adapter with the same list instance and then forces a full rebind, so all
        // rows are redrawn.
        mAdapter.setNewData(myCreationBeans)
        mAdapter.notifyDataSetChanged()
    }

}
