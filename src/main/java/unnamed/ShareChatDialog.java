/*
 * Runs a bottom sheet that shares one item to one of four platforms or changes its favorite state.
 * setData stores the event, its ShareBean and the favorite flag, and show picks the favorite icon
 * from that flag. onClick sends each share row to shareToPlatform, which dismisses the dialog and
 * opens a OnekeyShare panel from the ShareBean data, and then to trackShare for analytics. The
 * favorite row either hands off to listener.onCollect or, when the item is already favorited,
 * removes the favorite through requestCollect, which updates the icon, notifies the listener,
 * posts EventToastFav on EventBus and dismisses.
 */
package unnamed;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.bean.NormalBean;
import cn.syvedor.gitchat.features.collect.bean.EventToastFav;
import cn.syvedor.gitchat.features.courseDetails.bean.ShareBean;
import cn.syvedor.gitchat.features.learning.bean.EventBean;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bottom dialog with share targets and a favorite toggle for one event. Call setData before
 * show(), because show() reads isCollect and sharing reads shareBean.
 */
public class ShareChatDialog extends Dialog implements View.OnClickListener {

    public static String TAG = ShareChatDialog.class.getSimpleName();

    public Context context;

    private RelativeLayout weiboLayout;
    private RelativeLayout wxLayout;
    private RelativeLayout friendsCircleLayout;
    private RelativeLayout qqLayout;
    private RelativeLayout collectLayout;
    private RelativeLayout cancelLayout;
    private ImageView collectIcon;
    public View contentView;
    private EventBean event;
    private String sectionId;
    /**
     * 0 means not favorited; any other value counts as favorited, both for the icon in show and
     * for the branch in onClick.
     */
    private int isCollect;
    public CollectListener listener;
    private ShareBean shareBean;
    /**
     * Set by shareToPlatform and read by the trackShare call that follows it in onClick.
     */
    private String contentTitle;
    private String contentType;
    private String pendingTitle;

    public ShareChatDialog(@NonNull Context contexts) {
        super(contexts);
        initView(contexts);
    }

    public CollectListener getListener() {
        return listener;
    }

    @Override
    public void dismiss() {
        // Every dismiss, including those from the share and favorite paths, also unregisters this
        // object from the default EventBus.
        super.dismiss();
        EventBus.getDefault().unregister(this);
    }

    public void initView(Context context) {
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.fragment_item_list_dialog_read_share, null);
        setContentView(contentView);
        Window win = getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        win.setAttributes(lp);
        win.setGravity(Gravity.BOTTOM);
        // 去掉Dialog默认的padding
        win.getDecorView().setPadding(0, 0, 0, 0);
        // Attributes are read again after the decor padding reset, and the width is set a second
        // time with zero horizontal margin.
        lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.horizontalMargin = 0;
        win.setAttributes(lp);
        win.getDecorView().setBackgroundColor(Color.TRANSPARENT);

        wxLayout = contentView.findViewById(R.id.rl_wx);
        friendsCircleLayout = contentView.findViewById(R.id.rl_pengyouquan);
        weiboLayout = contentView.findViewById(R.id.rl_weibo);
        qqLayout = contentView.findViewById(R.id.rl_qq);
        collectLayout = contentView.findViewById(R.id.rl_collect);
        collectIcon = contentView.findViewById(R.id.iv_collect);
        cancelLayout = contentView.findViewById(R.id.rl_cancel);
        wxLayout.setOnClickListener(this);
        friendsCircleLayout.setOnClickListener(this);
        weiboLayout.setOnClickListener(this);
        qqLayout.setOnClickListener(this);
        collectLayout.setOnClickListener(this);
        cancelLayout.setOnClickListener(this);
    }

    public void setData(EventBean event, ShareBean shareBean) {
        this.shareBean = shareBean;
        this.event = event;
        // The flag is copied once, so later changes on the event are not seen until setData runs
        // again.
        this.isCollect = event.getIsC();
    }

    public void setCollectListener(CollectListener mAddorCancleListener) {
        listener = mAddorCancleListener;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_wx:
                // shareToPlatform runs before trackShare, so contentTitle already holds this
                // item's title when it is tracked.
                shareToPlatform(Wechat.NAME);
                trackShare("专栏", contentTitle, "微信朋友");
                break;
            case R.id.rl_qq:
                shareToPlatform(QQ.NAME);
                trackShare("专栏", contentTitle, "QQ");
                break;
            case R.id.rl_pengyouquan:
                shareToPlatform(WechatMoments.NAME);
                trackShare("专栏", contentTitle, "微信朋友圈");
                break;
            case R.id.rl_weibo:
                shareToPlatform(SinaWeibo.NAME);
                trackShare("专栏", contentTitle, "微博");
                break;
            case R.id.rl_cancel:
                dismiss();
                break;
            case R.id.rl_collect:
                // When the item is not yet favorited, adding is left to the listener and the
                // dialog closes; when it is already favorited, requestCollect asks the server to
                // remove it.
                if (isCollect == 0) {
                    listener.onCollect();
                    dismiss();
                } else {
                    requestCollect();
                }
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void requestCollect() {
        try {
            // Any exception from getSectionId leaves sectionId empty, and the request is still
            // sent with that empty topicId.
            sectionId = event.getSectionId();
        } catch (Exception e) {
            sectionId = "";
        }
        Map<String, String> params = new HashMap<>();
        params.put("topicId", sectionId);
        // typeId is fixed at "2" for every removal sent from here.
        params.put("typeId", "2");
        ApiClientHolder.getApi(TAG).cancleFavCollection(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<NormalBean>() {
            @Override
            public void onComplete() {
            }

            // Errors are dropped, so the flag, the icon and the open dialog stay as they were.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(NormalBean studentBean) {
                // A failed response leaves isCollect unchanged and the dialog open.
                if (ResponseHelper.isFailed(getContext(), studentBean)) {
                    return;
                }
                // The flag and icon are reset before the listener is called; EventToastFav(0) is
                // then posted on the default EventBus, and dismiss closes the dialog and
                // unregisters it.
                isCollect = 0;
                collectIcon.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.find_collection_normal));
                if (listener != null) {
                    listener.onCollectCancelled();
                }
                EventBus.getDefault().post(new EventToastFav(0));
                dismiss();
            }

            @Override
            public void onSubscribe(Disposable d) {
            }
        });
    }

    @Override
    public void show() {
        if (isCollect == 0) {
            collectIcon.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.find_collection_normal));
        } else {
            collectIcon.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.find_collection_selectd));
        }
        super.show();
    }

    public interface CollectListener {
        void onCollectCancelled();
        void onCollect();
    }

    private void shareToPlatform(String platformName) {
        // The dialog closes first, and the share panel is then built from the nested ShareBean
        // data.
        dismiss();
        ShareBean.ShareStatusBean.DataBean dataBean = shareBean.getData().getData();
        contentTitle = dataBean.getTitle();
        OnekeyShare oks = new OnekeyShare();
        if (platformName != null) {
            oks.setPlatform(platformName);
        }
        oks.disableSSOWhenAuthorize();
        oks.setTitle(dataBean.getTitle());
        oks.setImageUrl(dataBean.getImageUrl());
        // QQ takes the link through setTitleUrl, while Weibo and every other platform take it
        // through setUrl; every branch sets the same content text.
        if (platformName.equals(QQ.NAME)) {
            oks.setTitleUrl(dataBean.getUrl());
            oks.setText(dataBean.getContent());
        } else if (platformName.equals(SinaWeibo.NAME)) {
            oks.setText(dataBean.getContent());
            oks.setUrl(dataBean.getUrl());
        } else {
            oks.setText(dataBean.getContent());
            oks.setUrl(dataBean.getUrl());
        }
        oks.setSiteUrl("https://share-site.example/");
        oks.show(context);
    }

    /**
     * Sends a share event carrying content_type, content_title and share_method; a JSONException
     * is only printed.
     */
    private void trackShare(String type, String title, String method) {
        try {
            String contentTitle = "share---content_type:" + type + "content_title:" + title + "share_method:" + method;
            JSONObject properties = new JSONObject();
            properties.put("content_type", type);
            properties.put("content_title", title);
            properties.put("share_method", method);
            SensorsDataAPI.sharedInstance().track("share", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern, using a favorite event with content_type and content_title.
     */
    private void trackFavorite(String type, String title) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("content_type", type);
            properties.put("content_title", title);
            SensorsDataAPI.sharedInstance().track("favorite", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
