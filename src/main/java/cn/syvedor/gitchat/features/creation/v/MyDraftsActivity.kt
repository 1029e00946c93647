/*
 * Shows the user's drafts in a RecyclerView and routes each draft to in-app editing, to a
 * desktop-editing guide, or to deletion. MyDraftsPresenter is handed this activity as its view:
 * loadData asks it for drafts, and it answers through showDrafts and removeDraft. The adapter is
 * built over the same myDraftsBeans list that the click handlers index by position, so that list
 * and the adapter's rows must stay in step. Deletion goes long-press, then a confirmation dialog,
 * then presenter.deleteDraft, and the row is only removed when removeDraft is called back.
 */
package cn.syvedor.gitchat.features.creation.v

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import cn.syvedor.gitchat.R
import cn.syvedor.gitchat.base.BaseActivity
import cn.syvedor.gitchat.features.creation.adapter.MyDraftsAdapter
import cn.syvedor.gitchat.features.creation.m.MyDarftsItemBean
import cn.syvedor.gitchat.features.sendchat.SendChatApplyActicity

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import kotlinx.android.synthetic.main.my_darfts.*

import cn.syvedor.gitchat.features.creation.p.MyDraftsContract
import unnamed.MyDraftsPresenter

class MyDraftsActivity(override val layoutId: Int = R.layout.my_darfts) : BaseActivity(), MyDraftsContract.View {

    /**
     * Built during construction with this activity as its view, so it already exists when
     * initViews and loadData call it.
     */
    val presenter: MyDraftsPresenter = MyDraftsPresenter(this)

    override fun setPresenter(presenter: MyDraftsContract.Presenter) {
    }

    /**
     * The same instance backs mAdapter and is read by position in the item handlers, so it must be
     * changed in place, never replaced.
     */
    var myDraftsBeans: ArrayList<MyDarftsItemBean> = ArrayList()

    /**
     * 草稿箱
     */

    var mAdapter: MyDraftsAdapter = MyDraftsAdapter(R.layout.item_draft, myDraftsBeans)

    /**
     * The drafts are not read here; the list is refreshed when the presenter calls showDrafts.
     */
    override fun loadData() {
        presenter.loadDrafts()
    }

    override fun initViews() {

        presenter.reportPageView()

        tv_activity_title.apply {
            text="草稿箱"
        }
        val layoutManager = LinearLayoutManager(this)
        rv.apply {
            setLayoutManager(layoutManager)
        }
        image_activity_back.setOnClickListener{
            finish()
        }

        // Only the tv_gopc child reacts, and it opens the same desktop guide (type 0) as tapping a
        // brief-activity draft.
        mAdapter.setOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.tv_gopc) {
                val intent=Intent(this, NeedWebActivity::class.java)
                intent.putExtra("type",0)
                startActivity(intent)
            }
        })
        mAdapter.setOnItemClickListener(object:BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {

                // The !! throws a NullPointerException if a draft has a null isBriefActivity.
                val to=myDraftsBeans.get(position)?.isBriefActivity!!
                // Drafts with isBriefActivity false are edited in SendChatApplyActicity; the
                // others can only be edited on the website, so the guide is shown instead.
                if (to==false){
                    val id=myDraftsBeans[position].id
                    val content=myDraftsBeans[position].description
                    val title=myDraftsBeans[position].title
                    val bundle=Bundle()
                    bundle.putString("id", id)
                    bundle.putString("description", content)
                    // "from" tells the editor it was opened to edit an existing draft.
                    bundle.putString("from", "编辑草稿")
                    bundle.putString("title", title)
                    openActivity(SendChatApplyActicity::class.java, bundle)
                }else{
                    val intent=Intent(this@MyDraftsActivity,NeedWebActivity::class.java)
                    intent.putExtra("type",0)
                    startActivity(intent)
                }

            }

        })
        mAdapter.setOnItemLongClickListener(object:BaseQuickAdapter.OnItemLongClickListener{
            override fun onItemLongClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int): Boolean {
                val draftId=myDraftsBeans[position].id
                if (draftId!=null){
                    showDeleteDialog(draftId,position)
                }

                // The long press is consumed even when the id is null, in which case no dialog is
                // shown.
                return true
            }
        })

        // bindToRecyclerView must run first, because the layout-id form of setEmptyView inflates
        // into the bound RecyclerView.
        mAdapter.bindToRecyclerView(rv)
        mAdapter.setEmptyView(R.layout.item_chat_normal)
        rv.apply {
            setAdapter(mAdapter)
        }
    }

    private fun showDeleteDialog(id: String, position: Int) {
        MaterialDialog.Builder(this)
                .title("删除提示")
                .content("是否删除草稿")
                .positiveText("确认")
                .negativeText("取消")

                .neutralText("")
                .onAny(object : MaterialDialog.SingleButtonCallback {
                    override fun onClick(dialog: MaterialDialog, which: DialogAction) {

                        when (which) {
                            // Only confirming deletes, and the row stays visible until the
                            // presenter calls removeDraft with this position.
                            DialogAction.POSITIVE -> {
                                presenter.deleteDraft(id, position)
                            }
                            DialogAction.NEGATIVE -> {

                            }
                            DialogAction.NEUTRAL -> {
                            }
                        }
                    }
                })
                .show()



    }
    override fun showDrafts() {
        // Passing the same list rebinds the adapter to data that was already filled in place.
        mAdapter.setNewData(myDraftsBeans)
        mAdapter.notifyDataSetChanged()

    }

    override fun removeDraft(position: Int) {
        // The position comes from the long press, so it must still match the row when the
        // presenter answers.
        mAdapter.remove(position)
    }


}
