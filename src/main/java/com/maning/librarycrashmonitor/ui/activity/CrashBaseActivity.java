/*
 * Base activity for the crash screens: onCreate stores the activity in activity and tints the
 * status bar with the toolbar colour. It also shows or hides a loading overlay that subclasses
 * supply through their layout. showLoading passes a default text to showLoadingMessage, and
 * hideLoading hides the overlay and restores that text. Both loading methods do nothing unless the
 * current layout has a progress_view, so they only work after setContentView.
 */
package com.maning.librarycrashmonitor.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.maning.librarycrashmonitor.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.StatusBarUtil2;

public class CrashBaseActivity extends AppCompatActivity {

    /**
     * Set to this in onCreate, so it is null before then.
     */
    public Context activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        //设置状态栏颜色
        StatusBarUtil2.setColorWithAlpha(this, getResources().getColor(R.color.crash_tool_bar_color), 50);
    }

    public void hideLoading() {
        LinearLayout progress_view = (LinearLayout) findViewById(R.id.progress_view);
        TextView tv_progressbar_msg = (TextView) findViewById(R.id.tv_progressbar_msg);
        if (progress_view != null) {
            progress_view.setVisibility(View.GONE);
            tv_progressbar_msg.setText("加载中...");
        }
    }

    public void showLoading() {
        showLoadingMessage("加载中...");
    }

    public void showLoadingMessage(String msg) {
        LinearLayout progress_view = (LinearLayout) findViewById(R.id.progress_view);
        TextView tv_progressbar_msg = (TextView) findViewById(R.id.tv_progressbar_msg);
        if (progress_view != null) {
            progress_view.setVisibility(View.VISIBLE);
            tv_progressbar_msg.setText(msg);
            //拦截点击事件
            progress_view.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

}
