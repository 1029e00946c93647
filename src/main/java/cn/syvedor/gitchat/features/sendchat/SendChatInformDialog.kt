/*
 * Shows a notice that the user cannot cancel, listing the booking deadline, the submission
 * deadline and, when one exists, the expected communication time, all taken from an upload-apply
 * response. Tapping the button closes the dialog and asks the caller, through CallBack, to finish
 * its activity.
 */
package cn.syvedor.gitchat.features.sendchat

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView

import cn.syvedor.gitchat.R
import cn.syvedor.gitchat.features.sendchat.bean.UploadChatApplyBean

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class SendChatInformDialog(context: Context,uploadChatApplyBean: UploadChatApplyBean, private val mCallBack: CallBack) : Dialog(context,R.style.MyDialog), View.OnClickListener {




    private val mRootView: View
    private val tvPredictTime: TextView
    private val tvEndTime:TextView
    private val btIKnow: Button


    init {
        mRootView = LayoutInflater.from(context).inflate(R.layout.dialog_send_chat_inform, null)
        setContentView(mRootView)
        // The back key cannot close the dialog, so the user leaves through the button, which also
        // fires the callback.
        setCancelable(false)
        tvPredictTime = mRootView.findViewById(R.id.tv_predict_time)
        tvEndTime = mRootView.findViewById(R.id.tv_end_time)

        btIKnow = mRootView.findViewById(R.id.bt_iknow)

        btIKnow.setOnClickListener(this)


        // If data or its inner data is null, Kotlin string concatenation appends the text "null"
        // after the prefix.
        tvPredictTime.text = "预订截止时间：" + uploadChatApplyBean.data?.data?.sell_due_date

        tvEndTime.text = "交稿截止时间：" + uploadChatApplyBean.data?.data?.article_due_date

        // isNullOrEmpty covers both a broken chain and an empty date, and in either case the whole
        // row is removed with GONE.
        if(uploadChatApplyBean.data?.data?.communication_due_date.isNullOrEmpty()){

            findViewById<TextView>(R.id.tv_time2).visibility = View.GONE
        }else{

            findViewById<TextView>(R.id.tv_time2).text = "预计交流时间：" +  uploadChatApplyBean.data?.data?.communication_due_date

        }

    }

    override fun onClick(v: View?) {
        if(v?.id == R.id.bt_iknow){
            dismiss()
            // The dialog is dismissed first, so it is already gone when the host activity is asked
            // to finish.
            mCallBack.finishThisActivity()
        }
        // Click tracking runs for every click, not only for bt_iknow.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    interface CallBack{
        fun finishThisActivity()
    }


}
