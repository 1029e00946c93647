/*
 * initData reads the point list from the intent, falls back to an empty list and hands it to a
 * ChatScheduleAdapter with item_chat_schedule rows. The back icon is wired to this activity's
 * onClick, which finishes it.
 */
package cn.syvedor.gitchat.features.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.base.BaseActivity;
import cn.syvedor.gitchat.features.chat.adapter.ChatScheduleAdapter;
import cn.syvedor.gitchat.features.chat.bean.ChatDetailsInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The progress of a chat, one row per state point, from the "data" bundle's "Schedule" list
 * that the detail page passes.
 */
public class ChatScheduleActivity extends BaseActivity {
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.mRecycleView)
    public RecyclerView mRecycleView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recyle_message_new_system;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initData() {
        title.setText("Chat 进度");
        findViewById(R.id.iv_back).setOnClickListener(this);
        List<ChatDetailsInfoBean.StatePointListBean> points = null;
        Bundle bundle = getIntent().getBundleExtra("data");
        if (bundle != null) {
            // The cast is unchecked: a value under "Schedule" that is not a List fails here with
            // ClassCastException, and a list holding other element types fails later, when a row
            // reads it.
            points = (List<ChatDetailsInfoBean.StatePointListBean>) bundle.getSerializable("Schedule");
        }
        // A missing bundle or key leaves an empty list, so the adapter never gets null and the
        // screen shows no rows.
        if (points == null) {
            points = new ArrayList<>();
        }
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mRecycleView.setAdapter(new ChatScheduleAdapter(R.layout.item_chat_schedule, points));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }
}
