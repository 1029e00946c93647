/*
 * Bottom-anchored, full-width action sheet for one discussion reply, with four buttons: reply, a
 * toggle labelled from the reply's liked state, delete-or-copy, and cancel. Callers pass the row
 * position and reply through setDate, may install a CallBackInterFace, then call show(), which
 * relabels two buttons from the reply before displaying. Each action button forwards the stored
 * position to the callback when one is set, then closes the dialog and records the click with the
 * Sensors analytics helper.
 */
package cn.syvedor.gitchat.features.chatdiscussion;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.features.learning.bean.ReplyBaseBean;
import cn.syvedor.gitchat.util.UserUtilsKt;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * 评论对话框.
 *
 */

public class ChatDiscussionReplyFiveDelDialog extends Dialog{
    public static String TAG = "ChatDiscussionReplyFiveDelDialog";
    public Context mContext;
    public View mRootView;
    /**
     * Stays -1 until setDate runs, so a callback fired before that receives -1.
     */
    public int position = -1;
    private TextView tvReply;
    private TextView tvFive;
    private TextView tvCopyDel;
    private TextView tvCancel;
    public ReplyBaseBean replyBaseBean;
    /**
     * Optional; when null, the action buttons just dismiss without notifying anyone.
     */
    private CallBackInterFace mCallBackInterFace;

    public interface CallBackInterFace {
        void reply(int position);
        void del(int position);
        void copy(int position);
        void five(int position);
    }

    public void setmCallBackInterFace(CallBackInterFace mCallBackInterFace) {
        this.mCallBackInterFace = mCallBackInterFace;
    }

    public ChatDiscussionReplyFiveDelDialog(Context context) {
        super(context);
        init(context);
    }

    /**
     * Called from the constructor, so the views and listeners exist before any setter or show()
     * runs.
     */
    public void init(final Context context) {
        this.mContext = context;
        mRootView = LayoutInflater.from(context).inflate(R.layout.fragment_chat_reply_five_del, null);
        setContentView(mRootView);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Full width, bottom gravity, zero decor padding and a transparent decor background make
        // the inflated layout sit flush along the bottom edge with its own background showing.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.horizontalMargin = 0;
        dialogWindow.setAttributes(attributes);
        dialogWindow.getDecorView().setBackgroundColor(0x00000000);

        tvReply = (TextView)mRootView.findViewById(R.id.tv_reply);
        tvFive = (TextView)mRootView.findViewById(R.id.tv_five);
        tvCopyDel = (TextView)mRootView.findViewById(R.id.tv_del_copy);
        tvCancel = (TextView)mRootView.findViewById(R.id.tv_cancel);
        tvReply.setOnClickListener(new  View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (mCallBackInterFace != null) {
                    mCallBackInterFace.reply(position);
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        tvCopyDel.setOnClickListener(new  View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (mCallBackInterFace != null) {
                    // Chooses delete or copy with the same owner test that show() used for the
                    // label, re-evaluated at click time, so the action matches the shown text as
                    // long as setDate is not called again while the dialog is open.
                    if (replyBaseBean.getUserId() == UserUtilsKt.getUserId()) {
                        mCallBackInterFace.del(position);
                    } else {
                        mCallBackInterFace.copy(position);
                    }
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tvFive.setOnClickListener(new  View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (mCallBackInterFace != null) {
                    mCallBackInterFace.five(position);
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tvCancel.setOnClickListener(new  View.OnClickListener(){
            @Override
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    @Override
    public void show() {
        // replyBaseBean must already be set through setDate, because it is read here without a
        // null check.
        if (replyBaseBean.getUserId() == UserUtilsKt.getUserId()) {
            tvCopyDel.setText("删除");
            tvCopyDel.setTextColor(this.getContext().getResources().getColor(R.color.red_d0021b));
        } else {
            tvCopyDel.setText("复制");
            tvCopyDel.setTextColor(this.getContext().getResources().getColor(R.color.gray_333333));
        }
        // Only an isLiked value of exactly 1 yields the cancel label; 0 or any other value shows
        // the plain label.
        if (replyBaseBean.getIsLiked() == 1) {
            tvFive.setText("取消鼓掌");
        } else {
            tvFive.setText("鼓掌");
        }
        super.show();
    }

    /**
     * Replaces both values; show() and the click handlers read them later, so this call must come
     * before show().
     */
    public void setDate(int position, ReplyBaseBean replyBaseBean) {
        this.position = position;
        this.replyBaseBean = replyBaseBean;
    }



}
