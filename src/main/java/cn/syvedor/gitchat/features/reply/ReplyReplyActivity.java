/*
 * Collects a reply text and posts it to one of two endpoints, then closes the screen once a
 * non-null response passes checkResponse. initData copies the reply context from the "DATA" bundle
 * extra into fields and attaches a text watcher that toggles sendEnabled and the send button's
 * colour as the input becomes empty or non-empty. onViewClicked gates the back and send buttons on
 * that flag and on a one-second click throttle. Send shows loadingDialog and routes a "type" of
 * "1" to submitReply and any other value, null included, to submitColumnReply; both submit methods
 * then dismiss that dialog on each exit path.
 */
package cn.syvedor.gitchat.features.reply;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.base.BaseActivity;
import cn.syvedor.gitchat.features.reply.bean.AddQuestionColumBean;
import cn.syvedor.gitchat.util.UserUtilsKt;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApiClientHolder;
import io.reactivex.schedulers.Schedulers;
import unnamed.ConfirmDialog;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ResponseHelper;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ReplyReplyActivity extends BaseActivity {


    @BindView(R.id.bt_send)
    public Button btSend;
    @BindView(R.id.et_context)
    public EditText etContext;
    private String articleId;
    private String topicId;
    private String contextText;
    /**
     * Boxed and null until initData sets it to false, so initData must run before any click, or
     * unboxing in onViewClicked throws.
     */
    private Boolean sendEnabled;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.bt_back)
    public Button btBack;
    private String replyTo;
    private String topTarget;
    private String replyType;

    /**
     * Posts through postColumnReply and, on success, finishes without a toast, unlike submitReply.
     */
    private void submitColumnReply() {
        String s = etContext.getText().toString();

        // loadingDialog was already shown by onViewClicked, so this early exit has to dismiss it
        // too.
        if (TextUtils.isEmpty(s)) {
            ResponseHelper.showToast(this, "评论不可为空", Toast.LENGTH_SHORT);
            loadingDialog.dismiss();
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("userId", UserUtilsKt.getUserId() + "");
        params.put("content", s);

        // Optional keys are left out of the map entirely when absent, rather than sent as empty
        // values.
        if (!TextUtils.isEmpty(articleId)) {
            params.put("columnId", articleId);
        }

        // A topicId holding the literal text "null" is treated the same as an empty one and
        // omitted.
        if (!TextUtils.isEmpty(topicId) && !topicId.equals("null")) {
            params.put("topicId", topicId);
        }

        // topTarget and replyTo are checked only for null, so an empty string is still sent.
        if (topTarget != null) {
            params.put("topTarget", topTarget);
        }

        if (replyTo != null) {
            params.put("replyTo", replyTo);
        }

        
        // The request runs on the io scheduler and results arrive on the main thread, so onNext
        // can dismiss the dialog and finish the activity.
        ApiClientHolder.getApi(apiTag)
                    .postColumnReply(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<AddQuestionColumBean>() {

                        @Override
                        public void onNext(AddQuestionColumBean t) {
                            loadingDialog.dismiss();
                            // When checkResponse returns true, the screen stays open with the
                            // typed text intact.
                            if (checkResponse(t)) {
                                return;
                            }
                            if (t != null) {
                                finish();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            loadingDialog.dismiss();
                            // Shown with the application context and a duration of -1 instead of a
                            // Toast constant.
                            ResponseHelper.showToast(getApplicationContext(), "服务器错误,请稍后再试", -1);
                        }

                        @Override
                        public void onComplete() {
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                        }
                    });
    }


    /**
     * Builds the same parameter map as submitColumnReply but posts through postReply, and shows a
     * toast after success.
     */
    private void submitReply() {
        String s = etContext.getText().toString();

        if (TextUtils.isEmpty(s)) {
            ResponseHelper.showToast(this, "评论不可为空", Toast.LENGTH_SHORT);
            loadingDialog.dismiss();
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("userId", UserUtilsKt.getUserId() + "");
        params.put("content", s);

        if (!TextUtils.isEmpty(articleId)) {
            params.put("columnId", articleId);
        }

        if (!TextUtils.isEmpty(topicId) && !topicId.equals("null")) {
            params.put("topicId", topicId);
        }

        if (topTarget != null) {
            params.put("topTarget", topTarget);
        }

        if (replyTo != null) {
            params.put("replyTo", replyTo);
        }

        ApiClientHolder.getApi(apiTag)
                .postReply(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AddQuestionColumBean>() {

                    @Override
                    public void onNext(AddQuestionColumBean t) {
                        loadingDialog.dismiss();
                        if (checkResponse(t)) {
                            return;
                        }
                        // finish() is requested before the toast; the toast is raised with this
                        // activity as its context.
                        if (t != null) {
                            finish();
                            ResponseHelper
                                    .showToast(ReplyReplyActivity.this, "发布成功", Toast.LENGTH_SHORT);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        ResponseHelper.showToast(getApplicationContext(), "服务器错误,请稍后再试", -1);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reply_reply;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // The caller must supply a "DATA" bundle extra; if it is missing, the getString call on
        // the next line throws.
        Bundle data = intent.getBundleExtra("DATA");
        // The "aid" value is later sent under the "columnId" key, and "sid" under "topicId".
        articleId = data.getString("aid");
        topicId = data.getString("sid");
        contextText = data.getString("context");
        replyTo = data.getString("replyTo");
        topTarget = data.getString("topTarget");
        replyType = data.getString("type");
        // Starts disabled even if the editor already holds text, because the watcher only reacts
        // to later edits.
        sendEnabled = false;

        setupInputListener();
    }

    private void setupInputListener() {
        // The "context" string from the intent is shown in the name label above the editor.
        tvName.setText(contextText);

        etContext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            @SuppressLint("ResourceType")
            public void afterTextChanged(Editable s) {
                // The length check does not trim, so a single space already enables sending.
                if (s.length() == 0) { //判断   如果 编辑栏内容不为空就将发送按钮的textColor颜色改变
                    btSend.setTextColor(getResources().getColor(R.color.gray_A3A8B0));
                    sendEnabled = false;
                } else {
                    btSend.setTextColor(getResources().getColor(R.color.main_color));
                    sendEnabled = true;
                }

            }
        });
    }


    @OnClick({R.id.bt_back, R.id.bt_send})
    public void onViewClicked(View view) {

        // ignore clicks within one second of the previous one
        if ((System.currentTimeMillis() - lastClickTime)
                < 1000L) {
            // The timestamp is refreshed even on ignored clicks, so steady tapping keeps extending
            // the window: with taps at 0, 800 and 1600 ms, the second is ignored and so is the
            // third, since 1600 − 800 = 800 < 1000.
            lastClickTime = System.currentTimeMillis();
            return;
        }


        lastClickTime = System.currentTimeMillis();

        switch (view.getId()) {
            case R.id.bt_back:
                // When the editor has text, a confirm dialog asks first; onExit finishes the
                // activity and onContinue only closes the dialog.
                if (sendEnabled) {
                    final ConfirmDialog dialog = new ConfirmDialog(ReplyReplyActivity.this, "退出此次编辑",
                            "想法内容将不会被保存", "退出", "继续编辑");
                    dialog.show();
                    dialog.setClicklistener(new ConfirmDialog.ClickListener() {
                        @Override
                        public void onContinue() {
                            dialog.dismiss();
                        }

                        @Override
                        public void onExit() {
                            ReplyReplyActivity.this.finish();
                            dialog.dismiss();
                        }
                    });
                    break;
                }
                finish();
                break;
            case R.id.bt_send:
                // Returns before loadingDialog is shown, so an empty editor leaves no dialog to
                // dismiss.
                if (!sendEnabled) {
                    return;
                }
                loadingDialog.show();
                // Comparing from the literal side keeps a missing "type" from throwing and sends
                // it to the column endpoint.
                if ("1".equals(replyType)) {
                    submitReply();
                } else {
                    submitColumnReply();
                }
                break;
        }
    }
}
