/*
 * Shows the payment record screen: a collapsing app bar with two alternative toolbars above a list
 * of courses, where tapping a course opens its detail screen. initViews looks up the toolbar views
 * and registers the activity as the offset listener, and onDestroy unregisters it. In between,
 * onOffsetChanged swaps the expanded and collapsed toolbars and fades their white backgrounds as
 * the bar scrolls. The adapter starts with no data and shows an empty-state layout, and the back
 * controls share one click handler with a one-second guard.
 */
package cn.syvedor.gitchat.features.pay;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.base.BaseActivity;
import cn.syvedor.gitchat.features.courseDetails.ColumnActivity;
import cn.syvedor.gitchat.features.mycourselist.adapter.MyCourestListAdapter;
import cn.syvedor.gitchat.features.mycourselist.bean.MyCourseBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;

public class PayListActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener {


    @BindView(R.id.header_tv_title)
    public TextView headerTvTitle;
    @BindView(R.id.header_tv_title_close)
    public TextView headerTvTitleClose;

    /**
     * These views are found by id in initViews rather than through bindings; onOffsetChanged uses
     * them, so they must be set before the first offset callback.
     */
    private AppBarLayout appBarLayout;
    private View bgContent;
    private View includeToolbarOpen;
    private View bgToolbarOpen;
    private View includeToolbarClose;
    private View bgToolbarClose;

    private MyCourestListAdapter adapter;

    private ArrayList<MyCourseBean> courseList;

    @BindView(R.id.rv)
    public RecyclerView rv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_normal_list;
    }

    @Override
    public void initViews() {

        appBarLayout = findViewById(R.id.app_bar);
        bgContent = findViewById(R.id.bg_content);
        includeToolbarOpen = findViewById(R.id.include_toolbar_open);
        bgToolbarOpen = findViewById(R.id.bg_toolbar_open);
        includeToolbarClose = findViewById(R.id.include_toolbar_close);
        bgToolbarClose = findViewById(R.id.bg_toolbar_close);

        // Registered here and removed in onDestroy, so the app bar stops calling into this
        // activity once it is destroyed.
        appBarLayout.addOnOffsetChangedListener(this);

        headerTvTitle.setText("支付记录");
        headerTvTitleClose.setText("支付记录");

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        appBarLayout.removeOnOffsetChangedListener(this);
        super.onDestroy();
    }

    @Override
    public void setupRecyclerView() {

        // Starts with no items, so the empty view set below is what appears until data is added.
        adapter = new MyCourestListAdapter(R.layout.item_my_lesson,null);

        LinearLayoutManager manger = new LinearLayoutManager(this);
        rv.setLayoutManager(manger);
        rv.setAdapter(adapter);

        // Ties the adapter to rv, which setEmptyView needs when given a layout id so it can
        // inflate that layout against the list.
        adapter.bindToRecyclerView( rv);


        adapter.setEmptyView(R.layout.item_empty_pay);


        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The course id is turned into a string and sent in a Bundle stored under "data",
                // with keys "id" and "from"; ColumnActivity must read these same keys.
                String MyCourestId = ((MyCourseBean) adapter.getItem(position)).getCourseId() + "";
                Intent intent = new Intent(PayListActivity.this, ColumnActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("id",MyCourestId);
                bundle.putString("from", "已支付列表");
                intent.putExtra("data",bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

        // verticalOffset is 0 when the bar is fully expanded and grows more negative as it
        // collapses, so its absolute value is the distance scrolled.
        int scrollByY = Math.abs(verticalOffset);
        int maxScroll = appBarLayout.getTotalScrollRange();

        int halfMaxScroll = maxScroll / 2;

        // In the first half of the scroll range, the expanded toolbar is shown and its background
        // fades from transparent to opaque white. In the second half, the collapsed toolbar is
        // shown and its background fades back from opaque to transparent. For example, with a
        // range of 400, an offset of -100 gives an open alpha of 100/200*255 = 127, and an offset
        // of -300 gives a close alpha of (400-300)/200*255 = 127.
        if (scrollByY <= halfMaxScroll) {
            includeToolbarOpen.setVisibility(View.VISIBLE);
            includeToolbarClose.setVisibility(View.GONE);
            bgToolbarOpen.setBackgroundColor(Color.argb((int) (scrollByY / (float) halfMaxScroll * 255), 255, 255, 255));
        } else {
            includeToolbarClose.setVisibility(View.VISIBLE);
            includeToolbarOpen.setVisibility(View.GONE);
            bgToolbarClose.setBackgroundColor(Color.argb((int) ((maxScroll - scrollByY) / (float) halfMaxScroll * 255), 255, 255, 255));
        }

        // The content background fades over the whole range: with a range of 400 and an offset of
        // -300, its alpha is 300/400*255 = 191, reaching 255 when fully collapsed.
        bgContent.setBackgroundColor(Color.argb((int) (scrollByY / (float) maxScroll * 255), 255, 255, 255));
    }

    @OnClick({R.id.header_iv_return_open, R.id.header_iv_return_close, R.id.return_})
    public void onViewClicked(View view) {
        long thisTime = System.currentTimeMillis();

        // Ignore clicks that follow the previous one within a second
        if (thisTime - lastClickTime < 1000) {
            lastClickTime = thisTime;
            return;
        }

        lastClickTime = thisTime;

        // return_ and both header back icons share one exit; any other id passes through the
        // switch and does nothing.
        switch (view.getId()) {
            case R.id.return_:
            case R.id.header_iv_return_open:
            case R.id.header_iv_return_close:
                finish();
                break;

        }
    }
}
