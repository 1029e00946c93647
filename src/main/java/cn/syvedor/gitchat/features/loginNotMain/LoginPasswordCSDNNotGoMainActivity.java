/*
 * Password login screen for a flow that returns to whatever screen launched it, rather than
 * opening the main screen. Setup, the visibility toggle, the debounce, the agreement check and the
 * request through RetrofitFactory follow the same path as the main-flow screen. The status code in
 * the reply either closes this screen, moves on to a NotGoMain variant of the next step, or shows
 * a toast or a dialog. Except for the two error toasts and the left dialog button, each reply
 * outcome finishes this screen, so it never stays beneath the next step.
 */
package cn.syvedor.gitchat.features.loginNotMain;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.base.BaseActivity;
import cn.syvedor.gitchat.dialog.GitChatDialog;
import cn.syvedor.gitchat.dialog.GitChatToastKt;
import cn.syvedor.gitchat.features.login.bean.LoginInfoBean;
import cn.syvedor.gitchat.features.main.WebViewActivity;
import cn.syvedor.gitchat.net.RetrofitFactory;
import cn.syvedor.gitchat.net.UrlInterface;
import cn.syvedor.gitchat.util.ToastUtilKt;
import cn.syvedor.gitchat.util.UserUtilsKt;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Handler.Callback only nominally. The progress dialog, lastClickTime, goToActivity and
 * getNetError used below are inherited from BaseActivity.
 */
public class LoginPasswordCSDNNotGoMainActivity extends BaseActivity implements Handler.Callback {


    private String TAG = "LoginPasswordActivity";
    @BindView(R.id.tv_password)
    EditText tvPassword;
    @BindView(R.id.tv_phone)
    EditText tvPhone;
    @BindView(R.id.cb_password)
    CheckBox cbPassword;
    @BindView(R.id.checkBox)
    CheckBox checkBox;
    @BindView(R.id.tv_deal)
    TextView tvDeal;
    /**
     * Both fields are read again from the EditTexts before each use rather than kept in sync with
     * them.
     */
    private String passsword;
    private String phone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_pwd_csdn;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {

        SpannableString spannableString = new SpannableString(getResources().getString(R.string.deal2));
        // Blue colouring runs from index 7 to the end of the deal2 string, so that string must be
        // at least 7 characters long, or setSpan throws.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue_155295)), 7, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDeal.setText(spannableString);

        Intent intent = getIntent();
        // Reads an optional "phone" value from the "data" bundle. A null or empty value leaves the
        // field as laid out.
        Bundle bundle = intent.getBundleExtra("data");
        phone = "";
        if (bundle != null) {
            phone = bundle.getString("phone");
            if (!TextUtils.isEmpty(phone)) {
                tvPhone.setText(phone);
            }

        }

        // Unchecking before the listener is attached masks the password without firing a toggle
        // event.
        cbPassword.setChecked(false);

        cbPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.d(TAG, "onCheckedChanged: " + isChecked);
                if (isChecked) {
                    //设置EditText的显示常规文本
                    tvPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    tvPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
    }

    @Override
    protected void initTitle() {

    }

    /**
     * Both fields must be non-empty before the progress dialog is shown and the request sent.
     * Otherwise a toast appears and a failed login is tracked with the same message.
     */
    public void login() {
        phone = tvPhone.getText().toString();
        passsword = tvPassword.getText().toString();
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(passsword)) {
            progress.show();
            loginCSDN(phone, passsword);
        } else {
            GitChatToastKt.showGitChatToast(this, "账号或密码不能为空", 1);
            loginToSensors(false, "账号或密码不能为空");
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }


    @OnClick({R.id.bt_login, R.id.tv_change, R.id.backRLy, R.id.tv_deal})
    public void onViewClicked(View view) {
        // Each click within 1000 ms of the previous recorded click is dropped, and the window
        // restarts. Taps at 0, 900 and 1800 ms therefore run only the first.
        if (System.currentTimeMillis() - lastClickTime < 1000) {
            lastClickTime = System.currentTimeMillis();
            return;
        }
        lastClickTime = System.currentTimeMillis();

        switch (view.getId()) {
            case R.id.bt_login:
                if (!checkBox.isChecked()) {
                    ToastUtilKt.toast("请阅读并同意下方使用协议");
                    return;
                }
                login();
                break;
            case R.id.tv_change:
                changLogin();
                break;
            // This class has no onBackPressed override, so this button runs the inherited back
            // behaviour rather than opening another login screen.
            case R.id.backRLy:
                onBackPressed();
                break;
            case R.id.tv_deal:
                String url = UrlInterface.getHostUrl() + "page/regist";
                Intent intent = new Intent(this, WebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("URL", url);
                intent.putExtra("URLBUNDLE", bundle);
                this.startActivity(intent);
                break;
        }
    }


    //切换登录方式
    private void changLogin() {
        // Switches to the NotGoMain code-login screen, carrying the typed number, and finishes
        // this one.
        phone = tvPhone.getText().toString();
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        goToActivity(LoginCodeCSDNNotGoMainActivity.class, bundle);
        finish();

    }

    // 登录的时候发送信息
    private void loginToSensors(Boolean is_login_success, String login_error) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("is_login_success", is_login_success);
            properties.put("login_error", login_error);
            SensorsDataAPI.sharedInstance().track("login", properties);
        } catch (JSONException e) {
            Log.e("sensorLog", "login---ERROR:" + e.getMessage(), null);
            e.printStackTrace();
        }
    }

    /**
     * Sends a fixed type of "2" with the number and password. The work runs on an IO thread and
     * the result is observed on the main thread.
     */
    private void loginCSDN(String phone, String code) {
        Map<String, String> map = new HashMap<>();
        map.put("type", "2");
        map.put("username", phone);
        map.put("password", code);
        RetrofitFactory.getInstance(TAG).loginCSDN(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LoginInfoBean bean) {
                        progress.dismiss();
                        // Stops when getNetError reports true, after the progress dialog has
                        // already been dismissed.
                        if (getNetError(bean))
                            return;
                        int code = bean.getData().getStatus();
                        //保存用户信息
                        UserUtilsKt.saveLoginInfoUserBean(bean.getData().getUser());
                        switch (code) {
                            // On success, this only finishes, so control returns to the screen
                            // that opened this flow. A refresh is flagged for it instead of
                            // opening MainActivity.
                            case 0:
                                loginToSensors(true, "");
                                SensorsDataAPI.sharedInstance().login(bean.getData().getUser().getId() + ""); // sensor登入id
                                UserUtilsKt.setLoginNeedRefersh(true);
                                finish();
                                break;
                            // Statuses 1 and 2 go to the NotGoMain set-password screen, and this
                            // screen is finished.
                            case 1:
                            case 2:
                                goToActivity(SetPasswordNotGoMainActivity.class, null);
                                finish();
                                break;
                            case 3: //密码错误
                                loginToSensors(false, "密码错误");
                                GitChatToastKt.showGitChatToast(getApplicationContext(), "密码错误", -1);
                                break;
                            // Status 4 tracks the failure and offers a dialog. Its right button
                            // opens LoginCodeNotGoMainActivity with the current number and
                            // finishes this screen; its left button only closes the dialog.
                            case 4://手机号未注册
                                loginToSensors(false, "手机号未注册过");
                                GitChatDialog mDialog = new GitChatDialog(LoginPasswordCSDNNotGoMainActivity.this, "提示", "该手机号没有注册?", "取消", "现在去注册");

                                mDialog.show();
                                mDialog.setClicklistener(new GitChatDialog.ClickListenerInterface() {
                                    @Override
                                    public void doleft() {
                                        mDialog.dismiss();
                                    }

                                    @Override
                                    public void doright() {
                                        String phone = tvPhone.getText().toString();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("phone", phone);
                                        goToActivity(LoginCodeNotGoMainActivity.class, bundle);
                                        finish();
                                        mDialog.dismiss();
                                    }
                                });
                                break;
                            // Status 5 opens the NotGoMain supplement screen and finishes this
                            // one. Codes outside 0 to 5 fall through with no action.
                            case 5: // 补充用户信息
                                goToActivity(SupplementUser1NotGoMainActivity.class, null);
                                finish();
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        progress.dismiss();
                        GitChatToastKt.showGitChatToast(getApplicationContext(), "服务器错误,请稍后再试", -1);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
