/*
 * Shows a full-width bottom dialog that shares a course item to one of four social targets through
 * ShareSDK's OnekeyShare, or toggles the item's favorite state. Callers construct it, pass the
 * item's EventBean and ShareBean to setdata, and then call show. show reads isCollected to pick
 * the collection icon, and the share actions read shareBean, so setdata has to come first. Adding
 * a favorite is handed to the AddOrCancleLearningListen listener. Removing one is done here with a
 * Retrofit request; on success it updates the icon, informs the listener and posts an
 * EventToastFav on EventBus. Every share tap also sends a SensorsData share event.
 */
package cn.syvedor.gitchat.features.learning;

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

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.bean.NormalBean;
import cn.syvedor.gitchat.dialog.GitChatToastKt;
import cn.syvedor.gitchat.features.collect.bean.EventToastFav;
import cn.syvedor.gitchat.features.courseDetails.bean.ShareBean;
import cn.syvedor.gitchat.features.learning.bean.EventBean;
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

public class ShareLearningDialog extends Dialog implements View.OnClickListener {


    private RelativeLayout rlWx;
    private RelativeLayout rlPengyouquan;
    private RelativeLayout rlWeibo;
    private RelativeLayout rlQq;
    private RelativeLayout rlCollect;
    private RelativeLayout rlDismiss;
    private ImageView ivCollect;
    /**
     * Zero means the item is not a favorite, and any other value means it is. It is copied from
     * EventBean.getIsC in setdata and reset to 0 after a successful cancel.
     */
    private int isCollected;
    /**
     * Filled only in cancelC and sent as the topicId of the cancel request.
     */
    private String sectionId;

    public AddOrCancleLearningListen getmAddorCancleListener() {
        return mAddorCancleListener;
    }

    public void setmAddorCancleListener(AddOrCancleLearningListen mAddorCancleListener) {
        this.mAddorCancleListener = mAddorCancleListener;
    }

    /**
     * Must be set before the user taps collect while isCollected is 0, because that path calls it
     * directly; the cancel path checks for null first.
     */
    public AddOrCancleLearningListen mAddorCancleListener;
    private String courseTitle;
    private String courseId;
    /**
     * Kept so showShare can open the share UI after this dialog has already been dismissed.
     */
    public Context mContext;
    public static String TAG = "ShareChatDialog";
    /**
     * Read only in showShare, so a share tap needs setdata to have supplied it.
     */
    private ShareBean shareBean;
    private EventBean eventBean;
    private String sectionTitle;
    public View mRootView;

    public ShareLearningDialog(Context context) {
        super(context);
        init(context);
    }

    /**
     * Inflates the share layout and makes the window span the full width at the bottom of the
     * screen. It clears the decor padding and background so only the layout's own content shows,
     * then routes every button to this dialog's onClick.
     */
    public void init(final Context context) {

        mContext = context;
        mRootView = LayoutInflater.from(context).inflate(R.layout.fragment_item_list_dialog_read_share, null);
        setContentView(mRootView);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM);
        // Without clearing the decor view's padding, the MATCH_PARENT width would still leave gaps
        // at the screen edges.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.horizontalMargin = 0;
        dialogWindow.setAttributes(lp);
        Window window = this.getWindow();
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        rlWx = (RelativeLayout) mRootView.findViewById(R.id.rl_wx);
        rlPengyouquan = (RelativeLayout) mRootView.findViewById(R.id.rl_pengyouquan);
        rlWeibo = (RelativeLayout) mRootView.findViewById(R.id.rl_weibo);
        rlQq = (RelativeLayout) mRootView.findViewById(R.id.rl_qq);
        rlCollect = (RelativeLayout) mRootView.findViewById(R.id.rl_collect);
        ivCollect = (ImageView) mRootView.findViewById(R.id.iv_collect);
        rlDismiss = (RelativeLayout) mRootView.findViewById(R.id.rl_dismiss);

        rlWx.setOnClickListener(this);
        rlPengyouquan.setOnClickListener(this);
        rlWeibo.setOnClickListener(this);
        rlQq.setOnClickListener(this);
        rlCollect.setOnClickListener(this);
        rlDismiss.setOnClickListener(this);


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_dismiss:

                this.dismiss();
                break;
            case R.id.rl_collect:
                // When isCollected is 0, adding is left to the listener and the dialog closes at
                // once. Otherwise cancelC runs, and the dialog closes only after the server
                // confirms the removal.
                if (isCollected == 0) {
                    mAddorCancleListener.addCollectList();
                    dismiss();
                } else {
                    cancelC();
                }
                break;
            case R.id.rl_pengyouquan:
                // Each share button passes its platform constant to showShare, which dismisses
                // this dialog itself, and then logs the share with a label naming the target.
                showShare(WechatMoments.NAME);
                sensorsForShare("专栏", courseTitle, "微信朋友圈");

                break;
            case R.id.rl_qq:
                showShare(QQ.NAME);
                sensorsForShare("专栏", courseTitle, "QQ");


                break;
            case R.id.rl_weibo:
                showShare(SinaWeibo.NAME);
                sensorsForShare("专栏", courseTitle, "微博");

                break;
            case R.id.rl_wx:
                showShare(Wechat.NAME);
                sensorsForShare("专栏", courseTitle, "微信朋友");

                break;
            default:
                break;
        }
        // Runs after every case, including dismiss and collect, so each tap on a wired view is
        // reported to the auto-tracker.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void show() {
        // The icon is refreshed on each show, because isCollected can change between showings
        // through setdata or a successful cancel.
        if (isCollected == 0) {
            ivCollect.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.find_collection_normal));
        } else {
            ivCollect.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.find_collection_selectd));
        }
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Reached from the dismiss button, the add path, every share and a successful cancel, so
        // the unregister runs on each of them.
        EventBus.getDefault().unregister(this);//解除订阅
    }

    /**
     * addCollectList does all of the adding work; cancleCollectList is only a notice sent after
     * the server confirms a removal.
     */
    public interface AddOrCancleLearningListen {
        void addCollectList();

        void cancleCollectList();
    }

    private void cancelC() {
        // Any exception while reading eventBean, such as a null eventBean when setdata was never
        // called, falls back to an empty sectionId instead of stopping the request.
        try {
            //如果是试听文章没有id， 默认""
            sectionId = eventBean.getSectionId();
        } catch (Exception e) {
            sectionId = "";
        }
        //topicId	主题id
        //typeId	内容类型
        Map<String, String> maps = new HashMap<>();
        maps.put("topicId", sectionId);
        maps.put("typeId", "2");
        // The request runs on the IO scheduler and its callbacks run on the main thread, which
        // onNext needs because it changes views and dismisses the dialog.
        RetrofitFactory.getInstance(TAG).cancleFavCollection(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NormalBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(NormalBean normalBean) {
                        // When getNetError returns true for the response, the handler stops here,
                        // and isCollected, the icon and the dialog stay as they were.
                        if (GitChatToastKt.getNetError(getContext(), normalBean)) return;
                        // Local state, icon, listener and the EventBus event are updated in that
                        // order, and only then does the dialog close.
                        isCollected = 0;
                        ivCollect.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.find_collection_normal));
                        if (mAddorCancleListener != null) {
                            mAddorCancleListener.cancleCollectList();
                        }
                        EventToastFav eventToastFav = new EventToastFav(0);
                        EventBus.getDefault().post(eventToastFav);
                        dismiss();
                    }


                    // A failed request changes nothing, so the item stays marked as collected and
                    // the dialog stays open.
                    @Override
                    public void onError(Throwable e) {


                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Stores both beans and copies the collected flag from eventBean, which throws if eventBean is
     * null. Call it before show so the icon matches, and before any share tap so showShare has
     * data.
     */
    public void setdata(EventBean eventBean, ShareBean shareBean) {
        this.shareBean = shareBean;
        this.eventBean = eventBean;
        isCollected = eventBean.getIsC();

    }

    private void sensorsForFavorite(String content_type, String content_title) {
        try {
            JSONObject properties = new JSONObject();
            // favorite 事件中的 content_type 字段
            properties.put("content_type", content_type);
            // favorite 事件中的 content_title 字段
            properties.put("content_title", content_title);

            SensorsDataAPI.sharedInstance().track("favorite", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes this dialog first, then builds a one-key share from the inner data of shareBean and
     * opens it with mContext. Every target gets the title, image and content text. The QQ target
     * receives the link through setTitleUrl, while the others receive it through setUrl.
     */
    private void showShare(String value) {
        dismiss();
        ShareBean.ShareStatusBean.DataBean data =shareBean.getData().getData();
        OnekeyShare oks = new OnekeyShare();
        if (value != null) {
            oks.setPlatform(value);
        }
        // Authorization goes through the library's own web flow instead of an installed client's
        // single sign-on.
        oks.disableSSOWhenAuthorize();
        oks.setTitle(data.getTitle());
        oks.setImageUrl(data.getImageUrl());

        if (value.equals(QQ.NAME)) {
            oks.setTitleUrl(data.getUrl());
            oks.setText(data.getContent());
        } else if (value.equals(SinaWeibo.NAME)) {
            oks.setText(data.getContent());
            oks.setUrl(data.getUrl());
        } else {
            oks.setText(data.getContent());
            oks.setUrl(data.getUrl());
        }

        oks.setSiteUrl("https://syvedor.cn/");
        oks.show(mContext);

    }

    /**
     * Logs the three values at error level, then sends them as the properties of a SensorsData
     * share event. If building the properties throws a JSONException, only a stack trace is
     * printed and no event is sent.
     */
    private void sensorsForShare(String content_type, String content_title, String content_share_method) {
        try {
            Log.e("sensorLog", "share---" + "content_type:" + content_type + "content_title:" + content_title + "share_method:" + content_share_method, null);
            JSONObject properties = new JSONObject();
            // share 事件中的 content_type 字段
            properties.put("content_type", content_type);
            // share 事件中的 content_title 字段
            properties.put("content_title", content_title);
            // share 事件中的 share_method 字段
            properties.put("share_method", content_share_method);
            SensorsDataAPI.sharedInstance().track("share", properties);
        } catch (JSONException e) {
            e.printStackTrace();

        }
    }


}
