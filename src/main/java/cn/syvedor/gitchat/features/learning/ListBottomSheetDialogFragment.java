/*
 * Shows a column's topic list as a bottom sheet with the column title and a completion percentage,
 * and opens a topic's reading screen when a row is tapped. The host creates the fragment through
 * newInstance and must then call setData before the view is built, because onViewCreated reads the
 * topics, title, column id, subscription status and rate that setData stores. onStart reaches the
 * sheet's BottomSheetBehavior and sets its peek height to seven eighths of the screen. The topic
 * list is shared by reference with CouresListAdapterOld, so a click position indexes the same list
 * the adapter draws.
 */
package cn.syvedor.gitchat.features.learning;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.features.courseDetails.bean.ColumnTopicsBean;
import cn.syvedor.gitchat.features.learning.adapter.CouresListAdapterOld;
import cn.syvedor.gitchat.features.learning.bean.ColumnTopicBean;
import cn.syvedor.gitchat.features.learningKt.LearningActivityKt;
import cn.syvedor.gitchat.util.ToastUtilKt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

public class ListBottomSheetDialogFragment extends BottomSheetDialogFragment {

    /**
     * Subscription status from setData, forwarded to the adapter, which treats 1 as subscribed and
     * then hides the free-read tag.
     */
    private int subscribed;
    /**
     * Topic rows; the same list object is handed to the adapter, so a clicked position indexes
     * both.
     */
    private ArrayList<ColumnTopicsBean.ColumnTopicsStatusBean.ColumnTopicsInfoBean.TopicsBean> topics;
    private CouresListAdapterOld adapter;
    private String title;
    private String columnId;
    private View rootView;
    /**
     * Behavior of the sheet container, looked up in onStart from the parent view's
     * CoordinatorLayout params.
     */
    private BottomSheetBehavior behavior;
    private ColumnTopicsBean.ColumnTopicsStatusBean.ColumnTopicsInfoBean columnInfo;

    /**
     * Returns the default display's height in pixels, which onStart uses to compute the peek
     * height.
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int height = display.getHeight();
        return height;
    }

    /**
     * The id goes into the fragment arguments under FEED_ID, which Android keeps when it recreates
     * the fragment.
     */
    public static ListBottomSheetDialogFragment newInstance(Long lastColumnId) {
        Bundle args = new Bundle();
        args.putLong("FEED_ID",lastColumnId);
        ListBottomSheetDialogFragment fragment = new ListBottomSheetDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores everything onViewCreated needs, so it must run before the view is created. Only a
     * null columnTopicsInfo is absorbed: the catch turns its NullPointerException into an empty
     * list, while a null columnTopicInfoBean or a null getColumn() result still throws.
     */
    public void setData(ColumnTopicsBean.ColumnTopicsStatusBean.ColumnTopicsInfoBean columnTopicsInfo,int status,String name,ColumnTopicBean.ColumnTopicStatusBean.ColumnTopicInfoBean columnTopicInfoBean){
        ArrayList<ColumnTopicsBean.ColumnTopicsStatusBean.ColumnTopicsInfoBean.TopicsBean> topics = new ArrayList<>();
        try {
            topics = columnTopicsInfo.getTopics();
        } catch (NullPointerException e) {
            topics = new ArrayList<>();
        }
        this.topics = topics;
        this.title = name;
        this.columnId = columnTopicInfoBean.getColumn().getId();
        this.columnInfo = columnTopicsInfo;
        this.subscribed = status;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before onCreateDialog builds the dialog, for the frameless
        // style and the custom bottom sheet theme to take effect.
        setStyle(BottomSheetDialogFragment.STYLE_NO_FRAME, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.getAttributes();
        // Keeps the window from resizing or panning when a soft keyboard appears.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_item_list_dialog, container, false);
        // Full width with the height wrapping the content, so the sheet's height follows the list.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void onStart() {
        rootView = getView();
        // The inflated view sits inside the bottom sheet dialog's sheet container, whose parent is
        // a CoordinatorLayout; the cast relies on that layout.
        View h = (View) rootView.getParent();
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) h.getLayoutParams();
        behavior = (BottomSheetBehavior) params.getBehavior();
        // Divides before multiplying, so the result is rounded down at the eighth: a 1920 px
        // screen gives 1920/8 = 240, times 7 = 1680 px, and 1001 px gives 125 × 7 = 875.
        int height = 7 * (getScreenHeight(getActivity()) / 8);// 将PeekHeight设置为屏幕高度的7/8
        behavior.setPeekHeight(height);
        // super.onStart shows the dialog, so the peek height is already in place when the sheet
        // first appears.
        super.onStart();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        ArrayList<ColumnTopicsBean.ColumnTopicsStatusBean.ColumnTopicsInfoBean.TopicsBean> mItems = topics;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CouresListAdapterOld(R.layout.item_lesson_catalogue_jie_old, mItems);
        adapter.setSubscribed(subscribed);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvPb = view.findViewById(R.id.tv_pb);
        ProgressBar pb = view.findViewById(R.id.pb);
        tvTitle.setText(title);
        // Without column info the progress shows 0%; a rate of 45 shows 45% and sets the bar's
        // progress to 45.
        int rate = columnInfo != null ? columnInfo.getRate() : 0;
        tvPb.setText(rate + "%");
        pb.setProgress(rate);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // String concatenation turns a null id into the text null rather than throwing.
                String aid = "" + columnId;
                String sid = "" + topics.get(position).getId();
                // Only completed topics open; any other topic shows the 写作中 toast instead.
                if (topics.get(position).isIsCompleted()) {
                    // Both subscription branches build the same intent: the topic ids travel as
                    // strings inside a Bundle stored under the DATA extra.
                    if(subscribed==1){
                        Intent intent = new Intent(getContext(), LearningActivityKt.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("aid", aid);
                        bundle.putString("sid", sid);
                        intent.putExtra("DATA", bundle);
                        getContext().startActivity(intent);
                        // When the sheet is hosted by a reading screen, that screen finishes so
                        // the newly started one replaces it instead of stacking on top.
                        if (getContext() instanceof LearningActivityKt) {
                            ((LearningActivityKt) getContext()).finish();
                        }
                    }else {
                        Intent intent = new Intent(getContext(), LearningActivityKt.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("aid", aid);
                        bundle.putString("sid", sid);
                        intent.putExtra("DATA", bundle);
                        getContext().startActivity(intent);
                        if (getContext() instanceof LearningActivityKt) {
                            ((LearningActivityKt) getContext()).finish();
                        }
                    }
                } else {
                    ToastUtilKt.toast("写作中");
                }
            }
        });
    }
}
