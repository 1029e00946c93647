/*
 * Shows a notice popup whose background image, title and body come from a PopBean, and whose
 * action button opens the screen that the notice points to. The caller must hand over the bean
 * through setData before the dialog is created. onCreate inflates the layout, binds the views in
 * initViews and then reads the bean in init. On the action button, the notice type selects one of
 * five activities, the target id or link is passed in a bundle, and the dialog is dismissed. The
 * close icon only dismisses, and each click is then reported to the analytics helper.
 */
package cn.syvedor.gitchat.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.features.chat.ChatDetailsActivity;
import cn.syvedor.gitchat.features.coupon.CouponActivity;
import cn.syvedor.gitchat.features.courseDetails.ColumnActivity;
import cn.syvedor.gitchat.features.main.WebViewActivity;
import cn.syvedor.gitchat.features.main.bean.PopBean;
import cn.syvedor.gitchat.features.videoClass.VideoClassActivity;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class GitChatDialogPop extends Dialog {

    private Context mContext;

    /**
     * setData sets this. It is read in init and again at click time, so replacing it after the
     * dialog is shown changes where the button leads but not the texts on screen.
     */
    private PopBean mPopBean;

    ImageView ivBigBig;
    private ImageView ivClose;
    private TextView tvTitle;
    private TextView tvDescribe;
    private Button btSee;
    private static GitChatDialogPop mInstance;


    //继承Dialog重写构造方法
    public GitChatDialogPop(Context context) {
        super(context, R.style.MyDialog);
        this.mContext = context;
    }

    /**
     * The order matters: the views must be looked up before init sets listeners and texts on them.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(mContext).inflate(R.layout.gitchat_dialog_pop, null);
        setContentView(view);
        initViews(view);
        init();
    }

    private void initViews(View view) {
        ivBigBig = view.findViewById(R.id.iv_big_big);
        tvTitle = view.findViewById(R.id.tv_title);
        tvDescribe = view.findViewById(R.id.tv_describe);
        ivClose = view.findViewById(R.id.iv_close);
        btSee = view.findViewById(R.id.bt_tosee);

    }

    //初始化
    public void init() {
        String bgImg = mPopBean.getData().getData().getBgImg();
        String noticeBody = mPopBean.getData().getData().getNoticeBody();
        String noticeTitle = mPopBean.getData().getData().getNoticeTitle();
        ivClose.setOnClickListener(new clickListener());
        btSee.setOnClickListener(new clickListener());

        // A null or empty image URL skips loading and leaves the image view as the layout defines
        // it.
        if (!TextUtils.isEmpty(bgImg)) {
            Glide.with(mContext).load(bgImg).asBitmap().into(ivBigBig);
        }

        tvDescribe.setText(noticeBody);
        tvTitle.setText(noticeTitle);

    }

    private class clickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.bt_tosee:

                    // These values are read at click time. targetId is used by types 2, 3 and 5,
                    // and link_to only by type 4.
                    int noticeType = mPopBean.getData().getData().getNoticeType();
                    String targetId = mPopBean.getData().getData().getTargetId();
                    String link_to = mPopBean.getData().getData().getLink_to();
                    //类型： 1：兑换中心 2：chat 3：专栏 4.webview 5: 视频课

                    switch (noticeType) {
                        case 1:
                            //兑换中心
                            Intent intent1 = new Intent(mContext, CouponActivity.class);
                            // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when mContext is
                            // not an Activity, such as an application context. Every branch sets
                            // it for that reason.
                            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent1);
                            break;
                        case 2:
                            //chat
                            Intent intent = new Intent(mContext, ChatDetailsActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("id", targetId);
                            // The arguments travel as a bundle stored under the data extra, not as
                            // flat extras on the intent.
                            intent.putExtra("data", bundle);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                            break;
                        case 3:
                            //专栏
                            Intent intent3 = new Intent(mContext, ColumnActivity.class);
                            Bundle bundle3 = new Bundle();
                            bundle3.putString("id", targetId);
                            // The column and video class targets also receive a from value that
                            // marks the popup as the source.
                            bundle3.putString("from", "弹窗");
                            intent3.putExtra("data", bundle3);
                            intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent3);
                            break;
                        case 4:
                            //web
                            Intent intent4 = new Intent(mContext, WebViewActivity.class);
                            Bundle bundle4 = new Bundle();
                            bundle4.putString("URL", link_to);
                            intent4.putExtra("URLBUNDLE", bundle4);
                            intent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent4);
                            break;
                        case 5:
                            //视频课
                            Intent intent5 = new Intent(mContext, VideoClassActivity.class);
                            Bundle bundle5 = new Bundle();
                            bundle5.putString("id", targetId);
                            bundle5.putString("from", "弹窗");
                            intent5.putExtra("data", bundle5);
                            intent5.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent5);
                            break;
                    }

                    // The dialog is dismissed after any action-button tap, whether or not a screen
                    // was started.
                    dismiss();
                    break;
                case R.id.iv_close:
                    dismiss();
                    break;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }


    public void setData(PopBean popBean) {
        this.mPopBean = popBean;
    }

}
