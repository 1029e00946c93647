/*
 * Bottom sheet offering actions on one discussion entry: reply, copy or delete, report, and
 * cancel. The host stores the entry's ids and text with setDiscussionInfo, then shows the sheet
 * with a tag. A tag of "Copy" gives the copy-and-report layout; any other tag gives the delete
 * layout. onStart stretches the sheet to full screen height, and onViewCreated wires one
 * ClickHandler to all four buttons. A confirmed delete goes to the server through deleteDiscuss,
 * which then refreshes or closes the host ReplydetailsActivity.
 */
package cn.syvedor.gitchat.features.reply;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.bean.NormalBean;
import cn.syvedor.gitchat.util.DisplayUtil;
import cn.syvedor.gitchat.util.ScreenUtils;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApiClientHolder;
import unnamed.ConfirmDialog;
import unnamed.LoadingDialog;
import unnamed.ReportFragmentDialog;
import unnamed.ResponseHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;

public class DiscussionCopyDelFragment extends BottomSheetDialogFragment {
    private LoadingDialog loadingDialog;
    /**
     * Key passed to ApiClientHolder.getApi for the delete request.
     */
    private String tag = DiscussionCopyDelFragment.class.getSimpleName();
    private String content;
    private String aid, replyTo, sid, type, topTarget;
    private int floor, position;
    private Context hostContext;
    private BottomSheetBehavior sheetBehavior;
    private int copyMode = 1;
    private int deleteMode = 2;
    private int defaultMode = 0;
    /**
     * currentMode stays at copyMode (1). deleteDiscuss compares it with the entry's floor value to
     * choose between refreshing and closing the host.
     */
    private int currentMode = copyMode;
    private int actionMode;
    private View rootView;
    private TextView reportText, cancelText, talkText, copyDelText;
    private LinearLayout allLayout;
    private int navBarHeight;

    /**
     * Full height of the default display in pixels. It is used for both the root view's height and
     * the sheet's peek height.
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        int height = wm.getDefaultDisplay().getHeight();

        return height;
    }

    /**
     * Must be called before the user taps a button, since every action reads these fields; unset
     * strings stay null and floor and position stay 0. The context argument is the entry's text,
     * not an Android Context.
     */
    public void setDiscussionInfo(String keID, String jieID, String context, String topTarget, String replyTo, int louOrCeng, int position, String type) {
        this.aid = keID;
        this.sid = jieID;
        this.content = context;
        this.topTarget = topTarget;
        this.type = type;
        this.replyTo = replyTo;
        this.floor = louOrCeng;
        this.position = position;
    }

    public static DiscussionCopyDelFragment newInstance(Long feedId) {
        Bundle bundle = new Bundle();
        bundle.putLong("FEED_ID", feedId);
        DiscussionCopyDelFragment fragment = new DiscussionCopyDelFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run here, before onCreateDialog builds the dialog, for the custom
        // bottom-sheet theme to apply.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogThemeCopy);
        loadingDialog = new LoadingDialog(getContext());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Tapping outside closes the sheet, and the keyboard neither resizes nor pans the window.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.getAttributes();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_item_list_dialog_del, container, false);
        // Forces the root view to full screen height so the sheet can cover the screen.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getScreenHeight(getActivity())));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        // Retrieve the BottomSheetBehaviour from the parent of the dialog's root view
        View parent = (View) getView().getParent();
        // The root view's parent is the bottom-sheet container inside a CoordinatorLayout, so its
        // layout params carry the BottomSheetBehavior.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
        sheetBehavior = (BottomSheetBehavior) params.getBehavior();
        rootView = getView();
        final int screenHeight = getScreenHeight(getActivity());
        // Set the peak height of the dialog
        sheetBehavior.setPeekHeight(screenHeight);
        super.onStart();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Kept in a field because the delete confirmation and the server callback run after this
        // sheet is dismissed.
        hostContext = getContext();
        navBarHeight = ScreenUtils.getNavigationBarHeight(getContext());
        allLayout = view.findViewById(R.id.ll_all);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) allLayout.getLayoutParams();
        // Lifts the button group above the navigation bar so the lowest buttons stay tappable.
        layoutParams.bottomMargin = navBarHeight;
        allLayout.setLayoutParams(layoutParams);
        talkText = view.findViewById(R.id.tv_talk);
        copyDelText = view.findViewById(R.id.tv_copy_del);
        cancelText = view.findViewById(R.id.tv_cancel);
        reportText = view.findViewById(R.id.tv_report);
        ClickHandler clickHandler = new ClickHandler();
        reportText.setOnClickListener(clickHandler);
        talkText.setOnClickListener(clickHandler);
        copyDelText.setOnClickListener(clickHandler);
        cancelText.setOnClickListener(clickHandler);
        // getTag() is the tag given when the sheet was shown; it must not be null. Example: tag
        // "Copy" shows 复制 in dark gray with Report visible, while tag "Delete" shows 删除 in red and
        // hides Report.
        if (getTag().equals("Copy")) {
            actionMode = copyMode;
            copyDelText.setText("复制");
            copyDelText.setTextColor(getResources().getColor(R.color.gray_333333));
            reportText.setVisibility(View.VISIBLE);
        } else {
            actionMode = deleteMode;
            copyDelText.setText("删除");
            copyDelText.setTextColor(getResources().getColor(R.color.red_d0021b));
            reportText.setVisibility(View.GONE);
        }
    }

    /**
     * One handler serves all four buttons and switches on the clicked view's id. Every branch,
     * including the default, ends by reporting the click to the analytics helper.
     */
    public class ClickHandler implements View.OnClickListener {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_talk:
                    // Opens ReplyReplyActivity with the stored entry fields packed into a bundle
                    // under DATA, then closes the sheet.
                    Intent intent = new Intent(getContext(), ReplyReplyActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("aid", aid);
                    bundle.putString("sid", sid);
                    bundle.putString("context", content);
                    bundle.putString("replyTo", replyTo);
                    bundle.putString("topTarget", topTarget);
                    bundle.putString("type", type);
                    intent.putExtra("DATA", bundle);
                    startActivity(intent);
                    dismiss();
                    break;
                case R.id.tv_cancel:
                    dismiss();
                    break;
                case R.id.tv_copy_del: {
                    // Checks the tag again, so the action matches the label chosen in
                    // onViewCreated.
                    if (getTag().equals("Copy")) {
                        ClipboardManager clipboard = (ClipboardManager) hostContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        // Puts the stored entry text on the system clipboard as plain text.
                        ClipData clip = ClipData.newPlainText("Label", content);
                        clipboard.setPrimaryClip(clip);
                        ResponseHelper.showToast(hostContext, "文本已复制", Toast.LENGTH_SHORT);
                    } else {
                        final ConfirmDialog dialog = new ConfirmDialog(hostContext, "提示", "是否要删除该条评论?", "删除", "取消");
                        dialog.show();
                        dialog.setClicklistener(new ConfirmDialog.Listener() {
                            @Override
                            public void onCancel() {
                                dialog.dismiss();
                            }

                            @Override
                            public void onConfirm() {
                                // Sends replyTo as the discussion id and floor as the target mode.
                                deleteDiscuss(replyTo, floor);
                                dialog.dismiss();
                            }
                        });
                    }
                    // Runs right after the confirm dialog is shown, so the sheet is gone while the
                    // user decides. The dialog and its callback use hostContext rather than this
                    // fragment.
                    dismiss();
                    break;
                }
                case R.id.tv_report: {
                    ReportFragmentDialog widget = new ReportFragmentDialog(getContext());
                    // Reports the entry identified by replyTo, with no second target.
                    widget.setReportTarget(replyTo, null);
                    widget.show();
                    dismiss();
                    break;
                }
                default:
                    break;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * Sends the delete on the io scheduler and handles the reply on the main thread. On success it
     * shows a toast and casts hostContext to ReplydetailsActivity, so the sheet must be hosted by
     * that activity. Example: floor 1 equals currentMode 1, so the activity reloads through
     * initData; floor 2 closes it.
     */
    private void deleteDiscuss(String discussId, final int targetMode) {

        Map<String, String> param = new HashMap<>();
        param.put("discussId", discussId);
        ApiClientHolder.getApi(tag)
                .deleteDiscuss(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NormalBean>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(NormalBean bean) {
                        // A true result from checkError returns here, with no toast and no change
                        // to the host.
                        if (ResponseHelper.checkError(hostContext, bean)) {
                            return;
                        }
                        ResponseHelper.showToast(hostContext, "删除成功", Toast.LENGTH_SHORT);
                        ReplydetailsActivity activity = (ReplydetailsActivity) hostContext;
                        if (currentMode == targetMode) {
                            activity.initData();
                        } else {
                            activity.finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
