/*
 * Shows a full-width share sheet at the bottom of the screen for a course, sending the content in
 * a ShareBean to one of four platforms through OnekeyShare and logging each share as an analytics
 * "share" event with content_type "专栏". setdata must supply the bean before any platform is
 * tapped, because onClick reads the tracked title from it and showShare reads every share field
 * from it. A platform tap calls showShare, which dismisses the dialog before building and
 * launching the share, and then calls sensorsForShare. The stop/start row and the dismiss row both
 * only close the dialog.
 */
package cn.syvedor.gitchat.features.courseDetails;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

import org.json.JSONException;
import org.json.JSONObject;

public class ShareCourseDialog extends Dialog implements View.OnClickListener{
    public static String TAG = "ShareCourseDialog";

    private StopOrStartListener listen;
    private int needStop ;
    private String keID;
    public Context mContext;
    /**
     * Must be set through setdata before a platform row is tapped, since onClick and showShare
     * read its nested data directly.
     */
    private ShareBean shareBean;

    private RelativeLayout rlWx;
    private RelativeLayout rlPengyouquan;
    private RelativeLayout rlWeibo;
    private RelativeLayout rlQq;
    private RelativeLayout rlDismiss;
    private RelativeLayout rlStopStart;
    private ImageView ivStopStart;
    private TextView tvStopStart;

    public interface OnDialogClickListener {
        public void onConfirm(ReplyBaseBean bean);

        public void onCancel();

    }
    public interface StopOrStartListener{
        public void onStopOrStart(int position);
    }

    public View mRootView;

    public ShareCourseDialog(Context context) {
        super(context);
        init(context);
    }

    public void init(final Context context) {
        mContext = context;
        // Inflating with a null parent drops the root's own layout parameters, so the window
        // attributes set below decide the sheet's width.
        mRootView = LayoutInflater.from(context).inflate(R.layout.share_course, null);
        setContentView(mRootView);

        Window window = this.getWindow();
        WindowManager.LayoutParams lp;
        lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        // Clearing the decor view's default padding, reapplying MATCH_PARENT with zero horizontal
        // margin and making the decor background transparent lets the inflated layout fill the
        // screen width with nothing drawn around it.
        window.getDecorView().setPadding(0, 0, 0, 0);
        lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.horizontalMargin = 0f;
        window.setAttributes(lp);
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);

        rlWx = (RelativeLayout) mRootView.findViewById(R.id.rl_wx);
        rlPengyouquan = (RelativeLayout) mRootView.findViewById(R.id.rl_pengyouquan);
        rlWeibo = (RelativeLayout) mRootView.findViewById(R.id.rl_weibo);
        rlQq = (RelativeLayout) mRootView.findViewById(R.id.rl_qq);
        rlStopStart = (RelativeLayout) mRootView.findViewById(R.id.rl_stop_start);
        ivStopStart = (ImageView) mRootView.findViewById(R.id.iv_stop_start);
        tvStopStart = (TextView) mRootView.findViewById(R.id.tv_stop_start);
        rlDismiss = (RelativeLayout) mRootView.findViewById(R.id.rl_dismiss);

        rlWx.setOnClickListener(this);
        rlPengyouquan.setOnClickListener(this);
        rlWeibo.setOnClickListener(this);
        rlQq.setOnClickListener(this);
        // Unlike in the compilations dialog, the stop/start row stays visible and clickable here,
        // though onClick only closes the dialog for it.
        rlStopStart.setOnClickListener(this);
        rlDismiss.setOnClickListener(this);

    }

    @Override
    public void onClick(View v)
    {

        switch (v.getId())
        {
            case R.id.rl_wx://微信
                showShare(Wechat.NAME);
                // The title is read from the bean at click time, not cached, so it follows the
                // bean last passed to setdata.
                sensorsForShare("专栏", shareBean.getData().getData().getTitle(), "微信朋友");
                break;
            case R.id.rl_pengyouquan://朋友圈
                showShare(WechatMoments.NAME);
                sensorsForShare("专栏", shareBean.getData().getData().getTitle(), "微信朋友圈");
                break;
            // Handled exactly like rl_dismiss: it closes the dialog and changes nothing else.
            case R.id.rl_stop_start:
                dismiss();
                break;
            case R.id.rl_dismiss:
                dismiss();
                break;
            case R.id.rl_weibo:
                showShare(SinaWeibo.NAME);
                sensorsForShare("专栏", shareBean.getData().getData().getTitle(), "微博");
                break;
            case R.id.rl_qq:
                showShare(QQ.NAME);
                sensorsForShare("专栏", shareBean.getData().getData().getTitle(), "QQ");
                break;
        }
        // Runs after every branch, so the analytics SDK records the click whichever row was
        // tapped.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Only stores the references; the bean's nested data is first read on a click, not here.
     */
    public void setdata(ShareBean shareBean,String keID)
    {
        this.shareBean = shareBean;
        this.keID = keID;
    }

    @Override
    public void show()
    {
        super.show();
    }

    /**
     * Dismisses first, then fills a new OnekeyShare request for the given platform with the title,
     * content, image URL, fixed site URL and link from the bean's inner data, and shows it with
     * the constructor's context.
     */
    private void showShare(String platform) {
        dismiss();
        ShareBean.ShareStatusBean.DataBean shareData = shareBean.getData().getData();
        final OnekeyShare oks = new OnekeyShare();
        //指定分享的平台，如果为空，还是会调用九宫格的平台列表界面
        if (platform != null) {
            oks.setPlatform(platform);
        }
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        //title标题，微信、QQ和QQ空间等平台使用
        oks.setTitle(shareData.getTitle());
        //text是分享文本，所有平台都需要这个字段
        oks.setText(shareData.getContent());
        //网络图片的url:所有平台都支持此参数
        oks.setImageUrl(shareData.getImageUrl());
        //site是分享此内容的网站名称，仅在QQ空间使用
        oks.setSiteUrl("https://site.example/");
        // The text set above is reapplied unchanged in each branch, so the branch only decides how
        // the link travels: QQ.NAME gets it through setTitleUrl, while SinaWeibo.NAME and other
        // names such as WechatMoments.NAME get it through setUrl.
        if (platform.equals(QQ.NAME)) {
            oks.setTitleUrl(shareData.getUrl());
            //text是分享文本，所有平台都需要这个字段
            oks.setText(shareData.getContent());
        } else if (platform.equals(SinaWeibo.NAME)) {
            //text是分享文本，所有平台都需要这个字段
            oks.setText(shareData.getContent());
            oks.setUrl(shareData.getUrl());
        } else {
            //text是分享文本，所有平台都需要这个字段
            oks.setText(shareData.getContent());
            oks.setUrl(shareData.getUrl());
        }

        //启动分享
        oks.show(mContext);
    }

    /**
     * {
     * "content_type":"专栏",
     * "content_title":"标题",
     * "share_method":"微信"
     * }
     */
    private void sensorsForShare(String content_type, String content_title, String share_method) {
        // Sends a "share" event with exactly the three keys above; if put throws JSONException,
        // the message is logged, the stack trace printed and no event is sent, while the share
        // launched earlier continues.
        try {
            Log.e("sensorLog", "share---content_type:"+content_type+"content_title:"+content_title+"share_method:"+share_method, null);
            JSONObject properties = new JSONObject();
            properties.put("content_type", content_type);
            properties.put("content_title", content_title);
            properties.put("share_method", share_method);
            SensorsDataAPI.sharedInstance().track("share", properties);
        } catch (JSONException e) {
            Log.e("sensorLog", "share---ERROR:"+e.getMessage(), null);
            e.printStackTrace();
        }
    }
}
