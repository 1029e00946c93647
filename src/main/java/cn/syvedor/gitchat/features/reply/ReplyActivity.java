/*
 * Screen where the user writes a comment or topic and sends it to the server. initData reads ids
 * and names from the intent's DATA bundle. It also installs a text watcher that keeps sendEnabled
 * matched to whether the input has text. The send button shows the loading dialog and calls
 * publishTopic when submitMode is 1, otherwise submitComment. Both build the same parameter map,
 * and a non-null response that passes the error check closes the screen.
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
import unnamed.ConfirmDialog;
import unnamed.LoadingDialog;
import unnamed.ResponseHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;

public class ReplyActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.bt_back)
    public Button btBack;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.et_context)
    public EditText etContext;
    @BindView(R.id.bt_send)
    public Button btSend;
    private String aid;
    private String sid;
    private String keName, jieName;
    /**
     * True while the input holds at least one character. Set by the text watcher and read by both
     * buttons.
     */
    private Boolean sendEnabled;
    /**
     * A value of 1 selects publishTopic; any other value selects submitComment.
     */
    private int submitMode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reply;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Precondition: the launching intent carries a Bundle under DATA, or the next line throws.
        Bundle getBundle = intent.getBundleExtra("DATA");
        aid = getBundle.getString("aid");
        sid = getBundle.getString("sid");
        jieName = getBundle.getString("jieName");
        keName = getBundle.getString("keName");
        // Empty or missing names fall back to "1", so columnTitle and topicTitle always have a
        // value in the request map.
        if (TextUtils.isEmpty(keName)) {
            keName = "1";
        }
        if (TextUtils.isEmpty(jieName)) {
            jieName = "1";
        }
        sendEnabled = false;
        // Runs after jieName is settled, because the watcher setup also writes jieName into
        // tvName.
        initTextWatcher();
    }

    @OnClick({R.id.bt_back, R.id.bt_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_back:
                // Example: after typing any character sendEnabled is true, so back opens the
                // discard dialog; with an empty field the screen just closes.
                if (sendEnabled) {
                    final ConfirmDialog dialog = new ConfirmDialog(this, "退出此次编辑", "想法内容将不会被保存", "退出", "继续编辑");
                    dialog.show();
                    dialog.setClicklistener(new ConfirmDialog.Listener() {
                        @Override
                        public void onCancel() {
                            dialog.dismiss();
                        }

                        @Override
                        public void onConfirm() {
                            ReplyActivity.this.finish();
                            dialog.dismiss();
                        }
                    });
                } else {
                    finish();
                }
                break;
            case R.id.bt_send:
                if (sendEnabled) {
                    // Shown before the request. The empty-text path dismisses it directly; the
                    // success and error callbacks dismiss the same dialog through the static
                    // getters below.
                    loadingDialog.show();
                    if (submitMode == 1) {
                        publishTopic();
                    } else {
                        submitComment();
                    }
                }
                break;
        }
    }

    private void submitComment() {
        String context = etContext.getText().toString();
        // Whitespace-only text is not empty for TextUtils.isEmpty, so it passes both this check
        // and the watcher.
        if (TextUtils.isEmpty(context)) {
            ResponseHelper.showToast(ReplyActivity.this, "评论不可为空", Toast.LENGTH_SHORT);
            loadingDialog.dismiss();
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("userId", UserUtilsKt.getUserId() + "");
        map.put("content", context);
        // columnId and topicId are only sent when present, and a sid holding the literal text
        // "null" counts as absent.
        if (!TextUtils.isEmpty(aid)){
            map.put("columnId",aid);
        }
        if (!TextUtils.isEmpty(sid) && ! sid.equals("null")){
            map.put("topicId",sid);
        }
        map.put("columnTitle",keName);
        map.put("topicTitle",jieName);
        ApiClientHolder.getApi(BaseActivity.TAG)
                .addComment(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AddQuestionColumBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(AddQuestionColumBean bean) {
                        // Dismissed before the error check, so the dialog closes whether or not
                        // the response is an error.
                        getCommentLoader(ReplyActivity.this).dismiss();
                        // A true result returns early and leaves the screen open with the text
                        // intact.
                        if (checkResponseError(bean)) {
                            return;
                        }
                        if (bean != null) {
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getCommentErrorLoader(ReplyActivity.this).dismiss();
                        ResponseHelper.showToast(getApplicationContext(), "服务器错误,请稍后再试", -1);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void publishTopic() {
        String context = etContext.getText().toString();
        // Same empty-text guard as submitComment, with the same toast and dialog dismissal.
        if (TextUtils.isEmpty(context)) {
            ResponseHelper.showToast(ReplyActivity.this, "评论不可为空", Toast.LENGTH_SHORT);
            loadingDialog.dismiss();
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("userId", UserUtilsKt.getUserId() + "");
        map.put("content", context);
        if (!TextUtils.isEmpty(aid)){
            map.put("columnId",aid);
        }
        if (!TextUtils.isEmpty(sid) && ! sid.equals("null")){
            map.put("topicId",sid);
        }
        map.put("columnTitle",keName);
        map.put("topicTitle",jieName);
        ApiClientHolder.getApi(BaseActivity.TAG)
                .publishTopic(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AddQuestionColumBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(AddQuestionColumBean bean) {
                        getPublishLoader(ReplyActivity.this).dismiss();
                        if (checkResponseError(bean)) {
                            return;
                        }
                        if (bean != null) {
                            // The toast can still use this activity as context, because finish
                            // only schedules the close.
                            finish();
                            ResponseHelper.showToast(ReplyActivity.this, "发布成功", Toast.LENGTH_SHORT);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getPublishErrorLoader(ReplyActivity.this).dismiss();
                        ResponseHelper.showToast(getApplicationContext(), "服务器错误,请稍后再试,addQu", -1);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * All four getters return the same loadingDialog field. The anonymous observers call them to
     * reach it.
     */
    public static LoadingDialog getPublishLoader(ReplyActivity replyActivity) {
        return replyActivity.loadingDialog;
    }

    public static LoadingDialog getPublishErrorLoader(ReplyActivity replyActivity) {
        return replyActivity.loadingDialog;
    }

    public static LoadingDialog getCommentLoader(ReplyActivity replyActivity) {
        return replyActivity.loadingDialog;
    }

    public static LoadingDialog getCommentErrorLoader(ReplyActivity replyActivity) {
        return replyActivity.loadingDialog;
    }

    private void initTextWatcher() {
        tvName.setText(jieName);
        etContext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @SuppressLint("ResourceType")
            @Override
            public void afterTextChanged(Editable editable) {
                // The button colour and sendEnabled change together: gray and disabled at length
                // 0, main_color and enabled for any longer text.
                if (editable.length() == 0) {
                    btSend.setTextColor(getResources().getColor(R.color.gray_A3A8B0));
                    sendEnabled = false;
                } else {
                    btSend.setTextColor(getResources().getColor(R.color.main_color));
                    sendEnabled = true;
                }
            }
        });
    }
}
