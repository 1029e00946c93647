/*
 * Shows a full-width sheet pinned to the bottom of the screen, where the user picks one of five
 * report types and submits a report for a discussion. The constructor runs init, which inflates
 * the layout, wires every clickable view to onClick and resets the selection. The caller then
 * passes the discussion id through setDate before the user taps submit. Tapping a type sets
 * submitType and recolours the options through chosee. Submit posts discussId and reportType
 * through RetrofitFactory and closes the dialog only on a successful reply, while tapping rl_all
 * closes it without sending anything.
 */
package cn.syvedor.gitchat.features.reply;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.bean.NormalBean;
import cn.syvedor.gitchat.dialog.GitChatToastKt;
import cn.syvedor.gitchat.net.RetrofitFactory;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ReportFragmentDialog extends Dialog implements View.OnClickListener {

    /**
     * Passed to RetrofitFactory.getInstance as the tag under which the report request is logged.
     */
    public static String TAG = "ReportFragmentDialog";

    public View mRootView;
    public Context mContext;
    public ReportListener listen;

    private RelativeLayout rl_all;
    private TextView tvSubmit;

    private TextView type1;
    private TextView type2;
    private TextView type3;
    private TextView type4;
    private TextView type5;

    /**
     * Selected report type: 0 means nothing has been chosen yet, and 1 to 5 match type1 to type5;
     * it is sent to the server as its decimal string.
     */
    public int submitType;
    /**
     * Discussion id sent as discussId; it stays null until setDate is called, so setDate must come
     * before any submit.
     */
    public String id;

    /**
     * All view setup happens in init, so the dialog is ready to show as soon as it is constructed.
     */
    public ReportFragmentDialog(Context context) {
        super(context);
        init(context);
    }

    public void init(final Context context) {
        mContext = context;
        mRootView = LayoutInflater.from(context).inflate(R.layout.fragment_report, null);

        setContentView(mRootView);
        // MATCH_PARENT width plus bottom gravity turns the dialog into a sheet that spans the full
        // width along the bottom edge.
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.BOTTOM);

        // Clearing the decor view's background and padding removes the default dialog frame and
        // inset, so the inflated layout itself reaches the screen edges.
        View decorView = window.getDecorView();
        decorView.setBackgroundColor(Color.TRANSPARENT);
        decorView.setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = window.getAttributes();
        //设置对话框的大小（自己设置）
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.horizontalMargin = 0f;
        window.setAttributes(lp);

        tvSubmit = mRootView.findViewById(R.id.submit);
        rl_all = mRootView.findViewById(R.id.rl_all);

        type1 = mRootView.findViewById(R.id.type1);
        type2 = mRootView.findViewById(R.id.type2);
        type3 = mRootView.findViewById(R.id.type3);
        type4 = mRootView.findViewById(R.id.type4);
        type5 = mRootView.findViewById(R.id.type5);

        type1.setOnClickListener(this);
        type2.setOnClickListener(this);
        type3.setOnClickListener(this);
        type4.setOnClickListener(this);
        type5.setOnClickListener(this);

        // rl_all gets a listener too, so a tap on it that no clickable child takes closes the
        // dialog.
        rl_all.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        // Starts with no selection and every option in the neutral grey, the same colour chosee
        // gives the unselected options.
        submitType = 0;
        type1.setTextColor(getContext().getResources().getColor(R.color.gray_333333));
        type2.setTextColor(getContext().getResources().getColor(R.color.gray_333333));
        type3.setTextColor(getContext().getResources().getColor(R.color.gray_333333));
        type4.setTextColor(getContext().getResources().getColor(R.color.gray_333333));
        type5.setTextColor(getContext().getResources().getColor(R.color.gray_333333));
    }


    @Override
    public void onClick(View v) {
        // Every click in this dialog lands here; the switch sorts it by view id, and the analytics
        // call after the switch runs for all of them.
        switch (v.getId()) {
            case R.id.submit:
                // Without a chosen type the user only gets a prompt toast and nothing is sent.
                if (submitType == 0) {
                    GitChatToastKt.showGitChatToast(getContext(), "请选择举报类型", Toast.LENGTH_SHORT);
                    break;
                }
                // The int type is turned into its string form, so submitType 3 is sent as
                // reportType "3".
                submit(id, "" + submitType);
                break;
            case R.id.rl_all:
                dismiss();
                break;
            // The order of chosee and the assignment does not matter here or in the cases below,
            // because chosee only recolours views and never reads submitType.
            case R.id.type1:
                chosee(1);
                submitType = 1;
                break;
            case R.id.type2:
                chosee(2);
                submitType = 2;
                break;
            case R.id.type3:
                submitType = 3;
                chosee(3);
                break;
            case R.id.type4:
                submitType = 4;
                chosee(4);
                break;
            case R.id.type5:
                submitType = 5;
                chosee(5);
                break;
        }
        // Reports the click to the SensorsData analytics SDK, including submit taps that were
        // rejected for having no type.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Colours exactly one of the five options with main_color and the other four grey, so only the
     * latest pick looks selected; a value outside 1 to 5 leaves all colours as they were.
     */
    private void chosee(int i) {
        switch (i) {
            case 1:
                type1.setTextColor(getContext().getResources().getColor(R.color.main_color));
                type2.setTextColor(getContext().getResources().getColor(R.color.gray_333333));
                type3.setTextColor(getContext().getResources().getColor(R.color.gray_333333));
                type4.setTextColor(getContext().getResources().getColor(R.color.gray_333333));
                type5.setTextColor(getContext().getResources().getColor(R.color.gray_333333));
                break;
            case 2:
                type1.setTextColor(getContext().getResources().getColor(R.color.gray_333333));
                type2.setTextColor(getContext().getResources().getColor(R.color.main_color));
                type3.setTextColor(getContext().getResources().getColor(R.color.gray_333333));
                type4.setTextColor(getContext().getResources().getColor(R.color.gray_333333));
                type5.setTextColor(getContext().getResources().getColor(R.color.gray_333333));
                break;
            case 3:
                type1.setTextColor(getContext().getResources().getColor(R.color.gray_333333));
                type2.setTextColor(getContext().getResources().getColor(R.color.gray_333333));
                type3.setTextColor(getContext().getResources().getColor(R.color.main_color));
                type4.setTextColor(getContext().getResources().getColor(R.color.gray_333333));
                type5.setTextColor(getContext().getResources().getColor(R.color.gray_333333));
                break;
            case 4:
                type1.setTextColor(getContext().getResources().getColor(R.color.gray_333333));
                type2.setTextColor(getContext().getResources().getColor(R.color.gray_333333));
                type3.setTextColor(getContext().getResources().getColor(R.color.gray_333333));
                type4.setTextColor(getContext().getResources().getColor(R.color.main_color));
                type5.setTextColor(getContext().getResources().getColor(R.color.gray_333333));
                break;
            case 5:
                type1.setTextColor(getContext().getResources().getColor(R.color.gray_333333));
                type2.setTextColor(getContext().getResources().getColor(R.color.gray_333333));
                type3.setTextColor(getContext().getResources().getColor(R.color.gray_333333));
                type4.setTextColor(getContext().getResources().getColor(R.color.gray_333333));
                type5.setTextColor(getContext().getResources().getColor(R.color.main_color));
                break;
        }
    }

    /**
     * Stores the discussion id that submit will report, together with the listener; call it before
     * the user can reach the submit button.
     */
    public void setDate(String disID, ReportListener listen) {
        this.id = disID;
        this.listen = listen;
    }

    /**
     * Callback type that setDate keeps in listen; implementers supply both methods.
     */
    public interface ReportListener {
        void onDel(int id, int tag);

        void onReply(int repId, int tag);
    }

    /**
     * Delegates unchanged to Dialog.show; the window size and placement were already set in init.
     */
    @Override
    public void show() {
        super.show();
    }

    /**
     * Sends the report as a two-entry form map. The request runs on the io scheduler and its
     * result is delivered on the main thread, so the toasts and dismiss below touch views from the
     * UI thread.
     */
    private void submit(String id, final String submitType) {
        Map<String, String> postReport = new HashMap<>();
        postReport.put("discussId", id);
        postReport.put("reportType", submitType);
        RetrofitFactory.getInstance(TAG)
                .postReport(postReport)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NormalBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(NormalBean normalBean) {
                        // When GitChatToastKt.getNetError treats the response as an error it
                        // returns here, so the dialog stays open and no success toast appears.
                        if (GitChatToastKt.getNetError(ReportFragmentDialog.this.getContext(), normalBean)) {
                            return;
                        }
                        GitChatToastKt.showGitChatToast(ReportFragmentDialog.this.getContext(), "举报成功", Toast.LENGTH_SHORT);
                        dismiss();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A transport or conversion failure shows a failure toast and leaves the
                        // dialog open, so the user can submit again.
                        GitChatToastKt.showGitChatToast(ReportFragmentDialog.this.getContext(), "举报失败", Toast.LENGTH_SHORT);

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
