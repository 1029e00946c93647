/*
 * Acts as the launch screen. On first launch it shows a privacy dialog and waits for consent
 * before initializing app components. After that, it starts a version check and a separate config
 * fetch. Only the version check's outcome schedules entry: a 1.5 second delayed post on the shared
 * handler, which opens the guide when this version's guide flag is unset, or otherwise routes by
 * stored user id and status. Back removes any pending post, so the timer cannot open a page after
 * the user leaves. The config result is stored through setConfig and never affects navigation.
 */
package cn.syvedor.gitchat.features.splashAndGuide;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import cn.syvedor.gitchat.MyApplication;
import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.base.BaseActivity;
import cn.syvedor.gitchat.features.login.BindingPhoneActivity;
import cn.syvedor.gitchat.features.login.SetPasswordActivity;
import cn.syvedor.gitchat.features.main.MainActivity;
import cn.syvedor.gitchat.features.splashAndGuide.bean.ConfigBean;
import cn.syvedor.gitchat.features.splashAndGuide.bean.VersionBean;
import cn.syvedor.gitchat.features.supplementUserData.SupplementUser1Activity;
import cn.syvedor.gitchat.util.GitChatConfigCatchUtilsKt;
import cn.syvedor.gitchat.util.PhoneUtil;
import cn.syvedor.gitchat.util.SharedPreferencesUtil;
import cn.syvedor.gitchat.util.SystemUtils;
import cn.syvedor.gitchat.util.UserUtilsKt;

import com.tencent.smtt.sdk.QbSdk;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApiClientHolder;
import io.reactivex.Observer;
import unnamed.PrivacyDialog;
import unnamed.UpdateDialog;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * @corresponds 闪屏页
 */

public class SplashActivity extends BaseActivity {
    /**
     * This handler holds the pending delayed navigation, so onBackPressed can cancel it with
     * removeCallbacksAndMessages.
     */
    private Handler handler = new Handler();

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView() {
        // The default is true, so a missing key shows the dialog. The flag only turns false when
        // the user confirms.
        boolean isReadPrivacy = SharedPreferencesUtil.getSharedPreferences("privacy", "privacy", true);
        if (isReadPrivacy) {
            // This QbSdk call is made before the dialog appears, before consent has been given.
            QbSdk.disableSensitiveApi();
            PrivacyDialog dialog = new PrivacyDialog(this);

            dialog.setOnDialogClickListener(new PrivacyDialog.OnDialogClickListener() {
                @Override
                public void onCancelClick() {
                    // Cancelling closes the app without initializing components or starting any
                    // checks, so the dialog returns on the next launch.
                    dialog.dismiss();
                    SplashActivity.this.finish();
                }

                @Override
                public void onConfirmClick() {

                    // Consent is saved before initialization, so the next launch takes the else
                    // branch and skips the dialog.
                    SharedPreferencesUtil.setSharedPreferences("privacy", "privacy", false);
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    MyApplication.getInstance().initAppComponents();

                    // 下一步
                    startBackgroundChecks();
                }
            });

            dialog.show();
        } else {
            // Consent was already given, so initialization and checks start at once.
            MyApplication.getInstance().initAppComponents();
            startBackgroundChecks();
        }
    }

    @Override
    public void initData() {
        // When the launch intent only brought an existing task to the front, the splash closes
        // without doing anything more.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onBackPressed() {
        // Clearing the queue first stops a pending navigateToNextPage from opening a page after
        // Back.
        handler.removeCallbacksAndMessages(null);
        finish();
    }

    /**
     * 不在任务栈底时直接关闭，否则延时进入下一页
     */
    private void scheduleDelayedEntry() {
        // When another activity sits below the splash in its task, the splash simply closes
        // instead of starting a second navigation.
        if (!isTaskRoot()) {
            finish();
        } else {
            // Entry waits 1500 ms after the version check outcome arrives, not 1500 ms after the
            // screen appears.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    navigateToNextPage();
                }
            }, 1500);
        }
    }

    /**
     * Navigation is scheduled only from the version check: from its onNext on an error response or
     * when no update is needed, from its onError, or when the update dialog is skipped. The config fetch
     * does not gate entry.
     */
    private void startBackgroundChecks() {
        // The version check subscribes on the io scheduler, so this call returns at once and the
        // config fetch starts in parallel.
        checkAppVersion();
        new Thread(() -> fetchConfigInBackground()).start();
    }

    private void fetchConfigInBackground() {
        fetchAppConfig();
    }

    private void navigateToNextPage() {
        // The default is false, so a launch where this version's key was never written goes to the
        // guide.
        boolean isGuidePage = SharedPreferencesUtil.getSharedPreferences("SP_GuidePage", "SP_GuidePage" + SystemUtils.getAppVersionName(this), false);
        if (!isGuidePage) {
            openActivity(GuideActivity.class, null);
        } else {
            // 根据用户状态跳转页面
            if (UserUtilsKt.getUserId() != 0) {
                // Status 0 with an empty phone leads to phone binding, and with a phone to
                // password setup. Status 1 leads to supplementing user data and status 2 to main.
                // Other values open nothing, but the splash still finishes.
                int status = UserUtilsKt.getUserStatus();
                String phone = UserUtilsKt.getUserPhone();
                switch (status) {
                    case 0:
                        if(TextUtils.isEmpty(phone)){
                            openActivity(BindingPhoneActivity.class, null);
                        }else{
                            openActivity(SetPasswordActivity.class, null);
                        }
                        break;
                    case 1:
                        openActivity(SupplementUser1Activity.class, null);
                        break;
                    case 2:
                        openActivity(MainActivity.class, null);
                        break;
                }
            } else {
                openActivity(MainActivity.class, null);
            }
        }
        // Finishing keeps the splash off the back stack of whichever page was opened.
        finish();
    }

    /**
     * 获取各种配置
     */

    private void fetchAppConfig() {
        // The config request is sent with an empty parameter map.
        HashMap<String, String> paramsMap = new HashMap<>();
        ApiClientHolder.getApi(BaseActivity.context).getConfig(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ConfigBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ConfigBean bean) {

                        // An error response leaves any previously stored config unchanged.
                        if (isErrorResponse(bean)) {
                            return;
                        }
                        GitChatConfigCatchUtilsKt.setConfig(bean);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 检查版本号
     */

    private void checkAppVersion() {
        Map<String, String> paramsMap = new HashMap<>();
        // The request carries the installed version name, for example "3.0.1", and type "1".
        paramsMap.put("current_version", PhoneUtil.getVersionName(MyApplication.getInstance()));
        paramsMap.put("type", "1");
        ApiClientHolder.getApi(BaseActivity.context).checkVersion(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VersionBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(VersionBean bean) {
                        // Even when the server reports an error, entry is still scheduled so the
                        // user is not stuck on the splash.
                        if (isErrorResponse(bean)) {
                            scheduleDelayedEntry();
                            return;
                        }
                        // The update fields sit two data levels deep in the response.
                        final Boolean isNeedUpdate = bean.getData().getData().isNeedUpdate();
                        Boolean isForceUpdate = bean.getData().getData().isForceUpdate();
                        String updateMesage = bean.getData().getData().getUpdateMesage();
                        final String androidUrl = bean.getData().getData().getAndroid();
                        String version = bean.getData().getData().getVersion();
                        if (!isNeedUpdate) {
                            scheduleDelayedEntry();
                        } else {
                            // The force flag is passed to the dialog. Here it does not change
                            // which buttons lead on.
                            final UpdateDialog updateDialog = new UpdateDialog(SplashActivity.this, version, updateMesage, isForceUpdate);
                            updateDialog.show();
                            // The dialog cannot be dismissed by Back or an outside tap, so only
                            // update or skip moves on.
                            updateDialog.setCancelable(false);
                            updateDialog.setClicklistener(new UpdateDialog.ClickListener() {
                                @Override
                                public void onUpdateClick() {
                                    updateDialog.dismiss();
                                    Intent intent = new Intent();
                                    // Update opens the download URL with ACTION_VIEW and finishes
                                    // the splash without scheduling entry.
                                    intent.setData(Uri.parse(androidUrl));
                                    intent.setAction(Intent.ACTION_VIEW);
                                    startActivity(intent);
                                    finish();
                                }

                                @Override
                                public void onSkipClick() {
                                    // Skip schedules entry the same way as a no-update result.
                                    scheduleDelayedEntry();
                                    updateDialog.dismiss();
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure on the version check still lets the user into the app
                        // after the delay.
                        scheduleDelayedEntry();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
