/*
 * Lets the user type a new comment or a reply for a discussion activity and posts it to the
 * server. initViews reads ids from the "data" bundle of the launching intent, sets the reply hint
 * and keeps the submit button's color in step with whether the text box has text. Tapping tv_over
 * shows the loading dialog and calls submitReply. submitReply builds the request map and posts it
 * off the main thread. On success it returns the created item to the caller through setResult,
 * with a code chosen by whether topTarget was given.
 */
package cn.syvedor.gitchat.features.chatdiscussion;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.base.BaseActivity;
import cn.syvedor.gitchat.features.chatdiscussion.bean.ChatDiscussionBean;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApiClientHolder;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import unnamed.LoadingDialog;
import io.reactivex.Observer;
import unnamed.ResponseHelper;
import io.reactivex.schedulers.Schedulers;

public class ChatDiscussionReplyActivity extends BaseActivity {

    /**
     * Codes the caller can compare in onActivityResult; onNext sets either resultCodeReply or
     * resultCodeNewComment.
     */
    public static int resultCodeNewComment = 1001;
    public static int resultCodeReply = 1002;
    public static int resultCodeEdit = 1003;
    @BindView(R.id.tv_cancle)
    public TextView tvCancle;
    @BindView(R.id.tv_over)
    public TextView tvOver;
    @BindView(R.id.rl_header)
    public RelativeLayout rlHeader;
    @BindView(R.id.line1)
    public View line1;
    @BindView(R.id.et_context)
    public EditText etContext;
    /**
     * All four stay null when the intent has no "data" bundle; submitReply then sends content with
     * a null activityId and no reply fields.
     */
    private String activityId;
    private String topTarget;
    private String replyTo;
    private String replyToName;
    /**
     * Mirrors whether the text box is non-empty; it is set only through setSubmitState.
     */
    private Boolean submitEnabled = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat_discussion_reply;
    }

    @Override
    public void initViews() {

        Bundle bundleExtra = getIntent().getBundleExtra("data");
        if (bundleExtra != null) {
            activityId = bundleExtra.getString("activityId");
            topTarget = bundleExtra.getString("topTarget");
            replyTo = bundleExtra.getString("replyTo");
            replyToName = bundleExtra.getString("replyToName");
        }

        // Only a reply to a named user gets a hint, made of the reply prefix followed by that
        // name.
        if (!TextUtils.isEmpty(replyToName)) etContext.setHint("回复 " + replyToName);

        etContext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // beforeTextChanged sees the text as it was before the edit, and afterTextChanged
                // then runs with the new text and sets the final state. For example, deleting the
                // last character gives length 1 here (enabled), then 0 below (disabled).
                if (s.toString().length() > 0) {
                    setSubmitState(true);
                } else {
                    setSubmitState(false);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    setSubmitState(true);
                } else {
                    setSubmitState(false);
                }
            }
        });
        // Focus plus an always-visible soft input mode open the keyboard on the text box as soon
        // as the screen shows.
        etContext.setFocusable(true);
        etContext.setFocusableInTouchMode(true);
        etContext.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind attaches the @BindView fields and the @OnClick handler below; until it
        // runs, etContext and tvOver are null.
        ButterKnife.bind(this);
    }

    @Override
    public void initListeners() {

    }

    @OnClick({R.id.tv_cancle, R.id.tv_over})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                // Cancel closes the screen without calling setResult, so the caller gets the
                // default cancelled result.
                finish();
                break;
            case R.id.tv_over:
                // Dismissed by the empty check or by the request's onError or onComplete.
                loadingDialog.show();
                submitReply();
                break;
        }
    }




    /**
     * Colors tv_over with main_color when enabled and main_color_4DFF700A otherwise; it changes
     * only the color and does not block clicks.
     */
    private void setSubmitState(Boolean b) {
        submitEnabled = b;
        if (b) {
            tvOver.setTextColor(getResources().getColor(R.color.main_color));
        } else {
            tvOver.setTextColor(getResources().getColor(R.color.main_color_4DFF700A));
        }
    }

    private void submitReply() {
        // The text is trimmed first, so input of only spaces counts as empty: the dialog is closed
        // and a toast is shown instead of sending.
        String trim = etContext.getText().toString().trim();
        if (TextUtils.isEmpty(trim)) {
            loadingDialog.dismiss();
            ResponseHelper.showToast(this, "内容为空", 0);
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("content", trim);
        params.put("activityId", activityId);
        // Without topTarget the post is a new top-level comment. With topTarget it is a reply, and
        // replyTo names the user being answered. When replyTo is empty it falls back to topTarget,
        // e.g. topTarget "t1" with no replyTo sends topTarget=t1 and replyTo=t1.
        if (!TextUtils.isEmpty(topTarget)) {
            //回复内容topTarget
            params.put("topTarget", topTarget);
            //回复某人replyTo,不写回复上级
            if (!TextUtils.isEmpty(replyTo)) {
                params.put("replyTo", replyTo);
            }else{
                params.put("replyTo", topTarget);
            }
        }

        // The request subscribes on Schedulers.io() and delivers to the main thread, so onNext may
        // touch views and finish().
        ApiClientHolder.getApi(context).postDiscussion(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ChatDiscussionBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onNext(ChatDiscussionBean dataBean) {
                        // When hasError returns true the screen stays open and no result is set.
                        if (ResponseHelper.hasError(ChatDiscussionReplyActivity.this, dataBean)) {
                            return;
                        }
                        // The extra goes on the intent that started this screen, and setResult
                        // hands that intent back to the caller.
                        Intent intent= getIntent();
                        //回复评论
                        if(!TextUtils.isEmpty(getTopTarget(ChatDiscussionReplyActivity.this))){
                            intent.putExtra("bean",dataBean.getData().getdata());
                            setResult(ChatDiscussionReplyActivity.resultCodeReply, intent);
                        }else{
                            intent.putExtra("bean",dataBean.getData().getdata());
                            setResult(ChatDiscussionReplyActivity.resultCodeNewComment,intent);
                        }
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        ResponseHelper.showToast(ChatDiscussionReplyActivity.this, "提交失败", 0);
                    }

                    @Override
                    public void onComplete() {
                        loadingDialog.dismiss();
                    }
                });

    }

    /**
     * Static accessors that read or change private state of the given activity; onNext uses
     * getTopTarget to pick the result code.
     */
    public static String getTopTarget(ChatDiscussionReplyActivity chatDiscussionReplyActivity) {
        return chatDiscussionReplyActivity.topTarget;
    }

    public static void setSubmitState(ChatDiscussionReplyActivity chatDiscussionReplyActivity, Boolean b) {
        chatDiscussionReplyActivity.setSubmitState(b);
    }

    /**
     * Both accessors return the same loadingDialog of the given activity.
     */
    public static LoadingDialog getPresenterForError(ChatDiscussionReplyActivity chatDiscussionReplyActivity) {
        return chatDiscussionReplyActivity.loadingDialog;
    }

    public static LoadingDialog getPresenterForComplete(ChatDiscussionReplyActivity chatDiscussionReplyActivity) {
        return chatDiscussionReplyActivity.loadingDialog;
    }

}
