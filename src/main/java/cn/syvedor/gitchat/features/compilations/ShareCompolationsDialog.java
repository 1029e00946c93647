/*
 * Shows a full-width share sheet at the bottom of the screen that sends the content held in a
 * ShareBean to one of four platforms through OnekeyShare, and records each share as an analytics
 * "share" event tagged "Chat". The caller must pass the bean to setdata before any platform is
 * tapped, because the tracked title and every share field come from it. A platform tap runs
 * through onClick, which calls showShare and then sensorsForShare; showShare closes the dialog and
 * then launches the share. The collect row is hidden, so the AddOrCancleListen callback is only
 * stored here.
 */
package cn.syvedor.gitchat.features.compilations;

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
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ShareCompolationsDialog extends Dialog implements View.OnClickListener{
    public static String TAG = "ShareChatDialog";
    public Context mContext;
    /**
     * Cached by setdata from the bean's inner data and sent as content_title with each share
     * event; it stays null until setdata runs.
     */
    private String title;
    /**
     * Must be set through setdata before a platform row is tapped, since showShare reads every
     * share field from its nested data.
     */
    private ShareBean shareBean;

    private RelativeLayout rlWx;
    private RelativeLayout rlPengyouquan;
    private RelativeLayout rlWeibo;
    private RelativeLayout rlQq;
    private RelativeLayout rlDismiss;
    private RelativeLayout  rlCollect;
    private ImageView ivCollect;
    private TextView tvCollect;

    /**
     * Callback for adding to or removing from a collection list; this class only stores and
     * returns it, because the collect row it would serve is hidden.
     */
    public AddOrCancleListen mAddorCancleListener;
    public interface AddOrCancleListen{
        public void addCollectList();
        public void cancleCollectList();
    }

    public View mRootView;
    public ShareCompolationsDialog(Context context) {
        super(context);
        init(context);
    }

    public AddOrCancleListen getmAddorCancleListener(){
        return mAddorCancleListener;
    }
    public void setmAddorCancleListener(AddOrCancleListen mAddorCancleListener){
        this.mAddorCancleListener = mAddorCancleListener;
    }

    public void init(final Context context) {
        mContext = context;

        // Inflating with a null parent drops the root's own layout parameters, so the window
        // attributes set below decide the sheet's width.
        mRootView = LayoutInflater.from(context).inflate(R.layout.fragment_item_list_dialog_read_share, null);
        setContentView(mRootView);

        Window window = this.getWindow();
        WindowManager.LayoutParams lp;
        lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        // Clearing the decor view's default padding, reapplying MATCH_PARENT with zero horizontal
        // margin and making the decor background transparent lets the inflated layout span the
        // full screen width with nothing drawn around it.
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
        rlCollect = (RelativeLayout) mRootView.findViewById(R.id.rl_collect);
        ivCollect = (ImageView) mRootView.findViewById(R.id.iv_collect);
        tvCollect = (TextView) mRootView.findViewById(R.id.tv_Collect);
        rlDismiss = (RelativeLayout) mRootView.findViewById(R.id.rl_dismiss);

        rlWx.setOnClickListener(this);
        rlPengyouquan.setOnClickListener(this);
        rlWeibo.setOnClickListener(this);
        rlQq.setOnClickListener(this);
        // The collect row is hidden and gets no listener, so ivCollect and tvCollect stay
        // untouched.
        rlCollect.setVisibility(View.GONE);


        rlDismiss.setOnClickListener(this);

    }

    @Override
    public void onClick(View v)
    {

        // Each platform branch shares first, then logs the event with the title cached by setdata
        // and a platform label; the dismiss row only closes the dialog.
        switch (v.getId())
        {
            case R.id.rl_wx://微信
                showShare(Wechat.NAME);
                sensorsForShare("Chat", title, "微信朋友");
                break;
            case R.id.rl_pengyouquan://朋友圈
                showShare(WechatMoments.NAME);
                sensorsForShare("Chat", title, "微信朋友圈");
                break;
            case R.id.rl_dismiss:
                dismiss();
                break;
            case R.id.rl_weibo:
                showShare(SinaWeibo.NAME);
                sensorsForShare("Chat", title, "微博");
                break;
            case R.id.rl_qq:
                showShare(QQ.NAME);
                sensorsForShare("Chat", title, "QQ");
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void show()
    {
        super.show();
    }



    @Override
    public void dismiss()
    {

        super.dismiss();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Keeps the bean for showShare and caches its inner title for tracking; the bean and both
     * getData levels must be non-null, because they are dereferenced at once.
     */
    public void setdata(ShareBean shareBean) {
        this.shareBean = shareBean;
        ShareBean.ShareStatusBean.DataBean dataBean = shareBean.getData().getData();
        title = dataBean.getTitle();
    }

    /**
     * Dismisses first, then copies the title, image URL, content and link from the bean's inner
     * data into a new OnekeyShare request aimed at the given platform, and shows it with the
     * constructor's context.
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
        //网络图片的url:所有平台都支持此参数
        oks.setImageUrl(shareData.getImageUrl());
        // For example, QQ.NAME gets the link through setTitleUrl, while SinaWeibo.NAME and all
        // other names, such as Wechat.NAME, get it through setUrl; the text is the content in
        // every branch.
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
        //site是分享此内容的网站名称，仅在QQ空间使用
        oks.setSiteUrl("https://site.example/");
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
        // Sends a "share" event with exactly the three keys above, with content_type fixed to
        // "Chat" by onClick; if put throws JSONException, the trace is only printed and no event
        // is sent, while the share already launched by showShare goes on.
        try {
            Log.e("sensorLog", "share---content_type:"+content_type+"content_title:"+content_title+"share_method:"+share_method, null);
            JSONObject properties = new JSONObject();
            properties.put("content_type", content_type);
            properties.put("content_title", content_title);
            properties.put("share_method", share_method);
            SensorsDataAPI.sharedInstance().track("share", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
