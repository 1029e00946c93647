/*
 * Bottom dialog that lets the user share a chat to one of four social platforms through
 * OnekeyShare, or toggle whether the chat is collected. setdata must run before show or any click,
 * because show reads isCollected and the share and collect handlers read shareBean,
 * chatDetailsInfoBean and title. A share tap dismisses the dialog, opens the share UI for that
 * platform and sends a "share" analytics event. A collect tap either hands adding to the listener,
 * or sends a cancel request whose success resets state, notifies the listener, posts
 * EventToastFav(0) on EventBus and dismisses. Every dismiss also unregisters the dialog from the
 * default EventBus.
 */
package cn.syvedor.gitchat.features.chat;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.bean.NormalBean;
import cn.syvedor.gitchat.dialog.GitChatToastKt;
import cn.syvedor.gitchat.features.chat.bean.ChatDetailsInfoBean;
import cn.syvedor.gitchat.features.collect.bean.EventToastFav;
import cn.syvedor.gitchat.features.courseDetails.bean.ShareBean;
import cn.syvedor.gitchat.net.RetrofitFactory;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

//底部功能弹出框,包括分享到朋友圈,微信好友,微博,QQ
public class ShareChatDialog extends Dialog implements View.OnClickListener {

    private RelativeLayout rlDismiss;
    public View mRootView;
    public Context context;
    /**
     * Clickable rows for the four share targets and the collect toggle; init wires all of them,
     * and rlDismiss, to this dialog's onClick.
     */
    private RelativeLayout rlWx, rlPengyouquan, rlWeibo, rlQq, rlCollect;
    private ImageView ivCollect;
    private TextView tvCollect;
    /**
     * 0 means not collected and any other value counts as collected in show and onClick; set by
     * setdata and reset to 0 after a successful cancel.
     */
    private int isCollected;
    private ShareBean shareBean;
    private String id, title;
    private ChatDetailsInfoBean chatDetailsInfoBean;
    /**
     * Passed to RetrofitFactory.getInstance when cancelC builds its request.
     */
    public static String TAG = "ShareChatDialog";
    private AddOrCancleListen mAddorCancleListener;

    /**
     * addCollectList is called when the user collects an uncollected chat, and the dialog sends no
     * request of its own; cancleCollectList is called only after the server accepts a cancel.
     */
    public interface AddOrCancleListen {
        void addCollectList();

        void cancleCollectList();
    }

    public void setmAddorCancleListener(AddOrCancleListen mAddorCancleListener) {
        this.mAddorCancleListener = mAddorCancleListener;
    }

    /**
     * init runs before the context field is set, so init uses its parameter; showShare later needs
     * the field.
     */
    public ShareChatDialog(Context context) {
        super(context);
        init(context);
        this.context = context;
    }

    /**
     * Inflates the layout and makes the window full width, pinned to the bottom, with no decor
     * padding and a transparent decor background, so only the layout itself is drawn.
     */
    public void init(Context mContext) {
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.fragment_item_list_dialog_read_share, null);
        setContentView(mRootView);
        WindowManager.LayoutParams layoutParams;
        Window dialogWindow = getWindow();
        layoutParams = dialogWindow.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(layoutParams);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        layoutParams = dialogWindow.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.horizontalMargin = 0;
        dialogWindow.setAttributes(layoutParams);
        dialogWindow.getDecorView().setBackgroundColor(Color.TRANSPARENT);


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
        rlCollect.setOnClickListener(this);
        rlDismiss.setOnClickListener(this);

    }

    /**
     * Each share branch dismisses and opens sharing through showShare, then logs analytics with
     * the stored title.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_wx:
                showShare(Wechat.NAME);
                sensorsForShare("Chat", title, "微信朋友");
                break;
            case R.id.rl_pengyouquan:
                showShare(WechatMoments.NAME);
                sensorsForShare("Chat", title, "微信朋友圈");
                break;
            case R.id.rl_weibo:
                showShare(SinaWeibo.NAME);
                sensorsForShare("Chat", title, "微博");
                break;
            case R.id.rl_qq:
                showShare(QQ.NAME);
                sensorsForShare("Chat", title, "QQ");
                break;
            case R.id.rl_collect:
                // Collecting is left to the listener and the dialog closes at once; cancelling
                // goes through cancelC, which keeps the dialog open until the request succeeds.
                if (isCollected == 0) {
                    mAddorCancleListener.addCollectList();
                    dismiss();
                } else {
                    cancelC();
                }
                break;
            case R.id.rl_dismiss:
                dismiss();
                break;
            default:
                break;
        }
        // Runs after every branch, including the default one, so each click reaches SensorsData
        // auto tracking.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Refreshes the collect icon and label from isCollected on every show, so a value from a later
     * setdata call appears the next time the dialog opens.
     */
    @Override
    public void show() {
        if (isCollected == 0) {
            ivCollect.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.find_collection_normal));
            tvCollect.setText("收藏");
        } else {
            ivCollect.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.find_collection_selectd));
            tvCollect.setText("已收藏");
        }
        super.show();
    }


    /**
     * Builds the cancel request from the chat id with typeId "1"; if reading the id throws, for
     * example when no chat was set, an empty id is sent instead. The request runs on the io
     * scheduler and its results arrive on the main thread.
     */
    private void cancelC() {
        try {
            id = chatDetailsInfoBean.getId();
        } catch (Exception e) {
            id = "";
        }
        Map<String, String> params = new HashMap<>();
        params.put("activityId", id);
        params.put("typeId", "1");

        RetrofitFactory.getInstance(TAG)
                .cancleFavCollection(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NormalBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(NormalBean chatDetailsBean) {
                        // When getNetError returns true the response is dropped, and the state,
                        // icon and listener are left untouched.
                        if (GitChatToastKt.getNetError(getContext(), chatDetailsBean)) return;
                        isCollected = 0;
                        ivCollect.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.find_collection_normal));
                        if (mAddorCancleListener != null) {
                            mAddorCancleListener.cancleCollectList();
                        }
                        EventBus.getDefault().unregister(this);
                        // Other subscribers on the default bus receive EventToastFav(0) after a
                        // cancel.
                        EventToastFav eventToastFav = new EventToastFav(0);
                        EventBus.getDefault().post(eventToastFav);
                        dismiss();
                    }

                    // Errors are ignored, so the dialog stays open and keeps its collected state.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Every close path, including showShare and both collect branches, passes through here, so the
     * EventBus unregister runs on each dismissal.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        EventBus.getDefault().unregister(this);
    }

    /**
     * chatDetailsInfoBean is dereferenced directly here, so it must not be null; isCollected and
     * title are copied from it once and do not follow later changes to the bean.
     */
    public void setdata(ChatDetailsInfoBean chatDetailsInfoBean, ShareBean shareBean) {
        this.shareBean = shareBean;
        this.chatDetailsInfoBean = chatDetailsInfoBean;
        isCollected = chatDetailsInfoBean.getIsCollected();
        title = chatDetailsInfoBean.getTitle();
    }

    /**
     * Closes this dialog first, then fills OnekeyShare from the nested share data and opens it
     * with the stored context; setting the platform makes the share UI go straight to that target.
     */
    private void showShare(String platform) {
        dismiss();
        ShareBean.ShareStatusBean.DataBean data = shareBean.getData().getData();
        final OnekeyShare oks = new OnekeyShare();
        if (platform != null) {
            oks.setPlatform(platform);
        }
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // title标题
        oks.setTitle(data.getTitle());
        // 图片的url
        oks.setImageUrl(data.getImageUrl());
        // QQ receives the link as its title URL, while Weibo and the remaining platforms (both
        // WeChat targets) receive it as the plain URL; every platform gets the same text content.
        if (platform.equals(QQ.NAME)) {
            oks.setTitleUrl(data.getUrl());
            // text是分享文本
            oks.setText(data.getContent());
        } else if (platform.equals(SinaWeibo.NAME)) {
            oks.setText(data.getContent());
            oks.setUrl(data.getUrl());
        } else {
            oks.setText(data.getContent());
            oks.setUrl(data.getUrl());
        }

        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl("https://share-site.example/");

        oks.show(context);
    }

    /**
     * Sends a "share" event with three properties, for example content_type "Chat", the chat title
     * and share_method "QQ" for a QQ tap. A null title leaves out content_title, because
     * JSONObject.put with a null value removes the key. A JSONException only prints its stack
     * trace, and no event is sent.
     */
    private void sensorsForShare(String content_type, String content_title, String share_method) {
        try {
            Log.e("sensorLog", "share---content_type:" + content_type + "content_title:" + content_title + "share_method:" + share_method, null);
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
