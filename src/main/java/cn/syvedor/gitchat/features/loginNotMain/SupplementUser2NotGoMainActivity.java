/*
 * Loads a list of jobs from the API into a tag flow layout, remembers which tag the user picks,
 * and on the next button sends that job's id to the supplement-user-info endpoint. A successful
 * reply signs the user into the analytics SDK, stores the returned user, raises the login-refresh
 * flag and closes the screen. The last button returns to the first supplement screen instead. The
 * select listener writes the jobs, selectedPositions and selectedJobPosition fields, and the click
 * handler reads them, so a submit only gets past its check after loadJobs has filled the layout
 * and a tag is chosen.
 */
package cn.syvedor.gitchat.features.loginNotMain;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.base.BaseActivity;
import cn.syvedor.gitchat.features.login.bean.LoginInfoBean;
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ResponseHelper;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import com.zhy.view.flowlayout.TagAdapter;
import io.reactivex.schedulers.Schedulers;
import unnamed.ApiClientHolder;

public class SupplementUser2NotGoMainActivity extends BaseActivity {


    /**
     * Null until the job request succeeds; selectedJobPosition indexes into it when submitting.
     */
    private ArrayList<JobsBean> jobs;
    private TagFlowLayout tagFlowLayout;
    /**
     * Whole selection set from the tag layout: null before the first selection, empty once every
     * tag is deselected.
     */
    private Set<Integer> selectedPositions;
    /**
     * Position of the last element seen while looping over the selection set, so with several
     * selected it is whichever one the set yields last.
     */
    private int selectedJobPosition;

    private static final int TYPE_101 = 101;
    private static final int TYPE_103 = 103;
    private static final int TYPE_104 = 104;
    // the only type that sends the selected jobId
    private static final int TYPE_102 = 102;
    private static final int TYPE_111 = 111;


    @Override
    public int getLayoutId() {
        return R.layout.activity_supplement_user2;
    }

    @Override
    public void initView() {

        // Looked up before loadJobs starts, because that request's observer sets the adapter and
        // listener on this view.
        tagFlowLayout = findViewById(R.id.id_flowlayout);

        // Hidden again in both onNext and onError of the job request.
        loadingDialog.showLoading();

        loadJobs();
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @OnClick({R.id.last, R.id.next})
    public void onViewClicked(View view) {
        // ignore clicks that come within a second of the previous one
        if (System.currentTimeMillis() - lastClickTime < 1000L) {
            // The time is refreshed even for an ignored click, so rapid taps keep extending the
            // window: taps at 0, 800 and 1600 ms let only the first through, since each gap is
            // under 1000 ms.
            lastClickTime = System.currentTimeMillis();
            return;
        }
        lastClickTime = System.currentTimeMillis();
        switch (view.getId()) {
            case R.id.last:
                openActivity(SupplementUser1NotGoMainActivity.class, null);
                finish();
                break;
            case R.id.next:
                /**   提交 **/
                if (selectedPositions == null || selectedPositions.size() == 0) {
                    ResponseHelper.showToast(this, "请选择你的职业哦~", 0);
                    return;
                }

                // Appending an empty string turns the numeric id into the string the request
                // parameters need.
                String jobId = jobs.get(selectedJobPosition).getId() + "";

                submitJob(TYPE_102, jobId);


                break;
        }
    }

    private void submitJob(final int type, String id) {
        Map<String, String> params = new HashMap<>();
        // Only this type adds jobId; any other type would send an empty parameter map.
        if (type == TYPE_102) {
            params.put("jobId", id);
        }

        // The request runs on the io scheduler and its results come back on the main thread, where
        // the toasts and finish are called.
        ApiClientHolder.getApi(BaseActivity.context)
                .supplementUserInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginInfoBean>() {
                    @Override public void onSubscribe(Disposable disposable) {}

                    @Override public void onNext(LoginInfoBean object) {
                        // An error reply is recorded as a failed login and a failed signup, both
                        // carrying the server message, and nothing is saved.
                        if(ResponseHelper.isErrorResponse(SupplementUser2NotGoMainActivity.this,object)){
                            reportLoginEvent(false,object.getMessage());
                            reportSignupEvent(false,object.getMessage());
                            return;
                        }
                        if (object != null) {
                            // Ties later analytics events to the returned user's id before the
                            // user is stored locally.
                            SensorsDataAPI
                                    .sharedInstance()
                                    .login(object.getData().getUser().getId()+"");
                            UserUtilsKt.saveLoginInfoUserBean(
                                    object.getData().getUser());
                            reportLoginEvent(true,null);
                            reportSignupEvent(true,null);

                            // The screen closes without opening another one; the flag is what
                            // tells other code to reload login state.
                            UserUtilsKt.setLoginNeedRefersh(true);
                            finish();


                        }
                    }

                    @Override public void onError(Throwable throwable) {
                        // Transport failures only show a toast; no analytics event is sent for
                        // them.
                        ResponseHelper.showToast(SupplementUser2NotGoMainActivity.this, "服务器错误,请稍后再试", -1);
                    }

                    @Override public void onComplete() {}
                });
    }

    /**
     * Sends a login event; on success the error property is passed as null.
     */
    private void reportLoginEvent(Boolean is_login_success,String login_error) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("is_login_success", is_login_success);
            properties.put("login_error", login_error);
            SensorsDataAPI.sharedInstance().track("login", properties);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Same shape as the login event but under signup keys, so one outcome is reported as two
     * events.
     */
    private void reportSignupEvent(Boolean is_login_success,String login_error) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("is_signup_success", is_login_success);
            properties.put("signup_error", login_error);
            SensorsDataAPI.sharedInstance().track("signup", properties);

        } catch (JSONException e) {
            String message = "signup---ERROR:"+e.getMessage();
            e.printStackTrace();
        }
    }

    private void loadJobs() {
        ApiClientHolder.getApi(BaseActivity.context)
                .getJobs()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JobsBaseBean>() {
                    @Override public void onSubscribe(Disposable disposable) {}

                    @Override public void onNext(JobsBaseBean mjBean) {
                        // Hidden before the error check, so the loading dialog goes away on every
                        // path.
                        loadingDialog.hideLoading();
                        if(ResponseHelper.isErrorResponse(SupplementUser2NotGoMainActivity.this,mjBean)){
                            return;
                        }

                        if (mjBean != null) {

                            // The job list sits two data levels down in the reply and is kept so
                            // the click handler can index it by position.
                            jobs = (ArrayList<JobsBean>) mjBean.getData().getData().getJobs();
                            tagFlowLayout.setAdapter(new TagAdapter<JobsBean>(jobs) {

                                @Override
                                public View getView(FlowLayout parent, int position, JobsBean jobsBean) {
                                    // The inflate call is given the layout as parent but with
                                    // attach set to false, so it keeps the tag's layout params
                                    // while the adapter's caller adds the view.
                                    TextView tv = (TextView) LayoutInflater.from(SupplementUser2NotGoMainActivity.this)
                                            .inflate(R.layout.job_tag_tv, tagFlowLayout, false);
                                    tv.setText(jobsBean.getJobName());
                                    return tv;
                                }

                            });
                            tagFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                                // Each change hands over the full current set; when it becomes
                                // empty selectedJobPosition keeps its old value, but the empty set
                                // stops the submit.
                                @Override public void onSelected(Set<Integer> selectPosSet) {
                                    selectedPositions = selectPosSet;
                                    for (Integer position : selectPosSet) {
                                        selectedJobPosition = position;
                                    }
                                }
                            });
                        }
                    }

                    @Override public void onError(Throwable throwable) {
                        // Also hides the loading dialog, so a failed job request does not leave it
                        // spinning.
                        loadingDialog.hideLoading();
                        ResponseHelper.showToast(SupplementUser2NotGoMainActivity.this, "服务器错误,请稍后再试,getjobs", -1);
                    }

                    @Override public void onComplete() {}
                });
    }
}
