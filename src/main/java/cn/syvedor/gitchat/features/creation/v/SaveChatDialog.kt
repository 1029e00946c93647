package cn.syvedor.gitchat.features.creation.v

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import cn.syvedor.gitchat.dialog.GitChatDialog

/**
 * Asked when the chat editor (SendChatApplyActicity) is left with text not yet saved: save it as a
 * draft, or leave without saving. Shown in the app's two-button dialog.
 */
class SaveChatDialog : DialogFragment() {
    private val mActivity: Activity get() = requireActivity()

    interface Callback {
        fun onSave()
        fun onDiscard()
    }

    private var callback: Callback? = null

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system, it has no callback to take the answer: it closes, and leaving
        // the editor asks again.
        if (callback == null) dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = GitChatDialog(mActivity, "提示", "是否保存草稿？", "不保存", "保存")
        dialog.setClicklistener(object : GitChatDialog.ClickListenerInterface {
            override fun doleft() {
                dismiss()
                callback?.onDiscard()
            }

            override fun doright() {
                dismiss()
                callback?.onSave()
            }
        })
        return dialog
    }
}
