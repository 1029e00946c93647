package cn.syvedor.gitchat.features.sendchat

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import cn.syvedor.gitchat.R
import cn.syvedor.gitchat.base.BaseActivity
import cn.syvedor.gitchat.features.creation.v.SaveChatDialog
import cn.syvedor.gitchat.features.sendchat.bean.UploadChatApplyBean
import cn.syvedor.gitchat.util.toast

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import unnamed.SendChatApplyContract
import unnamed.SendChatApplyPresenter
import unnamed.SendChatDialog
import unnamed.SendChatExampleDialog
import unnamed.SendChatInformDialog

/**
 * Screen with a title editor and a content editor whose save, submit and release actions go to a
 * SendChatApplyPresenter; the activity only reads the editors, colours its buttons and shows
 * dialogs, and the layout comes from layoutRes.
 */
class SendChatApplyActicity(private val layoutRes: Int = R.layout.activity_send_chat_apply_acticity) : BaseActivity(), SendChatApplyContract.View ,
        View.OnClickListener {
    override val layoutId: Int get() {
        return layoutRes
    }

    /**
     * The presenter is lateinit and is only assigned in initView or setPresenter, so this must run
     * after one of them; checkWeixinBinding runs for new and existing drafts alike.
     */
    override fun initData() {
        // id stays "0" unless initView found a non-empty "id" in the "data" bundle, so "0" marks a
        // page without a draft to load.
        if(id == "0"){
            from = "新创建"
            presenter.reportEditState()
        }else{
            presenter.loadDraft()
        }
        presenter.checkWeixinBinding()
    }

    override fun initView() {
        findViewById<ImageView>(R.id.image_back).setOnClickListener {
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        presenter = SendChatApplyPresenter(this)
        var intent = intent
        var bundle = intent?.getBundleExtra("data")
        var string = bundle?.getString("id")
        var string1 = bundle?.getString("from")
        // Kotlin's toString on a null String gives the text "null", so a missing bundle or "from"
        // key stores "null" here; initData overwrites it only when id is "0".
        from = string1.toString()
        if (!string.isNullOrEmpty())
            id = string
        findViewById<TextView>(R.id.tv_next).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_see_example).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_save_draft).setOnClickListener(this)
        // Watchers keep the buttons in step with typing, and the direct updateButtons call sets
        // them for the current editor text before any typing.
        canNext()
        updateButtons()

    }

    /**
     * Each call adds another watcher to each editor; extra calls only repeat updateButtons, which
     * gives the same result every time.
     */
    override fun canNext() {
        findViewById<EditText>(R.id.et_title).addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                updateButtons()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        findViewById<EditText>(R.id.et_content).addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                updateButtons()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

    }

    /**
     * Assigned only in showSettingDialog, and release's second branch dismisses it, so release
     * must not reach that branch before the settings dialog was shown once.
     */
    private lateinit var mDialogFragment: SendChatSettingParaDialogFragment
    override fun showSettingDialog() {
        mDialogFragment = SendChatSettingParaDialogFragment(this)
        mDialogFragment.show(supportFragmentManager, "")
    }

    /**
     * Snapshot of both editors taken on the save-draft tap; finish compares the current text
     * against it to decide whether leaving needs a prompt.
     */
    var oldTitle: String? = ""
    var oldContent: String? = ""

    // Leaves directly when nothing was entered or the text equals the last saved draft, otherwise asks to save
    override fun finish() {
        if (findViewById<EditText>(R.id.et_title).text.toString().length <= 0
                && findViewById<EditText>(R.id.et_content).text.toString().length <= 0) {
            super.finish()
            return
        }

        // Leaving without a prompt here needs both fields non-empty and unchanged: with title "A"
        // and empty content saved, content length 0 fails the check and the save dialog still
        // appears.
        if (findViewById<EditText>(R.id.et_title).text.toString().length > 0
                && oldTitle ==
                findViewById<EditText>(R.id.et_title).text.toString()
                && findViewById<EditText>(R.id.et_content).text.toString().length > 0
                && oldContent ==
                findViewById<EditText>(R.id.et_content).text.toString()) {
            super.finish()
            return
        }
        // BaseActivity.onDestroy calls finish() as well, also when the screen is re-created after
        // its state was saved: no dialog can be shown then, and the text comes back with the new
        // screen.
        if (supportFragmentManager.isStateSaved) return
        var dialog = SaveChatDialog()
        dialog.setCallback(SaveCallback())
        dialog.show(supportFragmentManager, "")
    }

    inner class SaveCallback : SaveChatDialog.Callback {
        /**
         * Empty fields get the placeholder "未知", so both editors hold text when
         * saveAndPublishTopic runs.
         */
        override fun onSave() {
            if (findViewById<EditText>(R.id.et_title).text.toString().length == 0) {
                findViewById<EditText>(R.id.et_title).setText("未知")
            }
            if (findViewById<EditText>(R.id.et_content).text.toString().length == 0) {
                findViewById<EditText>(R.id.et_content).setText("未知")
            }
            presenter.saveAndPublishTopic()
        }

        override fun onDiscard() {
            closePageSuper()
        }
    }

    /**
     * Calls the base finish directly, because the overridden finish would show the save dialog
     * again.
     */
    private fun closePageSuper() {
        super.finish()

    }

    lateinit var presenter: SendChatApplyPresenter
    override fun setPresenter(presenter: SendChatApplyContract.Presenter) {
        // Any Presenter implementation other than SendChatApplyPresenter makes this cast throw
        // ClassCastException.
        this.presenter = presenter as SendChatApplyPresenter
    }


    override fun showInformDialog(uploadChatApplyBean: UploadChatApplyBean) {
        var dialog = SendChatInformDialog(this, uploadChatApplyBean, ConfirmCallback())
        dialog.show()
    }

    inner class ConfirmCallback : SendChatInformDialog.ConfirmCallback {
        override fun onConfirm() {

            // With both editors cleared, the overridden finish takes its first branch and closes
            // without the save prompt.
            findViewById<EditText>(R.id.et_title).text.clear()
            findViewById<EditText>(R.id.et_content).text.clear()
            finish()
        }
    }


    /**
     * Arguments of a release that is waiting for a WeChat number binding; releasePending replays
     * them to the presenter unchanged.
     */
    private var pendingSize = 0
    private var pendingPrice = 0f
    var pendingRelease = false

    fun releasePending() {
        presenter.releaseTopic(pendingSize, pendingPrice, pendingRelease)
    }


    /**
     * Save-draft is full colour when either field has text and faded only when both are empty;
     * next gets the full background only when both are filled; the example link shows only while
     * content is empty. Title "x" and empty content gives full save-draft, faded next and a
     * visible example link.
     */
    override fun updateButtons() {
        if (findViewById<EditText>(R.id.et_title).text.isNullOrEmpty()) {
            if (findViewById<EditText>(R.id.et_content).text.isNullOrEmpty()) {
                findViewById<TextView>(R.id.tv_save_draft).setTextColor(resources.getColor(R.color.main_color_4DFF700A))
            } else {
                findViewById<TextView>(R.id.tv_save_draft).setTextColor(resources.getColor(R.color.main_color))
            }
        } else {
            findViewById<TextView>(R.id.tv_save_draft).setTextColor(resources.getColor(R.color.main_color))
        }

        if (findViewById<EditText>(R.id.et_title).text.isNullOrEmpty() || findViewById<EditText>(R.id.et_content).text.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tv_next).background = resources.getDrawable(R.drawable.bg_2dp_main_20)
        } else {
            findViewById<TextView>(R.id.tv_next).background = resources.getDrawable(R.drawable.bg_2dp_main)
        }

        if (findViewById<EditText>(R.id.et_content).text.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tv_see_example).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tv_see_example).visibility = View.GONE
        }

    }

    override fun release(size: Int, price: Float, checked: Boolean) {
        // Releases at once when the option is unchecked or a number is bound; with checked true
        // and haveWxBoolean false the settings dialog closes, a number is asked for and the
        // arguments are kept for releasePending.
        if(checked==false || haveWxBoolean){
            presenter.releaseTopic(size, price, checked)
        }else{
            mDialogFragment.dismiss()
            var dialog = SendChatDialog(this,object : SendChatDialog.Callback{
                override fun onTextSubmit(wxString: String) {
                    presenter.bindWeixinNum(wxString)
                }

            })
            dialog.show()
            pendingSize = size
            pendingPrice = price
            pendingRelease = checked
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_next -> {
                presenter.submitTopic()
            }
            R.id.tv_see_example -> {
                showExampleDialog()
            }

            // With both editors empty the toast is shown and the method returns early, which skips
            // super.onClick while still tracking the click.
            R.id.tv_save_draft -> {
                if (findViewById<EditText>(R.id.et_title).text.toString().length == 0
                        && findViewById<EditText>(R.id.et_content).text.toString().length == 0) {
                    toast("请输入标题/简介")
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return
                }
                // Snapshot is taken before saving so a later finish treats this exact text as
                // already saved.
                oldTitle = findViewById<EditText>(R.id.et_title).text.toString()
                oldContent = findViewById<EditText>(R.id.et_content).text.toString()
                // "0" means no draft id came with the page, so a new draft is saved; otherwise the
                // existing one is saved silently.
                if("0" == id){
                    presenter.saveTopicDraft()
                } else{
                    presenter.saveTopicSilently()
                }

            }
        }
        // Runs for every click except the empty save-draft case, which returned above.
        super.onClick(v)
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Uses the base finish, so the presenter can close the page without triggering the save
     * prompt.
     */
    override fun closePage() {
        super.finish()
    }


    override fun showExampleDialog() {
        var dialog = SendChatExampleDialog(this)
        dialog.show()
    }

    /**
     * Stays false until set from outside this class; release reads it to decide whether a binding
     * step is needed.
     */
    var haveWxBoolean = false
    var id = "0"
    var from = ""
}
