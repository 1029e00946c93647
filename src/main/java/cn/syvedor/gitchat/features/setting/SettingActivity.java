/*
 * Settings screen that routes every tapped row through one click handler: back, the statement,
 * privacy and SDK pages in WebViewActivity, ID settings, the about page, logout, two confirmation
 * dialogs and the system app-details screen. Clicks are throttled to one per second through the
 * NULLTime timestamp before the switch on the view id runs. Logout calls the API off the main
 * thread. Whether the server call completes or fails, it then clears the local login, opens the
 * code-login page and closes other pages. initViews only sets the header title.
 */
package cn.syvedor.gitchat.features.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.base.BaseActivity;
import cn.syvedor.gitchat.bean.NormalBean;
import cn.syvedor.gitchat.features.idsetting.IDSettingActivity;
import cn.syvedor.gitchat.features.login.LoginCodeActivity;
import cn.syvedor.gitchat.features.main.WebViewActivity;
import cn.syvedor.gitchat.util.ToastUtilKt;
import cn.syvedor.gitchat.util.UserUtilsKt;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import unnamed.AnalyticsHelper;
import unnamed.ApiClientHolder;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.header_tv_title)
    public TextView headerTvTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        headerTvTitle.setText("设置");
    }

    /**
     * Every listed id is wired to this method by SettingActivity_ViewBinding. An id added here
     * also needs a case in the switch; otherwise the click only updates the throttle timestamp.
     */
    @OnClick({R.id.header_iv_return, R.id.rl_statement, R.id.rl_id, R.id.rl_about, R.id.bt_enter, R.id.rl_privacy, R.id.rl_clean_history, R.id.rl_push, R.id.rl_personalized, R.id.rl_sdk})
    public void onViewClicked(View view) {
        // Same throttle as the about screen: a dropped tap still refreshes NULLTime, so taps
        // arriving 600 ms apart are all dropped after the first one that passes.
        if (System.currentTimeMillis() - NULLTime < 1000) {  //防止一秒内多次点击
            NULLTime = System.currentTimeMillis();
            return;
        }
        NULLTime = System.currentTimeMillis();
        switch (view.getId()) {
            case R.id.header_iv_return:
                finish();
                break;
            case R.id.rl_statement:
                Intent intent2 = new Intent(this, WebViewActivity.class);
                // The page address is passed both as a plain URL extra and inside the URLBUNDLE
                // bundle with the same value; the privacy row passes it only in the bundle.
                intent2.putExtra("URL", "https://marketing.example/p/e5fb84ecebb8283e283c241a314ea517");

                Bundle bundle2 = new Bundle();
                bundle2.putString("URL", "https://marketing.example/p/e5fb84ecebb8283e283c241a314ea517");
                intent2.putExtra("URLBUNDLE", bundle2);

                startActivity(intent2);
                break;
            case R.id.rl_id:
                // Logged-out users are sent to login with code 14 and the method returns early.
                // The tracking call with the same code therefore runs only when the ID settings
                // page is actually opened.
                if (!UserUtilsKt.isLogi()) {
                    UserUtilsKt.openLogin(14);
                    return;
                }
                openActivity(IDSettingActivity.class, null);
                AnalyticsHelper.track(14);
                break;
            case R.id.rl_about:
                openActivity(AboutActivity.class, null);
                break;
            case R.id.bt_enter:
                // The refresh flag is cleared before the login check, so it is reset even when the
                // user is not logged in and only sees the toast.
                UserUtilsKt.setLoginNeedRefersh(false);
                if (!UserUtilsKt.isLogi()) {
                    ToastUtilKt.toast("您未登录");
                    return;
                }
                logout();
                break;
            case R.id.rl_privacy:
                Intent intent = new Intent(this, WebViewActivity.class);

                Bundle bundle = new Bundle();
                bundle.putString("URL", "https://app-blog.example/protocols/privacy_agreement");
                intent.putExtra("URLBUNDLE", bundle);

                startActivity(intent);
                break;
            case R.id.rl_clean_history:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("确定要清除所有历史阅读兴趣？清除后将无法恢复");
                // Both buttons dismiss the dialog and report the click to the analytics auto-track
                // helper; the confirm button also shows a success toast.
                builder.setNegativeButton("取消", (dialog, which) -> {
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                });
                builder.setPositiveButton("清除", (dialog, which) -> {
                    dialog.dismiss();
                    ToastUtilKt.toast("清除成功");
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                });
                builder.create().show();
                break;
            case R.id.rl_push:
                // On API 9 and newer this opens the system app-details screen for this package
                // through a package URI. Older releases use the settings app's explicit component
                // with the package name as an extra. Any exception, such as no activity handling
                // the intent, is swallowed, so the tap then does nothing.
                try {
                    Intent intent1 = new Intent();
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (Build.VERSION.SDK_INT >= 9) {
                        intent1.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent1.setData(Uri.fromParts("package", this.getPackageName(), null));
                    } else if (Build.VERSION.SDK_INT <= 8) {
                        intent1.setAction(Intent.ACTION_VIEW);
                        intent1.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                        intent1.putExtra("com.android.settings.ApplicationPkgName", this.getPackageName());
                    }
                    startActivity(intent1);
                } catch (Exception ignored) {

                }
                break;
            case R.id.rl_personalized:
                AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
                builder1.setMessage("确定要关闭个性化推荐？关闭后将无法看到个性化推荐内容");
                // Same dialog pattern as clearing history: cancel dismisses, confirm dismisses and
                // toasts, and both clicks are reported to the tracking helper.
                builder1.setNegativeButton("取消", (dialog, which) -> {
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                });
                builder1.setPositiveButton("关闭", (dialog, which) -> {
                    dialog.dismiss();
                    ToastUtilKt.toast("关闭成功");
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                });
                builder1.create().show();
                break;
            case R.id.rl_sdk:
                Intent intent4 = new Intent(this, WebViewActivity.class);
                intent4.putExtra("URL", "https://marketing.example/p/b4db83feb281069e0564338c0f25458d");

                Bundle bundle4 = new Bundle();
                bundle4.putString("URL", "https://marketing.example/p/b4db83feb281069e0564338c0f25458d");
                intent4.putExtra("URLBUNDLE", bundle4);

                startActivity(intent4);
                break;
        }
    }

    /**
     * Sends the logout request on the io scheduler and handles the callbacks on the main thread.
     * The response body in onNext is ignored, and the Disposable is not kept.
     */
    private void logout() {
        ApiClientHolder.getApi(BaseActivity.context).logout().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NormalBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NormalBean normalBean) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error ends the same way as completion: local login state is dropped
                        // and the login page is opened, so a failed request still logs the user
                        // out on this device.
                        UserUtilsKt.quitLogin();
                        //跳转到登陆页面
                        openActivity(LoginCodeActivity.class, null);
                        closeOtherPages();
                    }

                    @Override
                    public void onComplete() {
                        UserUtilsKt.quitLogin();
                        //跳转到登陆页面
                        openActivity(LoginCodeActivity.class, null);
                        closeOtherPages();
                    }

                });
    }

    @Override
    public void initData() {

    }
}
