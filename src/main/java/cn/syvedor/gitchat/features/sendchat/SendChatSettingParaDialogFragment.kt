package cn.syvedor.gitchat.features.sendchat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.Switch
import androidx.fragment.app.DialogFragment
import cn.syvedor.gitchat.R

/**
 * Last step of the chat editor: the number of readers the chat needs, its price and whether it
 * comes with a Chat exchange (which needs the author's WeChat ID). 发布 hands them to the editor's
 * release(size, price, checked).
 */
class SendChatSettingParaDialogFragment(private val mActivity: SendChatApplyActicity) : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.MyDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_send_chat_setting, container, false)
        val etSize = view.findViewById<EditText>(R.id.et_size)
        val etPrice = view.findViewById<EditText>(R.id.et_price)
        val swChat = view.findViewById<Switch>(R.id.sw_chat)
        view.findViewById<Button>(R.id.bt_release).setOnClickListener {
            val size = etSize.text.toString().toIntOrNull() ?: 0
            val price = etPrice.text.toString().toFloatOrNull() ?: 0f
            mActivity.release(size, price, swChat.isChecked)
        }
        return view
    }
}
