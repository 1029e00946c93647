/*
 * Renders a home feed of four row types, each with its own layout. Type 1 rows show course-style
 * details. Type 2 rows hold a nested vertical list of collection items. Types 3 and 4 hold
 * horizontal author and video strips. Item clicks open activities and pass ids in a Bundle under
 * the "data" extra. Collection toggles call addCollect or cancelCollect, which send an API request
 * on an io thread. On success they update isMarked in mData on the main thread and rebind the
 * outer row, which rebuilds its nested list. The collectAdapter field is shared with
 * setCollectItems.
 */
package cn.syvedor.gitchat.features.chatAndCouresFragment.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.bean.NormalBean;
import cn.syvedor.gitchat.features.author.AuthorActivity;
import cn.syvedor.gitchat.features.chatAndCouresFragment.bean.AuthorItemBean;
import cn.syvedor.gitchat.features.chatAndCouresFragment.bean.ChatListItemBean;
import cn.syvedor.gitchat.features.chatAndCouresFragment.bean.VideoAndCollectItemBean;
import cn.syvedor.gitchat.features.chatAndCouresFragment.view.HorizontalListView;
import cn.syvedor.gitchat.features.chatAndCouresFragment.view.HorizontalListViewAdapter;
import cn.syvedor.gitchat.features.chatAndCouresFragment.view.HorizontalListViewVideoAdapter;
import cn.syvedor.gitchat.features.collect.AllGitChatCollectActivity;
import cn.syvedor.gitchat.features.collect.CollectListDetailsActivity;
import cn.syvedor.gitchat.features.videoClass.VideoClassActivity;
import cn.syvedor.gitchat.util.UserUtilsKt;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.AnalyticsHelper;
import unnamed.ApiClientHolder;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import unnamed.ResponseHelper;
import io.reactivex.schedulers.Schedulers;

public class ChatRecyleViewAdapter extends BaseMultiItemQuickAdapter<ChatListItemBean, BaseViewHolder> {
    /**
     * This is replaced on every bind of a type-2 row, so it points at the nested adapter of the
     * most recently bound collection block.
     */
    private CollectADAdapter collectAdapter;

    /**
     * The view type of each ChatListItemBean selects one of these four layouts.
     */
    public ChatRecyleViewAdapter(List data) {
        super(data);
        addItemType(1, R.layout.item_chat_home);
        addItemType(2, R.layout.item_ad_home);
        addItemType(3, R.layout.item_ad_home_author);
        addItemType(4, R.layout.item_ad_home_video);
    }

    @Override
    public void convert(final BaseViewHolder helper, final ChatListItemBean item) {
        switch (helper.getItemViewType()) {
            case 1:
                String title = item.getTitle();
                // A yanxuan value of 1 shows ll_yanxuan, and any other value makes it gone.
                if (item.getYanxuan() == 1) {
                    helper.setVisible(R.id.ll_yanxuan, true);
                } else {
                    helper.setGone(R.id.ll_yanxuan, false);
                }

                // A null category and an empty category name both hide the label tab.
                String label = item.getCategory() != null ? item.getCategory().getCategoryName() : "";
                if (!TextUtils.isEmpty(label)) {
                    helper.setText(R.id.tv_label_tab, label);
                    helper.setGone(R.id.ll_label_tab, true);
                } else {
                    helper.setGone(R.id.ll_label_tab, false);
                }
                // 兑换
                int type = item.getType();
                int state = item.getState();
                // Only type 0 together with state 3 shows ll_exchange. For example, type 0 with
                // state 2 keeps it gone.
                if (type == 0 && state == 3) {
                    helper.setGone(R.id.ll_exchange, true);
                } else {
                    helper.setGone(R.id.ll_exchange, false);
                }

                helper.setText(R.id.tv_title, title);
                helper.setText(R.id.tv_info, item.getDescription());
                // Without an author, the line still reads " · " with empty text on both sides.
                String author = "";
                String position = "";
                if (item.getAuthor() != null) {
                    author = item.getAuthor().getAuthorName();
                    position = item.getAuthor().getAuthorTitle();
                }
                helper.setText(R.id.tv_author, author + " · " + position);
                helper.setText(R.id.tv_count, item.getTotalReadersNum() + "人订阅");
                // A price at or below zero, such as 0, shows the ll_free badge, and a positive
                // price hides it.
                if (Double.valueOf(item.getPrice()) <= 0) {
                    helper.setGone(R.id.ll_free, true);
                } else {
                    helper.setGone(R.id.ll_free, false);
                }
                break;
            case 2:
                View view1 = helper.getView(R.id.ll);
                RecyclerView rv = helper.getView(R.id.rl_rv_collect);
                // The block's header opens the full collection list, whichever items this row
                // holds.
                view1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, AllGitChatCollectActivity.class);
                        mContext.startActivity(intent);
                    }
                });
                rv.setLayoutManager(new LinearLayoutManager(mContext));
                rv.setItemAnimator(new DefaultItemAnimator());
                // A new nested adapter is built on each bind, so the listeners below capture this
                // row's item and holder.
                collectAdapter = new CollectADAdapter(R.layout.item_ad_home_item, item.getItems());

                rv.setAdapter(collectAdapter);

                collectAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int positions) {

                        // Analytics failures, including a bad index, are swallowed so the click
                        // still navigates.
                        try {
                            trackModuleClick("首页推荐收藏集", "收藏集", "" + positions, item.getItems().get(positions).getTitle());
                        } catch (Exception ingore) {
                        }

                        Bundle bundle = new Bundle();
                        bundle.putString("id", item.getItems().get(positions).getId());
                        // daP carries the outer row's adapter position and xiaoP the index inside
                        // the nested list.
                        bundle.putInt("daP", helper.getAdapterPosition());
                        bundle.putInt("xiaoP", positions);
                        Intent intent = new Intent(mContext, CollectListDetailsActivity.class);
                        if (bundle.size() != 0) {
                            intent.putExtra("data", bundle);
                        }
                        mContext.startActivity(intent);
                    }
                });
                collectAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        switch (view.getId()) {
                            case R.id.ll_add_c:
                                // An isMarked of 1 routes to cancelCollect, and any other value
                                // routes to addCollect. helper.getPosition() is the outer row's
                                // adapter position, and position is the nested index.
                                if (item.getItems().get(position).getIsMarked() == 1) {
                                    cancelCollect(item.getItems().get(position).getId(), helper.getPosition(), position);
                                } else {
                                    addCollect(item.getItems().get(position).getId(), helper.getPosition(), position);

                                    // The favorite event is logged when the add request is
                                    // started, before its result is known. It is also logged when
                                    // addCollect returns early for a missing login.
                                    try {
                                        JSONObject properties = new JSONObject();
                                        properties.put("content_type", "收藏集");
                                        properties.put("content_title", item.getItems().get(position).getTitle());
                                        SensorsDataAPI.sharedInstance().track("favorite", properties);

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                break;
                        }
                    }
                });
                break;
            case 3:
                HorizontalListView hlv3 = (HorizontalListView) helper.getView(R.id.hlv);
                HorizontalListViewAdapter adapter1 = new HorizontalListViewAdapter(mContext, (ArrayList<AuthorItemBean>) item.getAuthorItems());
                hlv3.setAdapter(adapter1);
                hlv3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view1, int position, long id) {
                        // The strip's position indexes straight into getAuthorItems(), the same
                        // list handed to the strip adapter.
                        String id1 = item.getAuthorItems().get(position).getId();
                        String url = item.getAuthorItems().get(position).getUrl();
                        String name = item.getAuthorItems().get(position).getName();

                        Intent intent = new Intent(mContext, AuthorActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("id", id1);
                        bundle.putString("url", url);
                        intent.putExtra("data", bundle);
                        mContext.startActivity(intent);

                        // The author click is recorded after the activity starts, with a fixed
                        // source literal.
                        AnalyticsHelper.trackAuthorClick(id1, name, "首页推荐");

                    }
                });
                break;
            case 4:
                HorizontalListView hlv4 = (HorizontalListView) helper.getView(R.id.hlv);
                // The video strip is fed from getItems(), the same accessor the collection block
                // uses.
                HorizontalListViewVideoAdapter horizontalListViewVideoAdapter = new HorizontalListViewVideoAdapter(mContext, (ArrayList<VideoAndCollectItemBean>) item.getItems());
                hlv4.setAdapter(horizontalListViewVideoAdapter);
                hlv4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        String id1 = item.getItems().get(position).getId();

                        Intent intent = new Intent(mContext, VideoClassActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("id", id1);
                        bundle.putString("from", "首页");
                        intent.putExtra("data", bundle);
                        mContext.startActivity(intent);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * i is the outer row's adapter position and j is the index in its nested list. The data is
     * updated at mData index i - 1, one below the adapter position, and notifyItemChanged(i)
     * rebinds that row.
     */
    private void cancelCollect(String id, final int i, final int j) {
        final Map<String, String> param = new HashMap<>();
        param.put("id", id);
        ApiClientHolder.getApi(BaseQuickAdapter.TAG).removeCollection(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NormalBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(NormalBean videoBean) {
                        // Only code 200 together with status 0 clears the mark. Other responses
                        // and all errors leave the item unchanged and show nothing.
                        if (videoBean.getCode() == 200 && videoBean.getData().getStatus() == 0) {
                            mData.get(i - 1).getItems().get(j).setIsMarked(0);
                            notifyItemChanged(i);
                            ResponseHelper.showToast(mContext, "取消收藏", Toast.LENGTH_SHORT);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Builds the op_module_click event from four string properties. If building the JSON fails,
     * the stack trace is printed and the event is not sent.
     */
    private void trackModuleClick(String op_module_type, String content_type, String op_module_location, String content_title) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("op_module_type", op_module_type);
            properties.put("content_type", content_type);
            properties.put("op_module_location", op_module_location);
            properties.put("content_title", content_title);
            SensorsDataAPI.sharedInstance().track("op_module_click", properties);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void addCollect(String id, final int i, final int j) {
        // Without a login, openLogin is called with 2 and no request is sent.
        if (!UserUtilsKt.isLogi()) {
            UserUtilsKt.openLogin(2);
            return;
        }
        final Map<String, String> param = new HashMap<>();
        param.put("id", id);
        ApiClientHolder.getApi(BaseQuickAdapter.TAG).addCollection(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NormalBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(NormalBean videoBean) {
                        // The success test matches cancelCollect, but here the toast is shown
                        // before the mark is set to 1 and the row is rebound.
                        if (videoBean.getCode() == 200 && videoBean.getData().getStatus() == 0) {
                            ResponseHelper.showToast(mContext, "已收藏", Toast.LENGTH_SHORT);
                            mData.get(i - 1).getItems().get(j).setIsMarked(1);
                            notifyItemChanged(i);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * This requires a type-2 row to have been bound first, because collectAdapter is null until
     * then. Only the most recently bound collection block receives the list.
     */
    public void setCollectItems(List<VideoAndCollectItemBean> list) {
        collectAdapter.setNewData(list);
        collectAdapter.notifyDataSetChanged();
    }
}
