/*
 * Hosts a chat list fragment and a column list fragment in the fl_gitchat container, with a
 * two-tab header that switches between them. setupFragments runs from initListener. It reuses or
 * adds both children in the activity's fragment manager under the tags "columns" and "chat", and
 * it shows the new-column icon based on the cached config. Clicks reach onViewClicked through the
 * view binding. Tab clicks go to switchTab, which hides one child, shows the other, restyles the
 * header and logs a view event. switchTab needs the fields that setupFragments assigns.
 */
package cn.syvedor.gitchat.features.chatAndCouresFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.base.BaseFragment;
import cn.syvedor.gitchat.features.search.SearchActivity;
import cn.syvedor.gitchat.util.GitChatConfigCatchUtilsKt;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

public class GitChatListFragment extends BaseFragment {

    @BindView(R.id.tab_chat_tv)
    public TextView tabChatTv;
    @BindView(R.id.tab_chat_iv)
    public ImageView tabChatIv;
    @BindView(R.id.tab_chat)
    public LinearLayout tabChat;
    @BindView(R.id.tab_coures_tv)
    public TextView tabCouresTv;
    @BindView(R.id.tab_coures_iv)
    public ImageView tabCouresIv;
    @BindView(R.id.tab_coures)
    public LinearLayout tabCoures;
    @BindView(R.id.fl_gitchat)
    public FrameLayout flGitchat;
    @BindView(R.id.iv_search)
    public ImageView ivSearch;
    @BindView(R.id.iv_up_new_column)
    public ImageView ivUpNewColumn;
    public Unbinder unbinder;


    private ColumsListFragment columnsListFragment;
    private ChatListFragment chatListFragment;
    private FragmentManager fragmentManager;

    /**
     * Children already in the activity's fragment manager are reused; missing ones are created and
     * added to it. New children are not hidden here, so both stay in fl_gitchat until the first
     * switchTab. The chat list is added last and sits on top.
     */
    private void setupFragments() {
        // The activity's manager is used rather than a child manager, so the "columns" and "chat"
        // tags are looked up across the whole activity and survive recreation there.
        fragmentManager = getActivity().getSupportFragmentManager();
        columnsListFragment = (ColumsListFragment) fragmentManager.findFragmentByTag("columns");
        if (columnsListFragment == null) {
            columnsListFragment = new ColumsListFragment();
        }
        chatListFragment = (ChatListFragment) fragmentManager.findFragmentByTag("chat");
        if (chatListFragment == null) {
            chatListFragment = new ChatListFragment();
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (!columnsListFragment.isAdded()) {
            transaction.add(R.id.fl_gitchat, columnsListFragment, "columns");
        }
        if (!chatListFragment.isAdded()) {
            transaction.add(R.id.fl_gitchat, chatListFragment, "chat");
        }
        transaction.commit();

        // The chat list ends up on top after setup, so the chat view event is logged once here
        // without a tab switch.
        trackChatView();

        // A missing config and a config whose flag is false both leave ivUpNewColumn invisible,
        // keeping its layout space.
        if (GitChatConfigCatchUtilsKt.getConfig() != null) {
            if (GitChatConfigCatchUtilsKt.getConfig().getData().isUpNewColumn()) {
                ivUpNewColumn.setVisibility(View.VISIBLE);
            } else {
                ivUpNewColumn.setVisibility(View.INVISIBLE);
            }
        } else {
            ivUpNewColumn.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    public void initView(View rootView) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // switchTab dereferences fragmentManager and both child fields set in setupFragments, so
        // calling it before this runs throws a NullPointerException.
        setupFragments();
    }

    /**
     * The arguments bundle is empty, and nothing in this class reads it.
     */
    public static GitChatListFragment newInstance() {
        Bundle bundle = new Bundle();
        GitChatListFragment fragment = new GitChatListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void trackChatView() {
        JSONObject properties = new JSONObject();
        SensorsDataAPI.sharedInstance().track("home_chat_view", properties);
    }

    private void trackCourseView() {
        JSONObject properties = new JSONObject();
        SensorsDataAPI.sharedInstance().track("home_course_view", properties);
    }

    /**
     * Index 0 shows chat and 1 shows columns. Each case hides the other child, shows the active
     * tab's indicator icon and gives the active label the darker color. Any other index commits an
     * empty transaction and changes nothing.
     */
    public void switchTab(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        switch (index) {
            case 0:
                transaction.hide(columnsListFragment).show(chatListFragment);
                tabChatIv.setVisibility(View.VISIBLE);
                tabCouresIv.setVisibility(View.GONE);
                tabCouresTv.setTextColor(getResources().getColor(R.color.gray_989CA8));
                tabChatTv.setTextColor(getResources().getColor(R.color.gray_3A4155));
                trackChatView();
                break;

            case 1:
                transaction.hide(chatListFragment).show(columnsListFragment);
                tabCouresIv.setVisibility(View.VISIBLE);
                tabChatIv.setVisibility(View.GONE);
                tabChatTv.setTextColor(getResources().getColor(R.color.gray_989CA8));
                tabCouresTv.setTextColor(getResources().getColor(R.color.gray_3A4155));
                trackCourseView();
                break;
        }

        // commitAllowingStateLoss lets a switch made after the activity saved its state go through
        // without throwing, though that hide/show may be lost on restore.
        transaction.commitAllowingStateLoss();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept so onDestroyView can release the bound views and click listeners.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A second unbind throws, because the binding clears its target on the first call.
        unbinder.unbind();
    }

    @OnClick({R.id.tab_chat, R.id.tab_coures, R.id.iv_search, R.id.iv_up_new_column})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tab_chat:
                switchTab(0);
                break;
            case R.id.tab_coures:
                switchTab(1);
                break;
            case R.id.iv_search:
                startActivity(new Intent(context, SearchActivity.class));
                break;
            // The new-column icon leads to the same course tab as tab_coures.
            case R.id.iv_up_new_column:
                switchTab(1);
                break;
        }
    }
}
