/*
 * Screen where the user types feedback text and a phone number and sends them to the server. A tap
 * on the submit button is debounced, both inputs are checked and copied into fields, a loading
 * dialog is shown, and submitFeedback posts them on the IO scheduler. The result is handled on the
 * main thread, where success shows a toast and closes the screen. The dialog is dismissed when the
 * call completes or fails.
 */
package cn.syvedor.gitchat.features.feedback;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.base.BaseActivity;
import cn.syvedor.gitchat.features.feedback.bean.FeeDBackBean;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApiClientHolder;
import io.reactivex.Observer;
import unnamed.ResponseHelper;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.header_tv_title)
    public TextView headerTvTitle;
    @BindView(R.id.header_iv_return)
    public ImageView headerIvReturn;
    @BindView(R.id.et_text)
    public EditText etText;
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.ll_phone)
    public LinearLayout llPhone;
    @BindView(R.id.bt_enter)
    public Button btEnter;

    /**
     * Filled from the inputs in onViewClicked just before submitFeedback reads them into the
     * request.
     */
    private String content;
    private String phone;


    @Override
    public int getLayoutId() {
        return R.layout.activity_callmeback;
    }

    @Override
    public void initTitle() {
        headerTvTitle.setText("反馈");
    }

    @Override
    public void initData() {

    }

    /**
     * Sends content and mobile in a parameter map to the feedback API. The dialog shown by the
     * caller is dismissed in onComplete or onError, since Rx delivers only one of the two.
     */
    private void submitFeedback(){
        Map<String, String> params = new HashMap<String, String>();
        params.put("content", content);
        params.put("mobile", phone);
        ApiClientHolder.getApi(context).feedback(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<FeeDBackBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FeeDBackBean feeDBackBean) {
                // A failed response returns early, so the screen stays open for another try.
                if(ResponseHelper.checkFailure(FeedbackActivity.this,feeDBackBean)){
                    return;
                }
                ResponseHelper.showToast(FeedbackActivity.this,"反馈成功",0);
                finish();
            }

            @Override
            public void onError(Throwable e) {
                loadingDialog.dismiss();
                ResponseHelper.showToast(getApplicationContext(),"服务器错误,请稍后再试",-1);
            }

            @Override
            public void onComplete() {
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.header_iv_return, R.id.bt_enter})
    public void onViewClicked(View view) {
        // A tap less than 1000 ms after the previous one is ignored, and each ignored tap also
        // restarts the window. With taps at 0, 600 and 1500 ms, only the first is handled, because
        // 1500 minus 600 is 900.
        if (System.currentTimeMillis() - lastClickTime < 1000) {
            //快速操作
            lastClickTime = System.currentTimeMillis();
            return;
        }
        lastClickTime = System.currentTimeMillis();
        switch (view.getId()) {
            case R.id.header_iv_return:
                //返回
                finish();
                break;
            case R.id.bt_enter:
                //提交
                phone = etPhone.getText().toString();
                content = etText.getText().toString();
                // Only the length is checked, so any 11 characters pass, while 10 or 12 are
                // refused.
                if(phone.length()!=11){
                    ResponseHelper.showToast(FeedbackActivity.this,"手机号码有误",1);
                    return;
                }
                if(TextUtils.isEmpty(content)){
                    ResponseHelper.showToast(FeedbackActivity.this,"反馈内容不能为空",1);
                    return;
                }
                // Shown here and dismissed by the callbacks in submitFeedback.
                loadingDialog.show();
                submitFeedback();
                break;
        }
    }
}
