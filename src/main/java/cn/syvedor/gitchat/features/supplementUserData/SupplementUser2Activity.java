/*
 * Second step of a sign-up flow: it loads a job list from the server, shows each job as a
 * selectable tag, and submits the chosen job's id, after which the returned user is saved and the
 * main screen opens. initData starts fetchJob, whose callback installs the tag adapter and a
 * select listener that records selectedPositions and selectedIndex for onViewClicked to read when
 * next is pressed. submitJob reports each outcome as both a login and a signup analytics event
 * through the two notify methods. Both network calls run on an IO thread, deliver on the main
 * thread, and register in disposables so onDestroy can cancel them.
 */
package cn.syvedor.gitchat.features.supplementUserData;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.base.BaseActivity;
import cn.syvedor.gitchat.features.login.bean.LoginInfoBean;
import cn.syvedor.gitchat.features.main.MainActivity;
import cn.syvedor.gitchat.features.mydata.bean.JobsBaseBean;
import cn.syvedor.gitchat.features.mydata.bean.JobsBean;
import cn.syvedor.gitchat.util.UserUtilsKt;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiClientHolder;
import io.reactivex.Observer;
import unnamed.ResponseHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import com.zhy.view.flowlayout.TagAdapter;
import io.reactivex.schedulers.Schedulers;

/*
 **********************************************************************
 *@description 登录/注册流程-> 第二步-填写用户信息
 **********************************************************************
 */
public class SupplementUser2Activity extends BaseActivity {
    /**
     * Latest selection set from the tag layout; null until the first selection event, and checked
     * for null or empty before any submit.
     */
    private Set<Integer> selectedPositions;
    private TagFlowLayout tagLayout;
    //选中集合中最后遍历到的位置
    private int selectedIndex = 0;
    private static final int REQUEST_CODE_101 = 101;
    /**
     * onViewClicked passes this as the type to submitJob, which adds the jobId entry to the
     * request only when it sees this value.
     */
    private static final int TYPE_SUBMIT_JOB = 102;//提交职业信息
    private static final int REQUEST_CODE_103 = 103;
    private static final int REQUEST_CODE_104 = 104;
    private static final int REQUEST_CODE_111 = 111;

    /**
     * Job list from the last successful fetch; selectedIndex indexes into it, so it must be the
     * same list the adapter was built from.
     */
    private ArrayList<JobsBean> jobs;

    /**
     * Collects every subscription made here so onDestroy can cancel requests still in flight.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();


    @Override
    public void initData() {
        // The layout is looked up before the fetch because the fetch callback sets its adapter and
        // listener; the loading dialog stays up until a response or error arrives.
        tagLayout = findViewById(R.id.id_flowlayout);
        loadingDialog.show();
        fetchJob();
    }

    private void fetchJob() {
        //请求职业信息
        ApiClientHolder.getApi(BaseActivity.appContext)
                .fetchJobs()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JobsBaseBean>() {
                    @Override
                    public void onNext(JobsBaseBean baseData) {
                        loadingDialog.dismiss();
                        // A server-side error stops here after the dialog is dismissed, leaving
                        // the tag layout without an adapter, so pressing next keeps showing the
                        // choose-a-job toast.
                        if (ResponseHelper.isResponseError(SupplementUser2Activity.this, baseData)) {
                            return;
                        }
                        if (baseData != null) {
                            // The cast assumes the parsed list is an ArrayList; the same list
                            // backs the adapter and the later lookup by position.
                            jobs = (ArrayList<JobsBean>) baseData.getData().getData().getJobs();
                            tagLayout.setAdapter(new TagAdapter<JobsBean>(jobs) {
                                @Override
                                public View getView(FlowLayout parent, int position, JobsBean jobsBean) {
                                    // Each tag is inflated against tagLayout without being
                                    // attached, so it gets layout parameters from that parent
                                    // while the flow layout adds it itself.
                                    TextView tv = (TextView) LayoutInflater.from(SupplementUser2Activity.this).inflate(R.layout.job_tag_tv, tagLayout, false);
                                    tv.setText(jobsBean.getJobName());
                                    return tv;
                                }
                            });
                            //在这里设置选中监听
                            tagLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                                @Override
                                public void onSelected(Set<Integer> selectPosSet) {
                                    selectedPositions = selectPosSet;
                                    // The loop leaves selectedIndex at the last element in the
                                    // set's iteration order, so only one position is submitted
                                    // even when several are selected: if iteration yields 2 then
                                    // 5, job 5 is sent. An emptied set keeps the old
                                    // selectedIndex, but next then stops on the empty check.
                                    for (Integer index : selectPosSet) {
                                        selectedIndex = index;
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        ResponseHelper.showToast(SupplementUser2Activity.this, "服务器错误,请稍后再试,getjobs", -1);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering here lets onDestroy dispose the request before it can
                        // deliver to a finished activity.
                        disposables.add(d);
                    }
                });
    }


    @Override
    public void initListener() { }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Clearing disposes every pending request so no callback touches the dialog or views after
        // the activity is gone, and unlike dispose it leaves the container usable.
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_supplement_user2;
    }

    @OnClick({R.id.last, R.id.next})
    public void onViewClicked(View view) {
        // A click within 1000 ms of the previous one is ignored and also restarts the window: taps
        // at 0, 600 and 1200 ms accept only the first, since 1200 is just 600 ms after the
        // rejected tap.
        if (System.currentTimeMillis() - lastClickTime < 1000) {
            lastClickTime = System.currentTimeMillis();
            return;
        }
        lastClickTime = System.currentTimeMillis();
        switch (view.getId()) {
            case R.id.last:
                // Going back reopens step one and finishes this screen rather than relying on the
                // back stack.
                openActivity(SupplementUser1Activity.class, null);
                finish();
                break;
            case R.id.next:
                // Null covers no selection event yet; empty covers a selection that was later
                // cleared.
                if (selectedPositions == null || selectedPositions.size() == 0) {
                    ResponseHelper.showToast(SupplementUser2Activity.this, "请选择你的职业哦~", 0);
                    return;
                }
                // The job id becomes a string because the request body is a map of strings.
                submitJob(TYPE_SUBMIT_JOB, jobs.get(selectedIndex).getId() + "");
                break;
        }
    }

    /**
     * 提交职业信息
     */
    private void submitJob(final int type, String params) {
        Map<String, String> map = new HashMap<>();
        // Any type other than TYPE_SUBMIT_JOB sends an empty map.
        if (type == TYPE_SUBMIT_JOB) {
            map.put("jobId", params);
        }
        ApiClientHolder.getApi(BaseActivity.appContext)
                .submitJob(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginInfoBean>() {
                    @Override
                    public void onNext(LoginInfoBean loginBean) {
                        if (ResponseHelper.isResponseError(SupplementUser2Activity.this, loginBean)) {
                            // A rejected submit is reported as both a failed login and a failed
                            // signup, with the server message as the error.
                            notifyLoginResult(false, loginBean.getMessage());
                            notifySignupResult(false, loginBean.getMessage());
                            return;
                        }
                        if (loginBean != null) {
                            //登录成功后调用
                            SensorsDataAPI.sharedInstance().login(loginBean.getData().getUser().getId() + "");
                            openActivity(MainActivity.class, null);
                            //登录或者注册成功保存用户信息
                            UserUtilsKt.saveLoginInfoUserBean(loginBean.getData().getUser());
                            notifyLoginResult(true, null);
                            notifySignupResult(true, null);
                            // Finishing removes this step once the main screen has been started.
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ResponseHelper.showToast(SupplementUser2Activity.this, "服务器错误,请稍后再试,submitjob", -1);
                        // When the request fails without a delivered response, the exception
                        // message becomes the error text for both events.
                        notifyLoginResult(false, e.getMessage());
                        notifySignupResult(false, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                });
    }

    /**
     * 登陆事件上报
     */
    private void notifyLoginResult(Boolean isLoginSuccess, String loginError) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("is_login_success", isLoginSuccess);
            // When loginError is null, as on success, org.json's put removes the key, so the event
            // then carries only the success flag.
            properties.put("login_error", loginError);
            SensorsDataAPI.sharedInstance().track("login", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 注册事件上报
     */
    private void notifySignupResult(Boolean isLoginSuccess, String loginError) {
        try {
            //注册
            JSONObject properties = new JSONObject();
            properties.put("is_signup_success", isLoginSuccess);
            properties.put("signup_error", loginError);
            // Same property layout as the login event but with signup keys and event name;
            // submitJob sends both events for every outcome.
            SensorsDataAPI.sharedInstance().track("signup", properties);
        } catch (JSONException e) {
            e.printStackTrace();
            String message = "signup---ERROR:" + e.getMessage();
        }
    }



}
