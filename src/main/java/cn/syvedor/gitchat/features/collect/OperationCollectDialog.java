/*
 * Bottom action sheet for one collection entry, identified by the string set through setId,
 * offering edit, delete and cancel. Edit hands straight to RefreshListen.edit and then closes.
 * Delete posts the id to deleteCollection on an IO thread and, back on the main thread, shows a
 * toast for the outcome and calls RefreshListen.dele only on success. setId and setmRefreshListn
 * should be called before the user taps, since both are read at click time.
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
import cn.syvedor.gitchat.bean.NormalBean;
import cn.syvedor.gitchat.net.RetrofitFactory;
import cn.syvedor.gitchat.util.ToastUtilKt;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class OperationCollectDialog extends Dialog implements View.OnClickListener {
    public static String TAG = "OperationCollectDialog";
    public Context mContext;
    public View mRootView;
    private TextView tv_op;
    private TextView tv_del;
    private TextView tv_dissmiss;
    private RefreshListen mRefreshListn;
    /**
     * Sent as the only "id" entry of the delete request; it is null if setId was never called.
     */
    private String id;

    /**
     * edit() fires from the edit button before dismiss, and dele() fires only after the server
     * confirms the delete.
     */
    public interface RefreshListen {
        void edit();
        void dele();
    }

    public void setmRefreshListn(RefreshListen mRefreshListn) {
        this.mRefreshListn = mRefreshListn;
    }

    public void setId(String id) {
        this.id = id;
    }

    public OperationCollectDialog(Context context) {
        super(context);
        init(context);
    }

    public void init(final Context context) {
        this.mContext = context;
        mRootView = LayoutInflater.from(context).inflate(R.layout.dialog_operation_collect, null);
        setContentView(mRootView);
        // Forces full width at the bottom, with zero decor padding and a transparent decor
        // background, so only the inflated layout is visible.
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
        tv_op = (TextView)mRootView.findViewById(R.id.tv_op);
        tv_del = (TextView)mRootView.findViewById(R.id.tv_del);
        tv_dissmiss = (TextView)mRootView.findViewById(R.id.tv_dissmiss);
        tv_op.setOnClickListener(this);
        tv_dissmiss.setOnClickListener(this);
        tv_del.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_op:
                editThis();
                break;
            case R.id.tv_dissmiss:
                dismiss();
                break;
            case R.id.tv_del:
                delThis();
                break;
        }
        // Runs once the branch returns; for delete that is right after the request is subscribed,
        // before any reply arrives.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    private void editThis() {
        // With no listener set, the tap does nothing at all, not even closing the sheet.
        if(mRefreshListn == null) return;
        mRefreshListn.edit();
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Unlike edit, this path never dismisses the dialog; success and failure only show a toast,
     * and success then calls dele() if a listener is set.
     */
    private void delThis() {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        RetrofitFactory.getInstance(TAG)
                .deleteCollection(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NormalBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NormalBean Bean) {
                        // Counts as success only when data is present and its status is exactly 0.
                        // Any other response shows a failure toast and returns.
                        boolean noSucess = Bean.getData() == null || Bean.getData().getStatus() != 0;
                        if(noSucess) {
                            ToastUtilKt.toast("删除失败");
                            return;
                        }

                        ToastUtilKt.toast("删除成功");

                        // A successful delete with no listener still shows the success toast; only
                        // the callback is skipped.
                        if(mRefreshListn == null) return;
                        mRefreshListn.dele();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error signalled by the request stream shows the same failure toast
                        // as a rejected response, so the user sees no difference between them.
                        ToastUtilKt.toast("删除失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
