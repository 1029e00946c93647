package cn.syvedor.gitchat.features.creation.v

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import cn.syvedor.gitchat.dialog.GitChatDialog
import cn.syvedor.gitchat.features.sendchat.SendChatApplyActicity
import cn.syvedor.gitchat.util.isLogi
import cn.syvedor.gitchat.util.openLogin

/**
 * "发起 Chat" of the creation centre: a chat is written in the app (SendChatApplyActicity, a new
 * one), a free article on the website (NeedWebActivity type 1 says how).
 */
class CreadChatDialogFragment : DialogFragment() {
    // The host screen, also after the system re-creates this dialog.
    private val mActivity: Activity get() = requireActivity()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = GitChatDialog(mActivity, "去创作", "选择要发布的内容", "免费文章", "Chat")
        dialog.setClicklistener(object : GitChatDialog.ClickListenerInterface {
            override fun doleft() {
                dismiss()
                val intent = Intent(mActivity, NeedWebActivity::class.java)
                intent.putExtra("type", 1)
                mActivity.startActivity(intent)
            }

            override fun doright() {
                dismiss()
                // Like the creation centre's other entries, writing needs a login.
                if (!isLogi()!!) {
                    openLogin(15)
                    return
                }
                mActivity.startActivity(Intent(mActivity, SendChatApplyActicity::class.java))
            }
        })
        return dialog
    }
}
