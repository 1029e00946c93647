/*
 * Full-width share dialog anchored to the bottom of the screen, with one row per share target plus
 * a stop/start row and a cancel row. init inflates the layout, configures the window and routes
 * every row's click to onClick. setShareData must run before any share row is clicked, because
 * onClick and shareTo read the title, text, image and link from shareBean. A share click dismisses
 * the dialog, opens a OnekeyShare for the chosen platform and then records a share analytics
 * event; every click is also passed to SensorsDataAutoTrackHelper.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.features.courseDetails.bean.ShareBean;
import cn.syvedor.gitchat.features.learning.bean.ReplyBaseBean;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareCourseDialog extends Dialog implements View.OnClickListener{
    public static String TAG = "ShareCourseDialog";
    public Context context;
    public View contentView;
    private RelativeLayout wxLayout;
    private RelativeLayout friendsCircleLayout;
    private RelativeLayout weiboLayout;
    private RelativeLayout qqLayout;
    private RelativeLayout stopStartLayout;
    private RelativeLayout cancelLayout;
    private ImageView stopStartIcon;
    private TextView stopStartText;

    private ShareBean shareBean;
    private String keId;

    private int flags;

    private SelectionListener listener;

    /**
     * All setup runs in init during construction, so the row views and listeners are in place
     * before the dialog can be shown.
     */
    public ShareCourseDialog(@NonNull Context context) {
        super(context);
        init(context);
    }

    /**
     * 上报分享事件
     */
    private void trackShare(String content_type, String content_title, String share_method) {
        // Sends one "share" event with three properties. If building the JSON fails, the event is
        // not sent and only the stack trace is printed.
        try {
            String trackLog = "share---" + "content_type:" + content_type + "content_title:" + content_title + "share_method:" + share_method;
            JSONObject properties = new JSONObject();
            properties.put("content_type", content_type);
            properties.put("content_title", content_title);
            properties.put("share_method", share_method);
            SensorsDataAPI.sharedInstance().track("share", properties);
        } catch (JSONException e) {
            String trackLog = "share---" + "ERROR:" + e.getMessage();
            e.printStackTrace();
        }
    }



    /**
     * Callback that receives an int identifying the chosen option.
     */
    public interface SelectionListener {
        void onSelected(int which);
    }

    public interface ReplyListener {
        void onReply(ReplyBaseBean replyBaseBean);

        void onCancel();
    }


    /**
     * The dialog is dismissed first; OnekeyShare is then configured and shown with the context
     * saved in init.
     */
    private void shareTo(String platform) {
        this.dismiss();
        ShareBean.ShareStatusBean.DataBean shareinfo = shareBean.getData().getData();
        final OnekeyShare oks = new OnekeyShare();
        if (platform != null) {
            oks.setPlatform(platform);
        }
        oks.disableSSOWhenAuthorize();
        oks.setTitle(shareinfo.getTitle());
        oks.setText(shareinfo.getContent());
        oks.setImageUrl(shareinfo.getImageUrl());
        oks.setSiteUrl("https://course-site.example/");
        // QQ receives the link as the title URL, and every other platform receives it through
        // setUrl. Each branch sets the text again with the same content.
        if (platform.equals(QQ.NAME)) {
            oks.setTitleUrl(shareinfo.getUrl());
            oks.setText(shareinfo.getContent());
        }
        else if (platform.equals(SinaWeibo.NAME)) {
            oks.setText(shareinfo.getContent());
            oks.setUrl(shareinfo.getUrl());
        } else {
            oks.setText(shareinfo.getContent());
            oks.setUrl(shareinfo.getUrl());
        }
        // 启动分享
        oks.show(context);
    }


    public void init(final Context context) {
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.share_course, null);
        setContentView(contentView);
        Window dialogWindow = getWindow();
        android.view.WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Setting the width to MATCH_PARENT and clearing the decor padding lets the content reach
        // both screen edges; BOTTOM gravity pins the dialog to the bottom.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        // The attributes are read again after the decor change and reapplied with a zero
        // horizontal margin.
        lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度可设置
        lp.horizontalMargin = 0f;
        dialogWindow.setAttributes(lp);
        // A transparent decor background leaves only the inflated layout's own background visible.
        dialogWindow.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        wxLayout = (RelativeLayout) contentView.findViewById(R.id.rl_wx);
        friendsCircleLayout = (RelativeLayout) contentView.findViewById(R.id.rl_pengyouquan);
        weiboLayout = (RelativeLayout) contentView.findViewById(R.id.rl_weibo);
        qqLayout = (RelativeLayout) contentView.findViewById(R.id.rl_qq);
        stopStartLayout = (RelativeLayout) contentView.findViewById(R.id.rl_stop_start);
        stopStartIcon = (ImageView) contentView.findViewById(R.id.iv_stop_start);
        stopStartText = (TextView) contentView.findViewById(R.id.tv_stop_start);
        cancelLayout = (RelativeLayout) contentView.findViewById(R.id.rl_cancel);
        // Every row reports to this dialog's onClick, which dispatches on the view id.
        wxLayout.setOnClickListener(this);
        friendsCircleLayout.setOnClickListener(this);
        weiboLayout.setOnClickListener(this);
        qqLayout.setOnClickListener(this);
        stopStartLayout.setOnClickListener(this);
        cancelLayout.setOnClickListener(this);
    }

    /**
     * Must be called before a share row is clicked, since shareTo and onClick dereference
     * shareBean.
     */
    public void setShareData(ShareBean shareBean, String keID) {
        this.shareBean = shareBean;
        this.keId = keID;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            // Each share case opens the share first and then tracks it, reading the same title
            // from shareBean.
            case R.id.rl_wx:
                shareTo(Wechat.NAME);
                trackShare("专栏", shareBean.getData().getData().getTitle(),"微信朋友");
                break;
            case R.id.rl_pengyouquan:
                shareTo(WechatMoments.NAME);
                trackShare("专栏", shareBean.getData().getData().getTitle(),"微信朋友圈");
                break;
            case R.id.rl_weibo:
                shareTo(SinaWeibo.NAME);
                trackShare("专栏", shareBean.getData().getData().getTitle(),"微博");
                break;
            case R.id.rl_qq:
                shareTo(QQ.NAME);
                trackShare("专栏", shareBean.getData().getData().getTitle(),"QQ");
                break;
            // The stop/start row only dismisses the dialog, the same as the cancel row.
            case R.id.rl_stop_start:
                this.dismiss();
                break;
            case R.id.rl_cancel:
                this.dismiss();
                break;
        }
        // This runs after the switch, so every click is reported, including dismissals and ids
        // that match no case.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Only defers to Dialog.show; the window layout was already configured in init.
     */
    @Override
    public void show() {
        super.show();
    }

}
