/*
 * Abstract base for the app's fragments that fixes the order of the set-up steps subclasses fill
 * in. onAttach keeps the activity in both context and activity. onCreateView inflates
 * getLayoutId(), calls initView on the root, binds ButterKnife and creates one loading dialog
 * under two names; onViewCreated then runs initData before initListener. onDestroy releases the
 * binding, and visibility changes are reported to the Umeng page counter and the Sensors Data
 * tracking helper.
 */
package cn.syvedor.gitchat.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.analytics.MobclickAgent;

import unnamed.LoadingDialog;

public abstract class BaseFragment extends Fragment {
    public static final int REQUEST_CODE_BASE = 1000;
    private Unbinder unbinder;
    public Context context = null;
    public Activity activity = null;

    public LoadingDialog progressDialog;
    // The same dialog, under the name the pages use.
    public LoadingDialog loadingDialog;

    private String pageName;
    public long lastActionTime = 0L;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
        this.activity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(getLayoutId(), container, false);
        // initView runs before ButterKnife.bind, so annotation-bound fields are still unset inside
        // it; only the passed root can be queried there.
        initView(root);
        unbinder = ButterKnife.bind(this, root);

        progressDialog = new LoadingDialog(getContext());
        loadingDialog = progressDialog;
        // Relies on onAttach having already stored activity, which the fragment lifecycle does
        // before onCreateView.
        pageName = activity.getLocalClassName().toString();

        return root;
    }

    public abstract int getLayoutId();

    public abstract void initView(View root);

    public abstract void initData();

    public abstract void initListener();

    @Override
    public void onDestroy() {
        // Null when onCreateView never ran, so the check skips unbinding in that case.
        if (unbinder != null)
            unbinder.unbind();
        super.onDestroy();
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reports under the fragment's own simple class name, not the activity name held in the
        // pageName field; hidden ends the page, shown starts it.
        String pageName = this.getClass().getSimpleName();
        if (hidden) {
            MobclickAgent.onPageEnd(pageName);
        } else {
            MobclickAgent.onPageStart(pageName);
        }
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Both hooks run before super.onViewCreated, after onCreateView has inflated and bound the
        // views.
        initData();
        initListener();
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
