/*
 * Shows a paged, pull-to-refresh list of footprint items from getFootprintList, and tapping an
 * item opens a different screen for each item type. initListener sends an analytics view event and
 * builds the list, adapter and listeners, and initData then requests the first page. Pull-down
 * sets page to 1 and the adapter's load-more callback increments it. Both then call
 * requestFootprints, whose reply replaces or extends footprints on the main thread. Paging stops
 * only after a reply with no items.
 */
package cn.syvedor.gitchat.features.myasset;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.base.BaseActivity;
import cn.syvedor.gitchat.features.book.BookReadActivity;
import cn.syvedor.gitchat.features.chat.ChatDetailsActivity;
import cn.syvedor.gitchat.features.learningKt.LearningActivityKt;
import cn.syvedor.gitchat.features.myasset.adapter.FootPrintItemAdapter;
import cn.syvedor.gitchat.features.myasset.bean.FootPrintBean;
import cn.syvedor.gitchat.features.myasset.bean.FootPrintBean.FootPrintStatusBean.FootPrintItemBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.ArrayList;

import org.json.JSONObject;

import unnamed.ApiClientHolder;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import unnamed.ResponseHelper;

public class MyFootprintActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.rv)
    public RecyclerView rv;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_headle)
    public RelativeLayout rlHeadle;
    @BindView(R.id.title)
    public TextView title;
    private FootPrintItemAdapter adapter;
    /**
     * The same list object the adapter shows after each page-1 reply. Item clicks index it by
     * position, so it must stay in step with the adapter's data.
     */
    private ArrayList<FootPrintItemBean> footprints;
    /**
     * Items of the latest reply; an empty list marks the end of paging.
     */
    private ArrayList<FootPrintItemBean> latestFootprints;
    /**
     * 1-based page number sent to getFootprintList.
     */
    public int page = 1;
    public int startPage;
    /**
     * Replaced by 15 in initFootprintList.
     */
    public int pageSize = 10;

    private void requestFootprints() {
        // The request runs on an IO thread with callbacks on the main thread. onNext uses adapter,
        // so initFootprintList must have run before a reply arrives.
        ApiClientHolder.getApi(context).getFootprintList(page, pageSize)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FootPrintBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onComplete() {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onError only stops the spinner: no message is shown and the list and
                        // page are left unchanged.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }

                    }

                    // refreshLayout.finishRefresh() runs before the checks below, so it is reached
                    // even when the response is null or an error.
                    @Override
                    public void onNext(FootPrintBean response) {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        // If any level of the response is missing, handling stops and the list and
                        // load-more state stay as they were.
                        if (response == null) {
                            return;
                        }
                        if (response.getData() == null) {
                            return;
                        }
                        if (response.getData().getData() == null) {
                            return;
                        }
                        if (ResponseHelper.isErrorResponse(MyFootprintActivity.this, response)) {
                            return;
                        }
                        latestFootprints =
                                (ArrayList<FootPrintItemBean>) response.getData().getData();
                        // Page 1 gives the adapter the reply list itself and keeps footprints
                        // pointing at it, so later pages appended to footprints appear after
                        // notifyDataSetChanged.
                        if (page == 1) {
                            footprints = latestFootprints;
                            adapter.setNewData(latestFootprints);
                            adapter.notifyDataSetChanged();
                        } else {
                            footprints.addAll(latestFootprints);
                            adapter.notifyDataSetChanged();
                        }
                        // Here an empty page, not a short one, selects loadMoreEnd. With pageSize
                        // 15, a reply of 7 items still takes the loadMoreComplete branch. Only a
                        // following empty reply takes loadMoreEnd.
                        if (latestFootprints.size() == 0) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }
                });

    }

    private void initFootprintList() {
        page = 1;
        // pageSize becomes 15 here, before any request is sent, and page is reset to 1.
        pageSize = 15;
        footprints = new ArrayList<>();
        adapter = new FootPrintItemAdapter(footprints);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(layoutManager);
        // refreshLayout handles only pull-down refresh; paging comes from the adapter's load-more
        // listener.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                requestFootprints();
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example with pageSize 15: a last reply of 15 or of 7 items moves page from 1 to
                // 2 and requests again; an empty reply ends loading and no request is sent.
                if (latestFootprints.size() == 0) {
                    adapter.loadMoreEnd();
                } else {
                    page = page + 1;
                    requestFootprints();
                }
            }
        }, rv);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                /**
                 * 类型{1:知识定制;2:教程;3:书籍;}
                 */
                FootPrintItemBean item = footprints.get(position);
                // Item types other than 1, 2 and 3 match no case, so tapping them does nothing.
                switch (item.getItemType()) {
                    case 1://知识定制
                        // The chat details screen gets the id as a string in a bundle under key
                        // data, the same shape the chat list fragment sends.
                        String cid = "" + footprints.get(position).getId();
                        Intent cintent = new Intent(MyFootprintActivity.this,
                                ChatDetailsActivity.class);
                        Bundle cbundle = new Bundle();
                        cbundle.putString("id", cid);
                        cintent.putExtra("data", cbundle);
                        startActivity(cintent);
                        break;
                    case 2://教程 开启新界面
                        // Any exception while building or starting the tutorial screen is
                        // swallowed, and the tap then does nothing.
                        try {
                            Intent intent = new Intent(MyFootprintActivity.this,
                                    LearningActivityKt.class);
                            Bundle bundle = new Bundle();
                            String aid = "" + footprints.get(position).getId();
                            String sid = "" + footprints.get(position).getTopicId();
                            bundle.putString("aid", aid);
                            bundle.putString("sid", sid);
                            // This bundle goes under key DATA, not the lowercase data used by the
                            // other two cases. aid comes from the item id and sid from its topic
                            // id.
                            intent.putExtra("DATA", bundle);
                            startActivity(intent);
                        } catch (Exception e) {
                        }
                        break;
                    case 3://书籍
                        String price = "";
                        // Example: an off-sale item sends its off-sale price and any other item
                        // sends its regular price, in either case as a string.
                        if (Boolean.valueOf(item.isIsOffSale())) {
                            price =
                                    item.getOffSalePrice() + "";
                        } else {
                            price = item.getPrice() + "";
                        }
                        String id = item.getId();
                        Intent intent = new Intent(MyFootprintActivity.this, BookReadActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("bookid", "" + id);
                        bundle.putString("bookName", "" + item.getTitle());
                        // have is always true here. bookid carries the item id, while id carries
                        // the book topic id.
                        bundle.putBoolean("have", true);
                        bundle.putString("id", "" + item.getBookTopicId());
                        bundle.putString("price", price);
                        intent.putExtra("data", bundle);
                        startActivity(intent);
                        break;
                }
            }
        });
        rv.setAdapter(adapter);
        // Sets a listener with the same page rule again, this time after the adapter is attached
        // to rv.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (latestFootprints.size() == 0) {
                    adapter.loadMoreEnd();
                } else {
                    page = page + 1;
                    requestFootprints();
                }
            }
        });
        // The empty-state layout shows while the list has no items.
        adapter.setEmptyView(R.layout.item_empty_chat_csdn);
    }

    @Override
    public void initData() {
        startPage = 1;
        // Loads the first page. page is already 1 from the field default and from initFootprintList.
        requestFootprints();

    }

    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_footprint;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the iv_back click handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    public void initListener() {
        trackReadingRecordView();
        initFootprintList();
    }

    /**
     * Sends the readingrecord_view event to the Sensors analytics SDK with an empty property
     * object.
     */
    private void trackReadingRecordView() {
        JSONObject properties = new JSONObject();
        SensorsDataAPI.sharedInstance().track("readingrecord_view", properties);
    }
}
