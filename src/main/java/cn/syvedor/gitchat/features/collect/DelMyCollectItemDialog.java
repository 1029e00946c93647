/*
 * Confirmation sheet for dropping one favourite. setDate supplies the type, target id and list
 * position, and the delete button sends a cancel request through RetrofitFactory on an IO thread,
 * with the reply handled on the main thread. An accepted reply notifies DelEndUpdateListen, posts
 * EventToastFav(0) on the default EventBus, then dismisses; a flagged network error or a thrown
 * error leaves the sheet open. The dismiss override pairs closing with an EventBus unregister.
 */
package cn.syvedor.gitchat.features.collect;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.util.ToastUtilKt;
import cn.syvedor.gitchat.bean.NormalBean;
import cn.syvedor.gitchat.dialog.GitChatToastKt;
import cn.syvedor.gitchat.features.collect.bean.EventToastFav;
import cn.syvedor.gitchat.net.RetrofitFactory;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Bottom sheet that removes one collected item on the server. Only after the server accepts does
 * it report the item's position to the listener.
 */
public class DelMyCollectItemDialog extends Dialog implements View.OnClickListener {
    public static String TAG = "DelMyCollectItemDialog";
    public Context mContext;
    public View mRootView;
    private TextView tv_dissmiss;
    private TextView tv_del;
    /**
     * Selects which request key carries activityId; it is 0 until setDate runs, in which case no
     * id key is sent.
     */
    private int typeId;
    private int position;
    private String activityId;
    private DelEndUpdateListen mDelListen;

    public interface DelEndUpdateListen {
        void deleItem(int position);
    }

    public DelEndUpdateListen getmDelListen() {
        return mDelListen;
    }

    public void setmDelListen(DelEndUpdateListen mDelListen) {
        this.mDelListen = mDelListen;
    }

    public DelMyCollectItemDialog(Context context) {
        super(context);
        init(context);
    }

    public void init(final Context context) {
        this.mContext = context;
        mRootView = LayoutInflater.from(context).inflate(R.layout.dialog_del_my_collect_item, null);
        setContentView(mRootView);
        // Pins the sheet to the bottom at full width, with no decor padding and a transparent
        // decor background.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.horizontalMargin = 0;
        dialogWindow.setAttributes(attributes);
        dialogWindow.getDecorView().setBackgroundColor(0x00000000);
        tv_del = (TextView) mRootView.findViewById(R.id.tv_del);
        tv_dissmiss = (TextView) mRootView.findViewById(R.id.tv_dissmiss);
        tv_dissmiss.setOnClickListener(this);
        tv_del.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dissmiss:
                dismiss();
                break;
            case R.id.tv_del:
                // Does not dismiss here; the dialog closes only after the server accepts, so a
                // failed request leaves it open for another try.
                delThis(typeId, activityId);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void dismiss() {
        // Reached by both the cancel button and the success path; the unregister follows the
        // close.
        super.dismiss();
        EventBus.getDefault().unregister(this);
    }


    private void delThis(int typeId, String activityId) {
        Map<String, String> map = new HashMap<>();
        // Only 1 and 2 add an id key. For example, typeId 2 with id "42" builds {topicId=42,
        // typeId=2}, while typeId 3 builds just {typeId=3}.
        switch (typeId) {
            case 1:
                map.put("activityId", activityId);
                break;
            case 2:
                map.put("topicId", activityId);
                break;
        }
        // typeId is always sent, as its decimal string.
        map.put("typeId", "" + typeId);

        RetrofitFactory.getInstance(TAG)
                .cancleFavCollection(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NormalBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NormalBean Bean) {
                        // A true result from getNetError ends handling here: no listener call, no
                        // event, and the dialog stays open.
                        if (GitChatToastKt.getNetError(getContext(), Bean)) return;

                        // The listener runs before the event is posted and before dismiss, so it
                        // sees the dialog still showing.
                        if (mDelListen != null) {
                            mDelListen.deleItem(position);
                        }

                        EventToastFav eventToastFav = new EventToastFav(0);
                        EventBus.getDefault().post(eventToastFav);

                        dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stream errors only show a toast; the listener, the event and dismiss are
                        // all skipped.
                        ToastUtilKt.toast("删除失败，请稍后重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Argument order (typeId, activityId, position) differs from the order of the field
     * assignments. Callers must pass activityId second.
     */
    public void setDate(int typeId, String activityId, int position) {
        this.typeId = typeId;
        this.position = position;
        this.activityId = activityId;
    }
}
