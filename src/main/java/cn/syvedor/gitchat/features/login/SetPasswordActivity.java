/*
 * Lets a signed-in user set a password and then choose whether to bind a WeChat account, using the
 * phone number and user id from the stored login data. The submit button checks the entry and
 * posts it, and a successful response saves the returned user and opens a confirm dialog.
 * Confirming runs WeChat authorization, then a profile fetch, then a bind request, and a bind
 * status of 0 moves on to SupplementUser1Activity; declining goes there directly. Leaving through
 * the back icon or the back key logs out and reopens the password login screen, and static
 * forwarders let the anonymous callbacks reach the private steps.
 */
package cn.syvedor.gitchat.features.login;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.base.BaseActivity;
import cn.syvedor.gitchat.features.login.bean.LoginInfoBean;
import cn.syvedor.gitchat.features.login.bean.UserBean;
import cn.syvedor.gitchat.features.supplementUserData.SupplementUser1Activity;
import cn.syvedor.gitchat.util.UserUtilsKt;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApiClientHolder;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ConfirmDialog;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import unnamed.ResponseHelper;

public class SetPasswordActivity extends BaseActivity {


    @BindView(R.id.tv_password)
    public EditText tvPassword;
    @BindView(R.id.cb_password)
    public CheckBox cbPassword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_password;
    }

    @Override
    public void initView() {
        cbPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                String tag = TAG;
                String message = "onCheckedChanged: " + isChecked;
                // Checked reveals the password and unchecked masks it.
                if (isChecked) {
                    tvPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    tvPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.iv_back, R.id.bt_login})
    public void onViewClicked(View view) {
        // Same one-second debounce as the login screen: a tap within 1000 ms is dropped and
        // restarts the window.
        if ((System.currentTimeMillis() - lastClickTime) < 1000) {
            lastClickTime = System.currentTimeMillis();
            return;
        }
        lastClickTime = System.currentTimeMillis();
        switch (view.getId()) {
            case R.id.bt_login:
                // Trimmed before the checks, so leading and trailing spaces are neither validated
                // nor sent.
                String pwd = tvPassword.getText().toString().trim();
                if (TextUtils.isEmpty(pwd)) {
                    ResponseHelper.showToast(this, "账号,密码,验证码不能为空", 1);
                    return;
                }
                // Requires at least one digit, at least one ASCII letter, and 6 to 20 characters
                // from the printable ASCII range 0x20 to 0x7e, inner spaces included. "abc123"
                // passes, "abcdef" fails for lacking a digit, and a 21-character value fails on
                // length.
                if(!pwd.matches("^(?=.*\\d)(?=.*[A-Za-z])[\\x20-\\x7e]{6,20}$")){
                    ResponseHelper.showToast(this, getResources().getString(R.string.passwordmatchString), 1);
                    return;

                }

                // Mobile and id come from the stored login user, not from this screen; the id
                // becomes a string by concatenation.
                setPassword(UserUtilsKt.getUserPhone(), pwd, UserUtilsKt.getUserId() + "");
                break;
            case R.id.iv_back:
                // Clears the login, reopens the password login screen and closes this one.
                UserUtilsKt.quitLogin();
                openActivity(LoginPasswordActivity.class, null);
                closeActivity();
                break;
        }

    }

    @Override
    public void onBackPressed() {
        // Same exit as iv_back, after which the default back handling also runs.
        UserUtilsKt.quitLogin();
        openActivity(LoginPasswordActivity.class, null);
        closeActivity();
        super.onBackPressed();
    }

    /**
     * No loading dialog is shown here; failures appear only as toasts.
     */
    private void setPassword(String mobile, String pwd, String id) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("password", pwd);
        map.put("id", id);
        ApiClientHolder.getApi(TAG)
                .setPassword(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginInfoBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LoginInfoBean bean) {
                        // Past the error check, a null bean is skipped without any message.
                        if (handleResponseError(bean)) return;

                        if (bean != null) {
                            // Saves the returned user; requestWechatBind later reads id and mobile
                            // through UserUtilsKt.getLoginInfoUserBean.
                            UserUtilsKt.saveLoginInfoUserBean(bean.getData().getUser());
                            onBindLoginInfo(SetPasswordActivity.this, bean);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                        ResponseHelper.showToast(getApplicationContext(), "服务器错误,请稍后再试,SPWD", -1);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Forwarder the observer uses to open the bind prompt.
     */
    public static void onBindLoginInfo(SetPasswordActivity ins, LoginInfoBean bean) {
        ins.showBindWechatDialog(bean);
    }

    //判断微信绑定

    private void showBindWechatDialog(final LoginInfoBean loginInfo) {


        ConfirmDialog dialog = new ConfirmDialog(SetPasswordActivity.this, "提示", "是否绑定微信?", "取消", "去绑定");
        dialog.show();
        // Touches outside the dialog do not close it.
        dialog.setCanceledOnTouchOutside(false);


        dialog.setClicklistener(new ConfirmDialog.OnDialogClickListener() {

            @Override
            public void onConfirm() {

                launchWechatAuthorize(SetPasswordActivity.this);

            }

            @Override
            public void onCancel() {

                // Declining saves the user from the set-password response again, then opens
                // SupplementUser1Activity and finishes this screen.
                UserUtilsKt.saveLoginInfoUserBean(loginInfo.getData().getUser());
                openActivity(SupplementUser1Activity.class, null);
                finish();

            }


        });


    }


    public static void launchWechatAuthorize(SetPasswordActivity ins) {
        ins.authorizeWechat();
    }

    /**
     * On success, chains to fetchWechatUserInfo; an error or a cancel only shows a toast and
     * leaves the user on this screen with no next step.
     */
    private void authorizeWechat() {
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                onWechatAuthorized(SetPasswordActivity.this);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                ResponseHelper.showToast(SetPasswordActivity.this, throwable.getMessage(), -1);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                platform.toString();
                ResponseHelper.showToast(SetPasswordActivity.this, "操作已取消", -1);
            }
        });
        platform.authorize();
    }

    public static void onWechatAuthorized(SetPasswordActivity ins) {
        ins.fetchWechatUserInfo();
    }

    private void fetchWechatUserInfo() {
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> res) {
                // The profile map must hold all four keys, since each value is dereferenced with
                // toString; the values are passed on to requestWechatBind.
                String unionid = res.get("unionid").toString();
                String openid = res.get("openid").toString();
                String avatar = res.get("headimgurl").toString();
                String nickname = res.get("nickname").toString();
                bindWechatAccount(SetPasswordActivity.this, unionid, openid, avatar, nickname);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                throwable.printStackTrace();
                ResponseHelper.showToast(SetPasswordActivity.this, throwable.getMessage(), -1);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ResponseHelper.showToast(SetPasswordActivity.this, "操作已取消", -1);
            }
        });
        platform.showUser(null);//授权并获取用户信息
    }

    /**
     * 绑定 微信账号
     */
    public static void bindWechatAccount(SetPasswordActivity ins,
                                         String unionid, String openid, String avatar, String nickname) {
        ins.requestWechatBind(unionid, openid, avatar, nickname);
    }


    /**
     * The bind body pairs the stored user's id and mobile with the four WeChat fields.
     */
    private void requestWechatBind(String unionid, String openid, String avatar, String nickname) {
        UserBean userBean = UserUtilsKt.getLoginInfoUserBean();


        Map map = new HashMap();
        map.put("id", userBean.getId() + "");
        map.put("mobile", userBean.getMobile());
        map.put("unionid", unionid);
        map.put("openid", openid);
        map.put("avatar", avatar);
        map.put("nickname", nickname);
        ApiClientHolder.getApi(SetPasswordActivity.this.TAG)
                .bindWechat(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LoginInfoBean bean) {
                        if (handleResponseError(bean)) return;
                        // The success toast shows for any status that gets past the error check.
                        ResponseHelper.showToast(SetPasswordActivity.this, "微信绑定成功", 0);
                        int status = bean.getData().getStatus();
                        UserUtilsKt.saveLoginInfoUserBean(bean.getData().getUser());

                        // Only status 0 moves on to SupplementUser1Activity and finishes; other
                        // statuses keep this screen open.
                        switch (status) {


                            case 0:
                                openActivity(SupplementUser1Activity.class, null);
                                finish();
                                break;


                        }


                    }

                    @Override
                    public void onError(Throwable e) {

                        // A failed request only shows a toast, and the user stays on this screen.
                        ResponseHelper.showToast(SetPasswordActivity.this, "微信绑定失败", 1);
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }


}
