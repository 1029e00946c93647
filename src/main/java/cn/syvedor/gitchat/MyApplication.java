/*
 * Application subclass that sets up process-wide state and the third-party SDKs. onCreate stores
 * the application context, a main-thread Handler, the main thread and its id and the singleton,
 * turns off X5 reads of device identifiers, registers activity lifecycle callbacks and installs
 * crash monitoring. initAppComponents does the heavier setup: in the main process only, it brings
 * up the logger, cache, login-timeout handler, hidden-API warning flag, resource reset and the
 * push, SMS, analytics and share SDKs in a fixed order. It then starts X5 in every process. Static
 * fields and getters expose the context, handler, cache and instance.
 */
package cn.syvedor.gitchat;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import cn.syvedor.gitchat.features.login.LoginCodeActivity;
import cn.syvedor.gitchat.util.ACache;
import cn.syvedor.gitchat.util.CoverageChecker;
import cn.syvedor.gitchat.util.CrashHandler;
import cn.syvedor.gitchat.util.DES;
import cn.syvedor.gitchat.util.NetKeyUtils;
import cn.syvedor.gitchat.util.UserUtilsKt;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.sms.SMSSDK;

import com.mob.MobSDK;
import com.orhanobut.logger.LogLevel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.TimeOutDialog;
import com.maning.librarycrashmonitor.listener.MCrashCallBack;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import unnamed.UrlToMp3Resolver;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import unnamed.Logger;
import unnamed.DataHelper;
import unnamed.ApiEnvironment;
import com.fm.openinstall.OpenInstall;
import com.maning.librarycrashmonitor.MCrashMonitor;

/**
 * Static state is written in onCreate and initAppComponents; reading it before those run gives
 * null.
 */
public class MyApplication extends Application {
    /**
     * Assigned in onCreate, initInstance and initMessageHandler; the last one wins, and only the
     * handler from initMessageHandler reacts to the login-timeout message.
     */
    private static Handler mainHandler;
    public static Thread mainThread;
    public static int mainThreadId;
    /**
     * Incremented in onActivityStarted, once for each activity start.
     */
    public int startedActivityCount = 0;
    /**
     * Stays null until onCreate runs.
     */
    public static Context appContext;
    public static ACache cache;
    private static MyApplication instance;
    private DataHelper dataHelper;
    private TimeOutDialog pluginHelper;
    /**
     * Static, so it outlives any activity; it starts empty and is replaced only through
     * setScheduleId.
     */
    public static String scheduleId = "";
    /**
     * initSensorsData picks this URL only when ApiEnvironment.environment is negative.
     */
    public final String defaultSensorsUrl = "https://tracking.example/sa?project=default&token=YOUR_SENSORS_TOKEN";
    /**
     * Used when ApiEnvironment.environment is 0 or greater.
     */
    public final String productionSensorsUrl = "https://tracking.example/sa?project=production&token=YOUR_SENSORS_TOKEN";

    static {
        // 设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            // Runs at class load, so every SmartRefreshLayout built later without its own header
            // gets a ClassicsHeader, and its primary colours are set to white over main_color.
            @NonNull
            @Override
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.white, R.color.main_color);
                return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Translate);
            }
        });
        // 设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            // Footer counterpart; unlike the header, it leaves the layout's colours untouched.
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate);
            }
        });
    }

    //屏蔽隐藏API警告弹窗
    private void unlockHiddenApi() {
        // Only makes the String constructor accessible and never invokes it; any failure is
        // printed and ignored.
        try {
            Class<?> clazz = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = clazz.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Separate try, so a failure above does not stop this block. It fetches the current
        // ActivityThread through its static currentActivityThread() and sets its
        // mHiddenApiWarningShown flag to true, so the warning counts as already shown.
        try {
            Class<?> clazz = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = clazz.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            Object activityThread = currentActivityThread.invoke(null);
            Field mHiddenApiWarningShown = clazz.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static String getScheduleId() {
        return scheduleId;
    }

    /**
     * Lazily creates a Handler on the calling thread's Looper; from a thread without a Looper the
     * Handler constructor throws.
     */
    public static Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler();
        }
        return mainHandler;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * Also replaces mainHandler with a plain Handler, which initMessageHandler replaces again
     * right after it in initAppComponents.
     */
    private void initInstance() {
        instance = this;
        mainHandler = new Handler();
    }
    /**
     * cache stays null unless initAppComponents runs in the main process.
     */
    private void initCache(){
        cache =ACache.get(this);
    }
    /**
     * release is true when environment is below 2, so CrashHandler is installed only for
     * environment 2 or higher. MCrashMonitor is installed in every case, and its callback restarts
     * the app for each crash file it reports.
     */
    private void initCrashMonitor() {
        Boolean release = ApiEnvironment.environment < 2;
        if (!release) {
            CrashHandler.getInstance().init(this);
        }
        MCrashMonitor.init(this, true, new MCrashCallBack() {
            @Override
            public void onCrash(File file) {
                String path = file.getAbsolutePath();
                String message = "CrashMonitor 回调:" + path;
                MCrashMonitor.restartApp(MyApplication.this);
            }
        });
    }
    private void initMessageHandler(){
        // Bound to the main Looper on purpose, so messages sent from any thread are handled on the
        // UI thread.
        mainHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                //收到登录超时消息时退出登录，并在登录页不在栈顶时跳转到登录页
                if (msg.what == 0x1747) {
                    //获取任务栈顶层activity的类名
                    ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
                    // getRunningTasks(1) returns at most the top task; the class name of its
                    // topActivity is compared with the login screen's full class name.
                    String topClsName = activityManager.getRunningTasks(1).get(0).topActivity.getClassName();
                    // Logout runs before the check, so it happens even when the login screen is
                    // already on top; only the navigation is skipped in that case.
                    UserUtilsKt.quitLogin();
                    if (!topClsName.equals("cn.syvedor.gitchat.features.login.LoginCodeActivity")) {
                        Bundle bundle = new Bundle();
                        // Marks the login screen as opened by a timeout; the value travels inside
                        // a Bundle under the "data" extra.
                        bundle.putString("phone", "TimeOut");
                        Intent intent = new Intent(MyApplication.appContext,
                                LoginCodeActivity.class);
                        intent.putExtra("data", bundle);
                        // NEW_TASK is required because the start comes from the application
                        // context. CLEAR_TASK drops every activity in the task, so Back cannot
                        // return to logged-in screens.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        MyApplication.appContext.startActivity(intent);
                    }
                }
            }
        };
    }
    private void initLogger(){
        Logger.getInstance().setLogLevel(LogLevel.NONE);
    }

    private void initMob(){
        MobSDK.init(this);
        // Reports privacy consent as granted, with a null callback, straight after init.
        MobSDK.submitPolicyGrantResult(true,null);
    }

    private void initJPush(){
        // Push init failures are logged and swallowed, so the rest of initAppComponents still
        // runs.
        try {
            JPushInterface.init(this);
        }catch (Exception e){
            Logger.log("初始化推送失败");
        }
    }

    private void resetResourcesConfig() {
        // 将资源配置重置为默认值
        Resources resources = super.getResources();
        // setToDefaults sets fontScale back to 1. Applying it with the current display metrics
        // undoes a user font-size setting for these Resources.
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    private void initSensorsData() {

        // Creating the instance with a server URL has to come first; the later no-argument
        // sharedInstance() calls return this same instance.
        SensorsDataAPI.sharedInstance(
                this,
                ApiEnvironment.environment >= 0 ? productionSensorsUrl : defaultSensorsUrl);//开发环境使用测试版神策
        try {
            // A user id of 0 means nobody is logged in, so login is skipped; any error reading the
            // id is ignored. Example: id 42 logs in as "42".
            int userId = UserUtilsKt.getUserId();
            if (0 != userId) {
                SensorsDataAPI.sharedInstance().login("" + userId);
            }
        } catch (Exception e) {
        }

        try {
            //神策自动追踪用户行为
            List autoTrackEventTypeList = new ArrayList<SensorsDataAPI.AutoTrackEventType>();
            // Page starts, ends, screen views and clicks are tracked without manual calls.
            autoTrackEventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_START);
            autoTrackEventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_END);
            autoTrackEventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_VIEW_SCREEN);
            autoTrackEventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_CLICK);
            SensorsDataAPI.sharedInstance().enableAutoTrack(autoTrackEventTypeList);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //自动追踪View点击
        SensorsDataAPI.sharedInstance().enableHeatMap();

        //自动追踪Fragment显示
        SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen();

        try {
            //获取渠道信息并调用神策API追踪安装
            String channel = NetKeyUtils.getAppMetaData(MyApplication.getAppContext(), "UMENG_CHANNEL");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("channel", channel);
            SensorsDataAPI.sharedInstance().trackInstallation("AppInstall", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //屏蔽整个ViewPager
        SensorsDataAPI.sharedInstance().ignoreViewType(ViewPager.class);
    }

    private void initSmsSdk(){
        // 初始化极光短信SMSSDK
        SMSSDK.getInstance().initSdk(this);
        // 设置是否启用调试模式
        SMSSDK.getInstance().setDebugMode(false);
    }

    private void initX5(){
        QbSdk.PreInitCallback d = new QbSdk.PreInitCallback()
        {

            @Override
            public void onViewInitFinished(boolean arg0)
            {

                String s=" onViewInitFinished is "+arg0;
            }

            @Override
            public void onCoreInitFinished()
            {

            }

        };
        // Runs in every process, because initAppComponents calls it outside the main-process
        // check.
        QbSdk.initX5Environment(getApplicationContext(), d);

    }
    private void initUmeng() throws Exception {
        DES d = new DES();
        // A decryption or init exception propagates to initAppComponents, whose shared try then
        // skips initWeChat as well.
        String appKey = d.decrypt("4bc7a3cdc14f3782d950af15c12f6303947c4ee569be845619c76d70eb56e8b3");
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        //调用友盟的初始化接口
        UMConfigure.init(this,UMConfigure.DEVICE_TYPE_PHONE ,appKey);
        // Uncaught-exception capture is turned off in every environment except 2.
        if(ApiEnvironment.environment != 2) {
            //不允许捕获异常
            MobclickAgent.setCatchUncaughtExceptions(false);
        }
    }

    private void initWeChat()throws Exception {
        //微信
        IWXAPI msgApi = WXAPIFactory.createWXAPI(MyApplication.getAppContext(), null);
        DES d = new DES();
        String wx_appKey = d.decrypt("c9aca0d498f819cf8d3c2b545897af199849f8de1aa6b6d8");
        msgApi.registerApp(wx_appKey);
    }

    /**
     * Inner non-static class, so each instance needs an enclosing MyApplication.
     */
    public class GuidMp3Resolver implements UrlToMp3Resolver {
        public GuidMp3Resolver() {
        }

        @Override
        public String resolve(String url) {
            Uri uri = Uri.parse(url);
            return uri.getQueryParameter("guid") + ".mp3";
        }
    }

    private void onInitDone() {
    }

    private void registerActivityCallbacks() {
        // Lifecycle callbacks exist only from API 14, so older devices register nothing.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                    // Create and resume call removeNotify, while pause calls delayNotify.
                    // Switching activities therefore pairs the old activity's pause with the new
                    // one's create or resume.
                    CoverageChecker.getInstance(activity).removeNotify();
                }

                @Override
                public void onActivityDestroyed(@NonNull Activity activity) {

                }

                @Override
                public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

                }

                @Override
                public void onActivityStarted(@NonNull Activity activity) {
                    startedActivityCount++;
                }

                @Override
                public void onActivityResumed(@NonNull Activity activity) {
                    CoverageChecker.getInstance(activity).removeNotify();
                }

                @Override
                public void onActivityPaused(@NonNull Activity activity) {

                    CoverageChecker.getInstance(activity).delayNotify(activity);

                }

                @Override
                public void onActivityStopped(@NonNull Activity activity) {

                }
            });
        }
    }

    /**
     * Public no-argument constructor, which the platform needs to instantiate the Application.
     */
    public MyApplication() {
    }

    public static void setScheduleId(String currentScheduleID) {
        scheduleId = currentScheduleID;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    //初始化各种组件
    public  void initAppComponents(){
        // The main-process block runs in this order: instance, logger, cache and handler first,
        // then the SDKs, with Sensors last.
        if (isMainProcess()) {
            //初始全局变量
            initInstance();
            //初始化日志管理器
            initLogger();
            //初始化缓存
            initCache();
            //初始化消息处理器
            initMessageHandler();
            //解锁隐藏的api
            unlockHiddenApi();
            //重置字体效果
            resetResourcesConfig();

            // OpenInstall starts after the resource reset and before JPush.
            OpenInstall.init(this);

            //初始化极光推送
            initJPush();
            //初始化mob
            initMob();

            //初始化极光短信
            initSmsSdk();
            //初始化友盟和微信
            try {
                // Both calls share one try, so an exception in initUmeng also skips initWeChat.
                initUmeng();
                initWeChat();
            } catch (Exception e) {
               e.printStackTrace();
            }



            //初始化完成后的回调
            onInitDone();
            //初始化神策sdk
            initSensorsData();
        }
        //初始化x5
        initX5();

    }

    @Override
    public void onCreate() {
        super.onCreate();



        //获取主线程的上下文,全局的
        appContext = getApplicationContext();
        // Built on the main thread inside onCreate, so it posts to the main Looper.
        mainHandler = new Handler();
        //返回主线程
        mainThread = Thread.currentThread();
        //获取主线程的id
        mainThreadId = android.os.Process.myTid();
        //初始全局变量
        instance = this;

        /**
         * 设置不能获取AndroidId、设备ID和用户ID
         **/
        QbSdk.canGetAndroidId(false);
        // The X5 identifier restrictions are set before initX5 can start the SDK.
        QbSdk.canGetDeviceId(false);
        QbSdk.canGetSubscriberId(false);

        // Lifecycle callbacks and crash monitoring are set up in every process, not only the main
        // one.
        registerActivityCallbacks();
        initCrashMonitor();
    }

    /**
     * Returns true only when the process name equals the package name, so a process named
     * "pkg:remote" gives false. If no entry matches this pid, the result is also false.
     */
    public boolean isMainProcess() {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return getApplicationInfo().packageName.equals(appProcess.processName);
            }
        }
        return false;
    }
}
