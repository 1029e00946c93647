/*
 * A non-cancelable dialog that fills three text views from the nested data of an
 * UploadChatApplyBean and reports its button press through a callback. The constructor inflates
 * the layout, binds the views and writes the texts once. After that only onClick runs: it
 * dismisses the dialog, then calls onConfirm, and passes every click to the analytics helper.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView

import cn.syvedor.gitchat.R
import cn.syvedor.gitchat.features.sendchat.bean.UploadChatApplyBean

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class SendChatInformDialog(context: Context, uploadChatApplyBean: UploadChatApplyBean,
                           private val callBack: ConfirmCallback) : Dialog(context, R.style.MyDialog), View.OnClickListener {

    interface ConfirmCallback {
        fun onConfirm()
    }

    @SuppressLint("InflateParams")
    private var rootView: View
    private var predictTimeText: TextView
    private var endTimeText: TextView
    private var knowButton: Button

    init {
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_send_chat_inform, null)
        setContentView(rootView)
        // The back key cannot close the dialog, so inside this class the button is the only way to
        // dismiss it.
        setCancelable(false)
        predictTimeText = rootView.findViewById(R.id.tv_predict_time) as TextView
        endTimeText = rootView.findViewById(R.id.tv_end_time) as TextView
        knowButton = rootView.findViewById(R.id.bt_iknow) as Button
        knowButton.setOnClickListener(this)
        // If any link in the safe-call chain is null, the string template prints the word null
        // after the label.
        predictTimeText.text = "预订截止时间：${uploadChatApplyBean.data?.data?.sell_due_date}"
        endTimeText.text = "交稿截止时间：${uploadChatApplyBean.data?.data?.article_due_date}"
        // When the communication date is null or empty, its row is hidden instead of showing a
        // bare label.
        if (uploadChatApplyBean.data?.data?.communication_due_date.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tv_time2).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tv_time2).text = "预计交流时间：${uploadChatApplyBean.data?.data?.communication_due_date}"
        }
    }

    @SensorsDataInstrumented
    override fun onClick(view: View?) {
        when(view?.id) {
            R.id.bt_iknow -> {
                dismiss()
                // Dismiss runs first, so the callback starts after the dialog has begun closing.
                callBack.onConfirm()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
