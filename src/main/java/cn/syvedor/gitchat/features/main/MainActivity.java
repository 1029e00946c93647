/*
 * Runs the app's bottom-tab home screen, where four fragments share the fl_main container.
 * selectTab hides every fragment in one transaction, shows the chosen one and recolors the four
 * tab icons and labels. onCreate sets things up in this order: an optional one-time guide dialog,
 * views and fragments, OpenInstall wake-up handling, a push alias keyed by the user id, two
 * broadcast receivers, a popup fetch and, for logged-in users only, a VIP status fetch. A failed
 * alias with code 6002 posts message 100 to the handler, which retries a minute later. onDestroy
 * drops that message and unregisters the receivers and EventBus. The red dot's visibility is kept
 * in the "push.red" preference so it can be restored on the next launch.
 */
package cn.syvedor.gitchat.features.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.base.BaseActivity;
import cn.syvedor.gitchat.features.chatAndCouresFragment.GitChatListFragment;
import cn.syvedor.gitchat.features.collect.bean.EventToastFav;
import cn.syvedor.gitchat.features.login.bean.UserBean;
import cn.syvedor.gitchat.features.main.bean.PopBean;
import cn.syvedor.gitchat.features.main.bean.UserVipBean;
import cn.syvedor.gitchat.features.messagefragment.MessageFragment;
import cn.syvedor.gitchat.features.myfragment.MyFragment;
import cn.syvedor.gitchat.features.readinglistfragment.ReadingListFragment;
import cn.syvedor.gitchat.util.PermissionsUtils;
import cn.syvedor.gitchat.util.SharedPreferencesUtil;
import cn.syvedor.gitchat.util.StatusBarUtil;
import cn.syvedor.gitchat.util.UserUtilsKt;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.TagAliasCallback;
import cn.jpush.android.service.JPushMessageReceiver;

import com.fm.openinstall.model.AppData;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Set;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.PopDialog;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ResponseHelper;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;
import unnamed.ApiClientHolder;
import org.greenrobot.eventbus.EventBus;
import com.fm.openinstall.OpenInstall;
import unnamed.GuideDialog;
import com.fm.openinstall.listener.AppWakeUpAdapter;

/**
 * Tab clicks arrive through onClick because initViews registers this activity as the listener for
 * all four tab layouts.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {


    public static String TAG = "MainActivity";
    // The API tag under the names the author and asset pages pass to getApi.
    public static String instance = TAG, mainContext = TAG;

    /**
     * Tags given to a fragment when selectTab has to create it: index 0 is used for the chat list,
     * 1 for the reading list and 2 for the message fragment.
     */
    private static final String[] fragmentTags = {"homefrag", "investfrag", "bbsfrag"};

    private LinearLayout findTab;

    private ImageView findIcon;

    private TextView findText;

    private LinearLayout readTab;

    private ImageView readIcon;

    private TextView readText;

    private LinearLayout messageTab;

    private ImageView messageIcon;

    private TextView messageText;

    private LinearLayout myTab;

    private ImageView myIcon;

    private TextView myText;

    /**
     * Assigned in initViews and again in addFragments. selectTab does not use it and asks
     * getSupportFragmentManager for its own transaction instead.
     */
    private FragmentManager fragmentManager;

    /**
     * Shared between selectTab and hideAllFragments. selectTab must open a fresh transaction here
     * before it calls hideAllFragments, because hideAllFragments only adds hide operations to
     * whatever transaction this field holds.
     */
    private FragmentTransaction fragmentTransaction;

    /**
     * On a fresh launch initViews creates all four fragments. On restore they are matched by type
     * from the FragmentManager, and any type it does not find stays null, which selectTab treats
     * as "create and add".
     */
    private ReadingListFragment readingListFragment;

    private GitChatListFragment chatListFragment;

    private MyFragment myFragment;

    private MessageFragment messageFragment;

    /**
     * Badge on the bottom bar. Its visibility is restored from the "push.red" preference in
     * initViews, and showRedDot and hideRedDot write that preference.
     */
    private ImageView redDot;

    /**
     * 创建消息接收器
     */

    private MessageReceiver messageReceiver;

    /**
     * Stays null until registerMessageReceiverTest runs. The unregister method checks for null, so
     * onDestroy does not fail if registration never happened.
     */
    private MessageReceiverTest messageReceiverTest;

    /**
     * Container that addFragments and selectTab add every fragment to, through R.id.fl_main.
     */
    @BindView(R.id.fl_main)
    public FrameLayout flMain;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onBackPressed() {


        long currentTimeMillis = System.currentTimeMillis();
        // A second press within 2000 ms exits. For example, a press at t=10 000 shows the toast
        // and stores 10 000. A press at t=11 500 gives 1 500, which is not above 2000, so exitApp
        // runs. Because lastBackTime starts at 0, the first press after launch always shows the
        // toast.
        if (currentTimeMillis - lastBackTime > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次后退键退出程序", Toast.LENGTH_SHORT).show();
            lastBackTime = currentTimeMillis;
        } else {
            exitApp();
        }
    }

    /**
     * Callback for requestPermissions. Any refusal closes the activity; granting needs no further
     * action.
     */
    public PermissionsUtils.IPermissionsResult permissionsResult = new PermissionsUtils.IPermissionsResult() {
        @Override
        public void passPermissons() {

        }

        @Override
        public void forbitPermissons() {
            finish();
        }
    };

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Maps the four tab ids to selectTab indices 0 to 3. The reading tab also records a
        // readinglist_view analytics event before the switch.
        switch (v.getId()) {
            case R.id.find_tab:
                selectTab(0);
                break;
            case R.id.read_tab:
                trackReadingListView();

                selectTab(1);
                break;
            case R.id.message_tab:

                selectTab(2);
                break;
            case R.id.my_tab:

                selectTab(3);
                break;
            default:
                break;
        }
        // Runs after the switch, so every click is reported to the analytics SDK, including ids
        // that match no case.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                MainActivity.retrySetAlias(MainActivity.this);
            }
        }

    };

    /**
     * Time of the last back press that showed the exit toast, in milliseconds. It is 0 until the
     * first press.
     */
    private long lastBackTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        // Registration lets showToast receive EventToastFav events. onDestroy unregisters it, so
        // the two must stay paired.
        EventBus.getDefault().register(this);

        Bundle dataBundle = getIntent().getBundleExtra("data");

        // True only when the launching intent carries a "data" bundle whose "show" flag is true. A
        // missing bundle gives false.
        boolean isShow = dataBundle != null && dataBundle.getBoolean("show");

        // The guide dialog is shown at most once per install. The SP_CSDN_FIRST flag is written as
        // true before the dialog appears, so later launches skip it even if this one was dismissed
        // at once.
        if (isShow && !SharedPreferencesUtil.getSharedPreferences(
                "SP_CSDN_FIRST",
                "SP_CSDN_FIRST",
                false)) {
            SharedPreferencesUtil.setSharedPreferences(
                    "SP_CSDN_FIRST",
                    "SP_CSDN_FIRST",
                    true);

            Dialog installDialog = new GuideDialog(this);
            installDialog.setCancelable(true);
            installDialog.show();
        }
        // Must come before anything that calls selectTab or touches redDot, because the tab views
        // and fragments are only set up inside initViews.
        initViews(savedInstanceState);
        // Hands the launching intent to OpenInstall. onNewIntent does the same for intents that
        // arrive later, and both report to appDataCallback.
        OpenInstall.getWakeUp(getIntent(), appDataCallback);
        setAliasWithUserId();
        registerMessageReceiver();
        registerMessageReceiverTest(); // used for receive msg
        loadPopData();
        // The VIP request is made only for a logged-in user, because loadUserVip writes its result
        // into the stored login user.
        if (UserUtilsKt.isLogi()) {
            loadUserVip();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes a pending alias retry so the handler does not call setAliasWithUserId on a
        // destroyed activity up to a minute later.
        handler.removeMessages(100);
        unregisterMessageReceiver();
        unregisterMessageReceiverTest();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Static accessors let the handler, callbacks and receivers reach instance state through an
     * explicit MainActivity argument.
     */
    public static void retrySetAlias(MainActivity mainActivity) {
        mainActivity.setAliasWithUserId();
    }

    public static Handler getHandler(MainActivity mainActivity) {
        return mainActivity.handler;
    }

    public static ImageView getRedDot(MainActivity mainActivity) {
        return mainActivity.redDot;
    }

    public static MessageFragment getMessageFragment(MainActivity mainActivity) {
        return mainActivity.messageFragment;
    }

    public static MyFragment getMyFragment(MainActivity mainActivity) {
        return mainActivity.myFragment;
    }


    private JPushMessageReceiver pushReceiver = new JPushMessageReceiver() {
        @Override
        public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
            super.onAliasOperatorResult(context, jPushMessage);
            // Code 6002 schedules the same one-minute retry as aliasCallback, through message 100.
            // Other codes only build a string.
            if (jPushMessage.getErrorCode() == 6002) {
                Message message = Message.obtain();
                message.what = 100;
                // 1000 * 60 = 60 000 ms, which is one minute before handleMessage calls
                // retrySetAlias.
                getHandler(MainActivity.this).sendMessageDelayed(message, 1000 * 60);
            } else {
                String msg = "" + jPushMessage.getErrorCode();

            }
        }
    };

    /**
     * 别名回调
     */
    private final TagAliasCallback aliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            // Result of JPushInterface.setAlias. Only code 6002 leads to further work, namely the
            // delayed retry. Code 0 and every other code just build a text string.
            switch (code) {
                case 0:

                    String logs = "setAlias这是我的别名设置给了极光成功了 " + alias;
                    break;
                case 6002:

                    // 设置失败时一分钟后重试
                    Message message = Message.obtain();
                    message.what = 100;
                    // Message.obtain takes a pooled Message. The value 100 must match the check in
                    // handleMessage, or the retry is silently dropped.
                    getHandler(MainActivity.this).sendMessageDelayed(message, 1000 * 60);
                    break;
                default:
                    logs = "极光推送设置失败，Failed with errorCode = " + code;
                    break;
            }
        }

    };

    /**
     * 注册消息接收器
     */
    public void registerMessageReceiver() {
        // One receiver handles three actions. It is registered at runtime, so broadcasts reach it
        // only between onCreate and onDestroy.
        messageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("gitchat.push.notify");
        filter.addAction("gitchat.chat.notify");
        filter.addAction("gitchat.coures.notify");
        registerReceiver(messageReceiver, filter);
    }

    /**
     * 注册消息接收器
     */
    public void registerMessageReceiverTest() {
        // A separate receiver for the single test action, so it can be registered and unregistered
        // on its own.
        messageReceiverTest = new MessageReceiverTest();
        IntentFilter filter = new IntentFilter();
        filter.addAction("gitchat.push.notify.test");
        registerReceiver(messageReceiverTest, filter);
    }

    public void hideRedDot() {
        // The preference is written before the view is touched, so the hidden state persists even
        // before initViews has looked up the views.
        SharedPreferencesUtil.setSharedPreferences("push.red", "push.red",
                false);
        if (readIcon != null) {
            redDot.setVisibility(View.GONE);

        }
    }

    public void showRedDot() {
        SharedPreferencesUtil.setSharedPreferences("push.red", "push.red",
                true);
        // readIcon and redDot are assigned together in initViews, so a non-null readIcon means
        // that views have been looked up.
        if (readIcon != null) {
            redDot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 撤销消息接收器
     */

    public void unregisterMessageReceiver() {
        if (messageReceiver != null) {
            // The null check lets onDestroy run safely when registerMessageReceiver was never
            // called.
            unregisterReceiver(messageReceiver);
        }
    }

    /**
     * 撤销消息接收器
     */

    public void unregisterMessageReceiverTest() {
        if (messageReceiverTest != null) {
            unregisterReceiver(messageReceiverTest);
        }
    }

    /**
     * Dynamic broadcast, used to receive push notification messages
     */
    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A push notice shows the red dot and reloads the message list; unlike showRedDot, it
            // does not write "push.red". A chat notice calls selectTab(20) and a course notice
            // calls selectTab(10). Both show the chat list and pick its inner tab.
            if (intent.getAction().equals("gitchat.push.notify")) {
                redDot.setVisibility(View.VISIBLE);

                getMessageFragment(MainActivity.this).reload();
            } else if (intent.getAction().equals("gitchat.chat.notify")) {
                //跳转到chat列表
                selectTab(20);
            } else if (intent.getAction().equals("gitchat.coures.notify")) {
                //跳转到coures列表
                selectTab(10);
            }
        }

    }

    /**
     * Dynamic broadcast, used to receive test push messages
     */
    public class MessageReceiverTest extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("gitchat.push.notify.test")) {

                // Reads the TEST preference, falling back to the given default text when nothing
                // is stored.
                SharedPreferencesUtil.getSharedPreferences("TEST", "TEST", "没有数据");

            }
        }

    }

    /**
     * Fragments are created only on a fresh launch; on restore the saved ones are picked up again.
     */
    private void initViews(Bundle savedInstanceState) {

        // On restore the FragmentManager has already re-attached the saved fragments, so the else
        // branch reuses them instead of adding duplicates into fl_main.
        fragmentManager = getSupportFragmentManager();

        if (savedInstanceState == null) {
            /**
             * 在Activity中初始化所有的Fragment实例 保证每个Fragment只被创建一次
             */

            readingListFragment = new ReadingListFragment();
            chatListFragment = new GitChatListFragment();
            myFragment = new MyFragment();
            messageFragment = new MessageFragment();
            // Adds all four fragments in one transaction. They stay visible together until the
            // selectTab(0) call below hides all but the chat list.
            addFragments();
        } else {
            for (Fragment fragment : fragmentManager.getFragments()) {
                if (fragment instanceof ReadingListFragment) {
                    readingListFragment = (ReadingListFragment) fragment;
                } else if (fragment instanceof GitChatListFragment) {
                    chatListFragment = (GitChatListFragment) fragment;
                } else if (fragment instanceof MyFragment) {
                    myFragment = (MyFragment) fragment;
                } else if (fragment instanceof MessageFragment) {
                    messageFragment = (MessageFragment) fragment;
                }
            }
        }

            // View lookups run on both fresh launch and restore, because views are recreated with
            // the activity while fragments may not be.
            findIcon = (ImageView) findViewById(R.id.iv_find);
            readIcon = (ImageView) findViewById(R.id.iv_read);
            messageIcon = (ImageView) findViewById(R.id.iv_message);
            myIcon = (ImageView) findViewById(R.id.iv_my);
            redDot = (ImageView) findViewById(R.id.iv_red);

            findText = (TextView) findViewById(R.id.tv_find);
            readText = (TextView) findViewById(R.id.tv_read);
            messageText = (TextView) findViewById(R.id.tv_message);
            myText = (TextView) findViewById(R.id.tv_my);

            findTab = (LinearLayout) findViewById(R.id.find_tab);
            readTab = (LinearLayout) findViewById(R.id.read_tab);
            messageTab = (LinearLayout) findViewById(R.id.message_tab);
            myTab = (LinearLayout) findViewById(R.id.my_tab);

            // Every tab routes to onClick, which turns the clicked id into a selectTab index.
            readTab.setOnClickListener(this);
            findTab.setOnClickListener(this);
            messageTab.setOnClickListener(this);
            myTab.setOnClickListener(this);

            // Each creation, including a restore, starts on the discover tab with the chat list
            // showing, whatever tab was active before.
            selectTab(0);

            // Restores the badge from the stored flag. With no stored value the default false
            // hides it.
            if (SharedPreferencesUtil.getSharedPreferences("push.red",
                    "push.red", false)) {
                redDot.setVisibility(View.VISIBLE);
            } else {
                redDot.setVisibility(View.GONE);
            }

    }

    @Override
    public void onNewIntent(Intent itnt) {
        super.onNewIntent(itnt);



        // When this existing activity receives a new intent, its wake-up data is passed to
        // OpenInstall the same way as in onCreate.
        OpenInstall.getWakeUp(itnt, appDataCallback);
    }

    /**
     * Shared by onCreate and onNewIntent. It reads the channel and custom data from the wake-up
     * result and builds a log string from it.
     */
    public AppWakeUpAdapter appDataCallback = new AppWakeUpAdapter() {

        @Override
        public void onWakeUp(AppData appData) {
            //获取渠道数据
            appData.getChannel();
            //获取自定义数据
            appData.getData();
            String wakeUpLog = "getWakeUp : wakeupData = " + appData.toString();
        }
    };

    private void addFragments() {


        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // Each add is guarded by isAdded, so a fragment already attached to the manager is not
        // added a second time. All adds land in a single commit.
        if (!readingListFragment.isAdded()) {
            transaction.add(R.id.fl_main, readingListFragment);
        }
        if (!chatListFragment.isAdded()) {
            transaction.add(R.id.fl_main, chatListFragment);
        }
        if (!myFragment.isAdded()) {
            transaction.add(R.id.fl_main, myFragment);
        }
        if (!messageFragment.isAdded()) {
            transaction.add(R.id.fl_main, messageFragment);
        }
        transaction.commit();

    }

    /**
     * 请求权限
     */
    private void requestPermissions() {

        // Asks for settings and storage access through PermissionsUtils. The outcome goes to
        // permissionsResult, where a refusal finishes the activity.
        String[] permissions = {Manifest.permission.WRITE_SETTINGS,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE};
        PermissionsUtils.getInstance().chekPermissions(this, permissions, permissionsResult);

    }

    /**
     * 请求数据
     */
    private void loadPopData() {

        // The request runs on an IO thread and delivers on the main thread. A popup appears only
        // when the response, its data and the inner data are all non-null. Errors and empty
        // results show nothing.
        ApiClientHolder.getApi(TAG).getPopData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PopBean>() {
                    @Override
                    public void onNext(final PopBean popBean) {

                        if (popBean == null) {
                            return;
                        }
                        if (popBean.getData() == null) {
                            return;
                        }
                        if (popBean.getData().getData() == null) {
                            return;
                        }
                        // runOnUiThread runs the Runnable at once when called on the UI thread,
                        // which observeOn already guarantees here. The dialog is therefore created
                        // on the main thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                PopDialog popDialog = new PopDialog(MainActivity.this);

                                popDialog.setCancelable(true);
                                popDialog.setData(popBean);
                                popDialog.show();
                            }
                        });

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    // Failures are swallowed, so a failed popup fetch leaves the screen unchanged.
                    @Override
                    public void onError(Throwable t) {

                    }
                });

    }

    private void loadUserVip() {

        // Fetches VIP status on an IO thread and merges it into the stored login user on the main
        // thread. Null levels in the response end the merge before anything is written.
        ApiClientHolder.getApi(TAG).getUserVip()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserVipBean>() {
                    @Override
                    public void onNext(UserVipBean userVipBean) {

                        if (userVipBean == null) {
                            return;
                        }
                        if (userVipBean.getData() == null) {
                            return;
                        }
                        if (userVipBean.getData().getData() == null) {
                            return;
                        }
                        UserVipBean.VipStatusBean.VipInfoBean tmpUserInfo = userVipBean.getData().getData();
                        Boolean isVip = tmpUserInfo.isIsVip();
                        String vipType = tmpUserInfo.getVipType();
                        String vipId = tmpUserInfo.getVipId();
                        String vipStartDate = tmpUserInfo.getVipStartDate();
                        String vipEndDate = tmpUserInfo.getVipEndDate();

                        UserBean currentUser = UserUtilsKt.getLoginInfoUserBean();
                        // Only non-null or non-empty values overwrite stored fields. For example,
                        // an empty vipType keeps the previously saved type, while isVip is applied
                        // whenever it is non-null.
                        if (isVip != null){
                            currentUser.setVip(isVip);
                        }

                        if (!TextUtils.isEmpty(vipType)){
                            currentUser.setVipType(vipType);
                        }

                        if (!TextUtils.isEmpty(vipId)){
                            currentUser.setVipId(vipId);
                        }

                        if (!TextUtils.isEmpty(vipStartDate)){
                            currentUser.setVipStartDate(vipStartDate);
                        }

                        if (!TextUtils.isEmpty(vipEndDate)){
                            currentUser.setVipEndDate(vipEndDate);
                        }

                        // Saving the whole bean persists the merged VIP fields for later reads of
                        // the login info.
                        UserUtilsKt.saveLoginInfoUserBean(currentUser);

                        // MyFragment can be null after a restore that did not find it, so the
                        // refresh is skipped in that case.
                        if (getMyFragment(MainActivity.this) != null){
                            getMyFragment(MainActivity.this).refreshUserInfo();
                        }

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable t) {

                    }
                });

    }

    /**
     * Needs selectTab to have opened fragmentTransaction first. Null fragments are skipped, so a
     * missing fragment does not stop the others from being hidden.
     */
    private void hideAllFragments() {
        if (readingListFragment != null) {
            fragmentTransaction.hide(readingListFragment);
        }

        if (chatListFragment != null) {
            fragmentTransaction.hide(chatListFragment);
        }
        if (myFragment != null) {
            fragmentTransaction.hide(myFragment);
        }

        if (messageFragment != null) {
            fragmentTransaction.hide(messageFragment);
        }
    }

    /**
     * tab 切换
     *
     * @param type 0 首页，1 阅读，2 消息，3 我的，10/20 首页并切换列表
     */
    public void selectTab(int type) {
        // Each call opens its own transaction, which collects the hides, an add or show and
        // nothing else, and is committed at the end of the method.
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        hideAllFragments();

        switch (type) {
            case 0:

                // Creates the chat list only if it is missing and adds it under tag
                // fragmentTags[0]. Otherwise the other three are hidden again and the chat list is
                // shown.
                if (chatListFragment == null) {
                    chatListFragment = GitChatListFragment.newInstance();
                    fragmentTransaction.add(R.id.fl_main, chatListFragment,
                            fragmentTags[0]);
                } else {
                    fragmentTransaction.hide(readingListFragment)
                            .hide(myFragment).hide(messageFragment)
                            .show(chatListFragment);
                }

                // Every case repeats one pattern: the chosen tab gets its _selected icon and
                // gray_222222 text, and the other three get _normal icons and gray_989CA8 text.
                findIcon.setImageDrawable(getResources().getDrawable(
                        R.mipmap.icon_tabbar_discover_selected));
                readIcon.setImageDrawable(getResources().getDrawable(
                        R.mipmap.icon_tabbar_learninglisting_normal));
                messageIcon.setImageDrawable(getResources().getDrawable(
                        R.mipmap.icon_tabbar_mes_normal));
                myIcon.setImageDrawable(getResources().getDrawable(
                        R.mipmap.icon_tabbar_me_normal));

                findText.setTextColor(getResources().getColor(
                        R.color.gray_222222));
                readText.setTextColor(getResources().getColor(
                        R.color.gray_989CA8));
                messageText.setTextColor(getResources().getColor(
                        R.color.gray_989CA8));
                myText.setTextColor(getResources().getColor(R.color.gray_989CA8));
                break;
            case 1:

                if (readingListFragment == null) {
                    readingListFragment = ReadingListFragment.newInstance();
                    fragmentTransaction.add(R.id.fl_main, readingListFragment, fragmentTags[1]);
                } else {
                    fragmentTransaction.hide(chatListFragment).hide(myFragment).hide(messageFragment).show(readingListFragment);
                }
                findIcon.setImageDrawable(getResources().getDrawable(
                        R.mipmap.icon_tabbar_discover_normal));
                readIcon.setImageDrawable(getResources().getDrawable(
                        R.mipmap.icon_tabbar_learninglisting_selected));
                messageIcon.setImageDrawable(getResources().getDrawable(
                        R.mipmap.icon_tabbar_mes_normal));
                myIcon.setImageDrawable(getResources().getDrawable(
                        R.mipmap.icon_tabbar_me_normal));

                findText.setTextColor(getResources()
                        .getColor(R.color.gray_989CA8));
                readText.setTextColor(getResources().getColor(
                        R.color.gray_222222));
                messageText.setTextColor(getResources().getColor(
                        R.color.gray_989CA8));
                myText.setTextColor(getResources().getColor(R.color.gray_989CA8));
                // Reports the reading list as a screen view to Sensors Analytics each time this
                // tab is chosen.
                SensorsDataAPI.sharedInstance().trackViewScreen(readingListFragment);
                break;
            case 10:
                if (chatListFragment == null) {
                    chatListFragment = GitChatListFragment.newInstance();
                    fragmentTransaction.add(R.id.fl_main, chatListFragment,
                            fragmentTags[0]);
                    // Unlike case 0, a newly created chat list is also hidden-and-shown
                    // explicitly, so both branches end with it visible.
                    fragmentTransaction.hide(readingListFragment)
                            .hide(myFragment).hide(messageFragment)
                            .show(chatListFragment);
                } else {
                    fragmentTransaction.hide(readingListFragment)
                            .hide(myFragment).hide(messageFragment)
                            .show(chatListFragment);
                }

                findIcon.setImageDrawable(getResources().getDrawable(
                        R.mipmap.icon_tabbar_discover_selected));
                readIcon.setImageDrawable(getResources().getDrawable(
                        R.mipmap.icon_tabbar_learninglisting_normal));
                messageIcon.setImageDrawable(getResources().getDrawable(
                        R.mipmap.icon_tabbar_mes_normal));
                myIcon.setImageDrawable(getResources().getDrawable(
                        R.mipmap.icon_tabbar_me_normal));

                findText.setTextColor(getResources().getColor(
                        R.color.gray_222222));
                readText.setTextColor(getResources().getColor(
                        R.color.gray_989CA8));
                messageText.setTextColor(getResources().getColor(
                        R.color.gray_989CA8));
                myText.setTextColor(getResources().getColor(R.color.gray_989CA8));
                // switchTab is called while the transaction is still uncommitted, so the inner
                // list switches before the fragment is actually shown.
                chatListFragment.switchTab(1);
                break;
            case 20:
                if (chatListFragment == null) {
                    chatListFragment = GitChatListFragment.newInstance();
                    fragmentTransaction.add(R.id.fl_main, chatListFragment,
                            fragmentTags[0]);
                    fragmentTransaction.hide(readingListFragment)
                            .hide(myFragment).hide(messageFragment)
                            .show(chatListFragment);
                } else {
                    fragmentTransaction.hide(readingListFragment)
                            .hide(myFragment).hide(messageFragment)
                            .show(chatListFragment);
                }

                findIcon.setImageDrawable(getResources().getDrawable(
                        R.mipmap.icon_tabbar_discover_selected));
                readIcon.setImageDrawable(getResources().getDrawable(
                        R.mipmap.icon_tabbar_learninglisting_normal));
                messageIcon.setImageDrawable(getResources().getDrawable(
                        R.mipmap.icon_tabbar_mes_normal));
                myIcon.setImageDrawable(getResources().getDrawable(
                        R.mipmap.icon_tabbar_me_normal));

                findText.setTextColor(getResources().getColor(
                        R.color.gray_222222));
                readText.setTextColor(getResources().getColor(
                        R.color.gray_989CA8));
                messageText.setTextColor(getResources().getColor(
                        R.color.gray_989CA8));
                myText.setTextColor(getResources().getColor(R.color.gray_989CA8));
                // Same as case 10 except that the chat list's inner tab is set to 0.
                chatListFragment.switchTab(0);
                break;
            case 2:
                if (messageFragment == null) {
                    messageFragment = MessageFragment.newInstance();
                    fragmentTransaction.add(R.id.fl_main, messageFragment, fragmentTags[2]);
                } else {
                    fragmentTransaction.hide(chatListFragment).hide(readingListFragment).hide(myFragment).show(messageFragment);
                }
                findIcon.setImageDrawable(getResources().getDrawable(
                        R.mipmap.icon_tabbar_discover_normal));
                readIcon.setImageDrawable(getResources().getDrawable(
                        R.mipmap.icon_tabbar_learninglisting_normal));
                messageIcon.setImageDrawable(getResources().getDrawable(
                        R.mipmap.icon_tabbar_mes_selected));
                myIcon.setImageDrawable(getResources().getDrawable(
                        R.mipmap.icon_tabbar_me_normal));

                findText.setTextColor(getResources()
                        .getColor(R.color.gray_989CA8));
                readText.setTextColor(getResources().getColor(
                        R.color.gray_989CA8));
                messageText.setTextColor(getResources().getColor(
                        R.color.gray_222222));
                myText.setTextColor(getResources().getColor(R.color.gray_989CA8));
                break;
            case 3:
                if (myFragment == null) {
                    myFragment = MyFragment.newInstance();
                    fragmentTransaction.add(R.id.fl_main, myFragment, fragmentTags[3]);
                } else {
                    fragmentTransaction.hide(chatListFragment).hide(readingListFragment).hide(messageFragment).show(myFragment);
                }

                findIcon.setImageDrawable(getResources().getDrawable(
                        R.mipmap.icon_tabbar_discover_normal));
                readIcon.setImageDrawable(getResources().getDrawable(
                        R.mipmap.icon_tabbar_learninglisting_normal));
                messageIcon.setImageDrawable(getResources().getDrawable(
                        R.mipmap.icon_tabbar_mes_normal));
                myIcon.setImageDrawable(getResources().getDrawable(
                        R.mipmap.icon_tabbar_me_selected));
                findText.setTextColor(getResources()
                        .getColor(R.color.gray_989CA8));
                readText.setTextColor(getResources().getColor(
                        R.color.gray_989CA8));
                messageText.setTextColor(getResources().getColor(
                        R.color.gray_989CA8));
                myText.setTextColor(getResources().getColor(R.color.gray_222222));

                break;
            default:
                break;
        }
        // commit schedules the transaction on the main thread rather than applying it at once.
        fragmentTransaction.commit();
    }

    /**
     * Delivered on the main thread by EventBus. 0 shows the cancel-favourite toast, 1 shows the
     * favourite-added toast, and other values show nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showToast(EventToastFav messageEvent) {

        switch (messageEvent.getIsAddorCancle()) {
            case 0:
                ResponseHelper.showToast(this, "取消收藏", 0);
                break;
            case 1:
                ResponseHelper.showToast(this, "收藏成功", 0);
                break;
            default:
                break;
        }
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Clears the SP_GuideHOME flag whenever focus changes while it is true. When it is false
        // or unset, nothing happens.
        if (SharedPreferencesUtil.getSharedPreferences(
                "SP_GuideHOME",
                "SP_GuideHOME",
                false)) {
            SharedPreferencesUtil.setSharedPreferences(
                    "SP_GuideHOME",
                    "SP_GuideHOME",
                    false);
        }

    }

    private void setAliasWithUserId() {

        // Concatenating with "" turns the id into a String whatever its type. The alias is set
        // only when that string is non-empty.
        String userId = UserUtilsKt.getUserId() + "";
        String logs = "别名设置给了极光 : " + userId;
        if (!userId.isEmpty()) {
            // The result arrives in aliasCallback, where code 6002 schedules a retry of this
            // method a minute later.
            JPushInterface.setAlias(getApplicationContext(), userId, aliasCallback);

        }
    }

    private void trackReadingListView() {
        // An empty properties object, so the event is sent with no extra attributes.
        JSONObject properties = new JSONObject();
        SensorsDataAPI.sharedInstance().track("readinglist_view", properties);
    }
}
