/*
 * Asks the user for a string and restyles the submit button as the field becomes empty or
 * non-empty. On submit it hands the text to CallBack.up and then dismisses itself. Only the
 * button's look changes, so the button stays clickable and up can receive an empty string.
 */
package cn.syvedor.gitchat.features.sendchat

import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText

import cn.syvedor.gitchat.R

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class SendChatWxDialog(context: Context, val mCallBack: CallBack) : Dialog(context,R.style.MyDialog) {

    private val mRootView: View

    init {
        mRootView = LayoutInflater.from(context).inflate(R.layout.dialog_send_chat_wx, null)
        setContentView(mRootView)
        findViewById<EditText>(R.id.et).addTextChangedListener(object : TextWatcher{
            // The style is applied only after an edit, so until the first keystroke the button
            // keeps the look set in the layout.
            override fun afterTextChanged(s: Editable?) {
                // Inside the anonymous watcher, the dialog's context is named explicitly to load
                // colors and drawables.
                val dialogContext = this@SendChatWxDialog.context
                if(s.isNullOrEmpty()){
                    //背景颜色和字体应该是灰色的
                    findViewById<Button>(R.id.bt).setTextColor(dialogContext.resources.getColor(R.color.gray_989CA8))
                    findViewById<Button>(R.id.bt).background = dialogContext.resources.getDrawable(R.drawable.bg_gray_ebebeb_4dp)
                }else{
                    //白的
                    findViewById<Button>(R.id.bt).setTextColor(dialogContext.resources.getColor(R.color.white))
                    findViewById<Button>(R.id.bt).background = dialogContext.resources.getDrawable(R.drawable.bg_main_4dp)

                }


            }

            // TextWatcher requires this and onTextChanged, and they are left empty; only
            // afterTextChanged does any work.
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })


        findViewById<Button>(R.id.bt).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // The text is read when the button is clicked, and up runs before dismiss.
                mCallBack?.up(findViewById<EditText>(R.id.et).text.toString())
                dismiss()
                // Analytics tracking is recorded after the dialog has been dismissed.
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })

    }

    interface CallBack{
        fun up(wxString: String)
    }


}
