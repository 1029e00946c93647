/*
 * A phone-and-password login screen that also offers WeChat login and links to code login,
 * password recovery and the user agreement. initView fills in a phone number passed in the "data"
 * bundle and wires the show/hide password toggle. onViewClicked is the single debounced click
 * entry, and it blocks the login and WeChat buttons until the agreement checkbox is ticked.
 * Password login runs attemptLogin and then loginWithPassword; WeChat login chains
 * authorizeWechat, loadWechatUserInfo and loginWithWechat. Both server replies save the returned
 * user and branch on a numeric status: finish, show an error, or open a follow-up screen.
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
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.base.BaseActivity;
import cn.syvedor.gitchat.features.login.bean.LoginInfoBean;
import cn.syvedor.gitchat.features.main.WebViewActivity;
import cn.syvedor.gitchat.util.ToastUtilKt;
import cn.syvedor.gitchat.util.UserUtilsKt;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiClientHolder;
import unnamed.ApiEnvironment;
import io.reactivex.Observer;
import unnamed.ConfirmDialog;
import unnamed.ResponseHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Implements Handler.Callback only through handleMessage at the end, which declines every message.
 */
public class LoginPasswordNotGoMainActivity extends BaseActivity implements Handler.Callback {

    /**
     * Passed to ApiClientHolder.getApi by both the password and WeChat login requests.
     */
    private String logTag = "LoginPasswordActivity";
    @BindView(R.id.checkBox)
    public CheckBox checkBox;
    @BindView(R.id.tv_deal)
    public TextView tvDeal;
    @BindView(R.id.tv_phone)
    public EditText tvPhone;
    @BindView(R.id.tv_password)
    public EditText tvPassword;
    @BindView(R.id.cb_password)
    public CheckBox cbPassword;


    /**
     * Snapshots of the input boxes, re-read from tvPhone and tvPassword just before each request
     * or navigation rather than kept in sync while typing.
     */
    private String phone;
    private String password;


    /**
     * 忘记密码
     */
    private void goToFindPassword( ){


        // Whatever is in the phone box at click time, even an empty string, is handed to the
        // find-password screen under the key "phone". finish then takes this screen off the back
        // stack.
        phone = tvPhone.getText().toString();
        //数据携带
        Bundle bundle = new Bundle();
        bundle.putString("phone",phone);

        //打开找回密码界面
        openActivity(FindPasswordNotGoMainActivity.class,bundle);
        finish();
    }

    /**
     * 密码登录
     */
    private void loginWithPassword(String phone, String password) {
        // Builds the form with the fixed type "2" plus the raw phone and password. attemptLogin
        // has already checked that both are non-empty and that the phone has 11 characters.
        final Map<String, String> requestData = new HashMap<>();
        requestData.put("type", "2");
        requestData.put("mobile", phone);
        requestData.put("password", password);
        // The request runs on the io scheduler and its callbacks come back on the main thread,
        // because they touch views, dialogs and activity navigation.
        ApiClientHolder.getApi(logTag)
                .loginByPassword(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginInfoBean>() {
                    @Override
                    public void onNext(LoginInfoBean response) {

                        // The loading dialog is dismissed before any other check, so the early
                        // return below and every status branch leave the spinner hidden.
                        loadingDialog.dismissLoading();

                        // When handleError reports true, nothing else in this reply is processed:
                        // no user is saved and no status is read.
                        if (handleError(response)) {
                            return;
                        }

                        int status = response.getData().getStatus();
                        // The returned user is saved for every status, including the
                        // wrong-password and unregistered cases below, before the switch decides
                        // anything.
                        UserUtilsKt.saveLoginInfoUserBean(response.getData().getUser());
                        // A status with no case here, for example 6, does nothing more than save
                        // the user and hide the dialog.
                        switch (status) {
                            case 0:
                            {

                                trackLogin( true,"");
                                SensorsDataAPI.sharedInstance().login(response.getData().getUser().getId() + "");

                                // Only the success branch sets the refresh flag and registers the
                                // user id with SensorsDataAPI; the id is turned into a String by
                                // concatenating it with "".
                                UserUtilsKt.setLoginNeedRefersh(true);
                                finish();
                            }
                            break;
                            // Statuses 1 and 2 share one branch, which opens the set-password
                            // screen without finishing this one.
                            case 1:
                            case 2:
                                openActivity(SetPasswordNotGoMainActivity.class, null);
                                break;
                            case 3: {
                                trackLogin( false,"密码错误");
                                ResponseHelper.showToast(getApplicationContext(), "密码错误", -1);
                            }
                                break;
                            case 4: {

                                trackLogin(false,"手机号未注册过");
                                // The dialog asks whether the user wants to register now. Its
                                // listener is attached after show(), which still works because
                                // clicks can only arrive afterwards.
                                final ConfirmDialog dialog = new ConfirmDialog(LoginPasswordNotGoMainActivity.this, "提示", "该手机号没有注册?", "取消", "现在去注册");
                                dialog.show();
                                dialog.setClicklistener(new ConfirmDialog.ClickListener() {
                                    @Override
                                    public void onConfirm() {

                                        // The phone is read from the input box again at confirm
                                        // time instead of using the method's phone argument. It
                                        // goes to the code-login screen under the same "phone"
                                        // key.
                                        String phone = tvPhone.getText().toString();


                                        //数据携带
                                        Bundle bundle = new Bundle();
                                        bundle.putString("phone",phone);

                                        //打开登录界面发送验证码
                                        openActivity(LoginCodeNotGoMainActivity.class,bundle);
                                        // This screen finishes first and the dialog is dismissed
                                        // after it.
                                        finish();
                                        dialog.dismiss();

                                    }

                                    @Override
                                    public void onCancel() {
                                        dialog.dismiss();

                                    }
                                });
                            }
                            break;
                            case 5:
                                openActivity(SupplementUser1NotGoMainActivity.class, null);
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error from the request stream hides the spinner and shows a generic
                        // server-error toast. Unlike the WeChat path, no login event is tracked
                        // here.
                        loadingDialog.dismissLoading();
                        ResponseHelper.showToast(getApplicationContext(), "服务器错误,请稍后再试", -1);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }
                });
    }

    /**
     * Sends a "login" event to SensorsDataAPI with is_login_success and login_error. For example,
     * trackLogin(false, "手机号有误") records a failure with that text. A JSONException from building
     * the properties is caught and printed, so tracking never stops the login flow.
     */
    private void trackLogin(final Boolean is_login_success,final String login_error)
    {
        try {
            JSONObject properties = new JSONObject();
            properties.put("is_login_success", is_login_success);
            properties.put("login_error",login_error);
            SensorsDataAPI.sharedInstance().track("login",properties);

        } catch (JSONException e) {
            String error = "login---ERROR:" + e.getMessage();

            e.printStackTrace();
        }
    }

    /**
     * 微信登录
     */
    private void authorizeWechat() {
        // First step of the WeChat chain: the loading dialog was shown by the click handler, and
        // this listener only handles the authorization result.
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        // authorize with wechat
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // Success does not hide the dialog, because the chain continues into loading the
                // profile.
                loadWechatUserInfo();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                throwable.getMessage();

                ResponseHelper.showToast(LoginPasswordNotGoMainActivity.this, throwable.getMessage(), -1);
                loadingDialog.dismissLoading();

            }

            @Override
            public void onCancel(Platform platform, int i) {
                platform.toString();
                ResponseHelper.showToast(LoginPasswordNotGoMainActivity.this, "微信登录已取消", -1);
                loadingDialog.dismissLoading();
            }
        });
        // Starts authorization; the result arrives in one of the three callbacks above.
        platform.authorize();
    }

    private void loadWechatUserInfo() {
        // Installs a new listener before showUser, so the profile reply is handled here rather
        // than by the authorization listener.
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // Each of the four keys must be present in the reply; their string values are
                // passed straight on to loginWithWechat.
                String unionid = hashMap.get("unionid").toString();
                String openid = hashMap.get("openid").toString();
                String avatar = hashMap.get("headimgurl").toString();
                String nickname = hashMap.get("nickname").toString();
                loginWithWechat(unionid, openid, avatar, nickname);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                throwable.printStackTrace();
                ResponseHelper.showToast(LoginPasswordNotGoMainActivity.this, throwable.getMessage(), -1);
                loadingDialog.dismissLoading();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ResponseHelper.showToast(LoginPasswordNotGoMainActivity.this, "操作已取消", -1);
                loadingDialog.dismissLoading();
            }
        });
        // Starts the profile request, whose result arrives in the listener set above.
        platform.showUser(null);
    }

    private void loginWithWechat(final String unionid,
                                 final String openid,
                                 final String avatar,
                                 final String nickname) {
        // The request form carries exactly the four profile values taken from the WeChat reply.
        Map<String, String> requestData = new HashMap<>();
        requestData.put("unionid", unionid);
        requestData.put("openid", openid);
        requestData.put("avatar", avatar);
        requestData.put("nickname", nickname);
        ApiClientHolder.getApi(logTag)
                .loginByWechat(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginInfoBean>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(LoginInfoBean response) {
                        // As in the password flow, the dialog is hidden before handleError, so
                        // every outcome of the chain ends with the spinner dismissed.
                        loadingDialog.dismissLoading();
                        if (handleError(response)) {
                            return;
                        }
                        // The success toast appears once handleError passes, whatever status
                        // follows.
                        ResponseHelper.showToast(LoginPasswordNotGoMainActivity.this, "微信登录成功", 0);

                        int status = response.getData().getStatus();
                        UserUtilsKt.saveLoginInfoUserBean(response.getData().getUser());

                        // Status 0 finishes the screen, 1 opens phone binding and 5 opens the
                        // user-supplement screen; each of these also finishes this screen. Any
                        // other status only saves the user.
                        switch (status) {
                            case 0:
                            {

                                trackLogin(true,"");
                                SensorsDataAPI.sharedInstance().login(response.getData().getUser().getId() + "");
                                finish();

                            }
                            break;
                            case 1:
                                openActivity(BindingPhoneNotGoMainActivity.class, null);
                                finish();
                                break;
                            case 5:
                                openActivity(SupplementUser1NotGoMainActivity.class, null);
                                finish();
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A stream error is tracked as a failed login with the throwable's
                        // message, and the toast uses type 1 instead of -1.
                        trackLogin(false,e.getMessage());
                        ResponseHelper.showToast(LoginPasswordNotGoMainActivity.this, "微信登录失败", 1);
                        loadingDialog.dismissLoading();
                    }
                });
    }


    /**
     * 验证码登录
     */
    private void goToLoginCode() {

        // Carries the current phone text to the code-login screen and closes this one, the same
        // hand-off as goToFindPassword.
        phone = tvPhone.getText().toString();
        //数据携带
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);

        //打开登陆界面发送验证码
        openActivity(LoginCodeNotGoMainActivity.class, bundle);
        finish();

    }

    @Override
    public void initView() {

        //同意协议富文本
        SpannableString ss = new SpannableString(getResources().getString(R.string.deal2));
        // Colors from index 7 to the end of the deal2 string; setSpan throws if that string is
        // shorter than 7 characters.
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue_155295)), 7, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDeal.setText(ss);

        //接收传递过来的手机号码
        Bundle bundle = getIntent().getBundleExtra("data");
        // Reset to "" first; if the bundle has no "phone", getString gives null, TextUtils.isEmpty
        // treats that as empty, and the box is left as it is.
        phone = "";
        if (bundle != null) {
            phone = bundle.getString("phone");
            if (!TextUtils.isEmpty(phone)) {
                tvPhone.setText(phone);
            }
        }



        //密码可见不可见

        cbPassword.setChecked(false);
        // Switches the input type between a visible and a masked password variation; starting
        // unchecked keeps the password masked.
        cbPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    //如果选中，显示密码
                    tvPassword.setInputType(
                            InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    //否则隐藏密码
                    tvPassword.setInputType(
                            InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });


    }

    @Override
    public void initListener() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }




    /**
     * 密码登录
     */
    public void attemptLogin() {
        // Reads both boxes at call time. The empty check runs before the length check, so a blank
        // phone reports the empty-field message, not the phone error.
        phone = tvPhone.getText().toString();
        password = tvPassword.getText().toString();


        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {

            ResponseHelper.showToast(LoginPasswordNotGoMainActivity.this, "账号或密码不能为空", 1);

            trackLogin(false,"账号或密码不能为空");


            return;
        }
        // Only the length is checked: "1380013800" (10 characters) is rejected, while any 11
        // characters, digits or not, pass.
        if (phone.length() != 11) {
            ResponseHelper.showToast(LoginPasswordNotGoMainActivity.this, "手机号有误", 1);

            trackLogin(false,"手机号有误");
            return;
        }

        // Shown here and hidden by the loginWithPassword callbacks; validation failures above
        // return before it appears.
        loadingDialog.showLoading();
        loginWithPassword(phone, password);
    }

    @OnClick({R.id.tv_change, R.id.bt_login, R.id.iv_csdn, R.id.iv_wx, R.id.tv_findpassword, R.id.tv_deal})
    public void onViewClicked(View view) {

        // A click within 1000 ms of the previous one is dropped but still moves lastClickTime
        // forward. Taps at 0, 600 and 1400 ms therefore act only on the first, since 1400 is 800
        // ms after 600.
        long l = System.currentTimeMillis() - lastClickTime;
        if (l < 1000) {
            lastClickTime = System.currentTimeMillis();
            return;
        }
        lastClickTime = System.currentTimeMillis();
        switch (view.getId()) {
            case R.id.bt_login:
                // The login and WeChat buttons both require the agreement checkbox; the other four
                // targets do not.
                if (!checkBox.isChecked()) {
                    ToastUtilKt.toast("请阅读并同意下方使用协议");
                    return;
                }
                attemptLogin();
                break;
            case R.id.tv_deal:
                // The agreement page address is built from ApiEnvironment's base URL plus the
                // "page/regist" path.
                String dealUrl = ApiEnvironment.getBaseUrl() + "page/regist";
                Intent intent4 = new Intent(LoginPasswordNotGoMainActivity.this, WebViewActivity.class);
                Bundle bundle4 = new Bundle();
                bundle4.putString("URL", dealUrl);

                // The URL travels inside a nested bundle, "URL" within "URLBUNDLE", which is the
                // shape WebViewActivity is given here.
                intent4.putExtra("URLBUNDLE", bundle4);
                startActivity(intent4);
                break;
            case R.id.tv_change:
                goToLoginCode();
                break;
            case R.id.iv_wx:
                if (!checkBox.isChecked()) {
                    ToastUtilKt.toast("请阅读并同意下方使用协议");
                    return;
                }
                // The dialog opened here stays up across the whole WeChat chain until a terminal
                // callback dismisses it.
                loadingDialog.showLoading();
                authorizeWechat();
                break;
            case R.id.tv_findpassword:
                goToFindPassword();
                break;
            case R.id.iv_csdn:
                //打开登陆界面发送验证码
                Bundle bundle = new Bundle();
                // Passes the current text of the input box.
                phone = tvPhone.getText().toString();
                bundle.putString("phone", phone);


                // The same "phone" hand-off is made, this time to the
                // LoginCodeCSDNNotGoMainActivity screen, and this screen finishes.
                openActivity(LoginCodeCSDNNotGoMainActivity.class, bundle);
                finish();


                break;
        }
    }

    @Override
    public int getLayoutId() {
        // Supplies the layout whose views the @BindView fields and the @OnClick ids refer to.
        return R.layout.activity_login_pwd_new;
    }

    @Override
    public boolean handleMessage(Message message) {
        // Returning false leaves every message unhandled by this callback.
        return false;
    }


}
