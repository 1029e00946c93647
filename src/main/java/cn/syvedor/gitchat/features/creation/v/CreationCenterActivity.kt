/*
 * Screen that shows a user's creation and draft counts and links to their works, drafts, income
 * and author-notes pages. Taps on the works, drafts and income entries open login with code 15
 * when the user is logged out. Counts are loaded through the presenter only when logged in, and
 * showCounts writes myCreatNum and myDraftNum into the views.
 */
package cn.syvedor.gitchat.features.creation.v

import android.content.Intent
import android.os.Bundle
import android.view.View

import cn.syvedor.gitchat.R
import cn.syvedor.gitchat.base.BaseActivity
import cn.syvedor.gitchat.features.main.WebViewActivity
import cn.syvedor.gitchat.util.getConfig
import cn.syvedor.gitchat.util.getLoginNeedRefersh
import cn.syvedor.gitchat.util.isLogi
import cn.syvedor.gitchat.util.openLogin

import kotlinx.android.synthetic.main.activity_creation_center.*

import cn.syvedor.gitchat.features.creation.p.CreationCenterContract
import unnamed.CreationCenterPresenter

class CreationCenterActivity(override val layoutId: Int = R.layout.activity_creation_center) : BaseActivity(), CreationCenterContract.View {

    /**
     * Counter that limits the restart reload: set to 1 after one reload and reset to 0 only when
     * logged out.
     */
    var onlyOne = 0

    override fun loadCreationData() {
        // isLogi returns a nullable value; a null result throws here.
        if (isLogi()!!)
            presenter.loadCreationNum()
    }

    override fun initViews() {
        tv_activity_title.setText("创作中心")
        image_activity_back.setOnClickListener { finish() }
        ll_mycreat.setOnClickListener { if (!isLogi()!!){openLogin(15)} else startActivity(Intent(this, MyCreationActivity::class.java))}
        // The web page address is passed inside a Bundle under "URLBUNDLE", not as a plain extra.
        ll_earnings.setOnClickListener { if (!isLogi()!!){openLogin(15)} else startActivity(Intent(this, WebViewActivity::class.java).apply {
            val bundle=Bundle()
            bundle.putString("URL","https://creator.example/m/mazi/myincome")
            putExtra("URLBUNDLE",bundle)
        }) }
        ll_draft.setOnClickListener { if (!isLogi()!!){openLogin(15)} else startActivity(Intent(this, MyDraftsActivity::class.java)) }
        ll_you_need_know.setOnClickListener {
            startActivity(Intent(this, WebViewActivity::class.java).apply {
                val bundle=Bundle()
                bundle.putString("URL","https://creator.example/chat/authorNotes")
                putExtra("URLBUNDLE",bundle)
            })
        }
        tv_go_chat.setOnClickListener {
            CreadChatDialogFragment().show(this@CreationCenterActivity.supportFragmentManager, "Dialog")
        }

        // If reading the config throws, the income entry keeps the visibility set in the layout.
        try {
            if (getConfig().data.isShowIncome) ll_earnings.visibility = View.VISIBLE else  ll_earnings.visibility = View.GONE
        } catch (e: Exception) {
        }
    }

    /**
     * Both counts display "0" until something sets them before showCounts runs.
     */
    var myCreatNum:String="0"
    var myDraftNum:String="0"
    override fun attachPresenter(presenter: CreationCenterContract.Presenter) {
        // Any other Presenter implementation fails this cast at runtime.
        this.presenter = presenter as CreationCenterPresenter
    }

    var presenter: CreationCenterPresenter = CreationCenterPresenter(this)


    /**
     * 展示页面数据
     */
    override fun showCounts() {
        tv_mycreat_num.setText(myCreatNum)
        tv_draft_num.setText(myDraftNum)
    }

    override fun onRestart() {
        // Example: logged in with a pending refresh, the first restart moves onlyOne from 0 to 1
        // and reloads, and later restarts skip the reload.
        if(isLogi()!! && getLoginNeedRefersh()&&onlyOne==0){
            onlyOne++
            loadCreationData()
        }
        if(isLogi()!! == false)onlyOne=0
        super.onRestart()
    }

}
