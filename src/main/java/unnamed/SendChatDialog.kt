/*
 * Shows a dialog with a text field and a send button. Editing the text recolors the button, and
 * tapping it hands the current text to the Callback and closes the dialog.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View

import cn.syvedor.gitchat.R
import kotlinx.android.synthetic.main.dialog_send_chat_wx.*

class SendChatDialog(context: Context, callback: Callback) : Dialog(context, R.style.MyDialog) {

    interface Callback {
        fun onTextSubmit(wxString: String)
    }

    @SuppressLint("InflateParams")
    private var mRootView: View = LayoutInflater.from(context).inflate(R.layout.dialog_send_chat_wx, null)
    val mCallBack:Callback

    init {
        mCallBack = callback
        // This must run before et and bt are touched, because the synthetic accessors look those
        // views up in the dialog's content view.
        setContentView(mRootView)

        et.addTextChangedListener(object : TextWatcher {
            // Checks the whole current text after every edit, so typing, pasting or clearing all
            // update the button at once.
            override fun afterTextChanged(s: Editable?) {
                // The send button is greyed out while the input is empty
                if (s == null || s.isEmpty()) {
                    bt.setTextColor(this@SendChatDialog.context.resources.getColor(R.color.gray_989CA8))
                    bt.background = this@SendChatDialog.context.resources.getDrawable(R.drawable.bg_gray_ebebeb_4dp)
                } else {
                    bt.setTextColor(this@SendChatDialog.context.resources.getColor(R.color.white))
                    bt.background = this@SendChatDialog.context.resources.getDrawable(R.drawable.bg_main_4dp)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        bt.setOnClickListener {
            // Empty text is still sent, since the grey state only changes colors and never
            // disables the click. The callback parameter is non-null, so this call is made on each
            // tap.
            callback?.onTextSubmit(et.text.toString())
            // Dismissal comes after the callback, so the callback gets the text before the dialog
            // closes.
            dismiss()
        }
    }
}
