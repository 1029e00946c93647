/*
 * Shows one topic: a header with its cover, background, title, description, content count,
 * follower avatars and a follow button, above a paged list of the topic's items. initData reads
 * the topic id and title from the launching intent, requests page 1, then builds the adapter and
 * header; loadPage's main-thread response binds the header on page 1 or appends to the list on
 * later pages, and the adapter's load-more callback drives the next page. The fields page, items,
 * topicItems and following are shared between the request callbacks and the click handlers.
 * Clicking a "column" item checks the subscription first; other items open a chat details screen.
 * Scrolling fades a white title bar in, and requests added to the disposables are disposed in
 * onDestroy.
 */
package cn.syvedor.gitchat.features.compilations;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.base.BaseActivity;
import cn.syvedor.gitchat.bean.NormalBean;
import cn.syvedor.gitchat.features.chat.ChatDetailsActivity;
import cn.syvedor.gitchat.features.collect.bean.SubscribeBean;
import cn.syvedor.gitchat.features.compilations.adapter.CompilationsAdapter;
import cn.syvedor.gitchat.features.compilations.bean.FollowedUsersBean;
import cn.syvedor.gitchat.features.compilations.bean.NewCollectPageBean;
import cn.syvedor.gitchat.features.courseDetails.ColumnActivity;
import cn.syvedor.gitchat.features.courseDetails.bean.ShareBean;
import cn.syvedor.gitchat.features.learningKt.LearningActivityKt;
import cn.syvedor.gitchat.util.GlideRoundTransform;
import cn.syvedor.gitchat.util.StatusBarUtil;
import cn.syvedor.gitchat.util.ToastUtilKt;
import cn.syvedor.gitchat.util.UserUtilsKt;
import cn.syvedor.gitchat.view.SDAvatarListLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ApiClientHolder;
import io.reactivex.Observer;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import io.reactivex.schedulers.Schedulers;
import unnamed.ResponseHelper;
import unnamed.ShareDialog;

/**
 * 专题详情
 */
public class CompilationsDetailsActivity extends BaseActivity {
    /**
     * Limits onRestart to one re-initialisation while logged in; it is reset to 0 only after a
     * restart that finds the user logged out.
     */
    private int refreshCount = 0;
    @BindView(R.id.tv_title_activity)
    public TextView tvTitleActivity;
    @BindView(R.id.ll_white)
    public LinearLayout ll_white;
    @BindView(R.id.rv)
    public RecyclerView rv;
    private ImageView ivCover,ivBgImage;
    private TextView tvTitle, tvContent, tvReaderSize, tvReaderSizeRen, tvContextSize,tvFollow;
    private RelativeLayout rlClick;
    private SDAvatarListLayout avatarList;
    /**
     * Taken from the intent's "id" extra; an empty string when the activity was started without
     * the "data" bundle.
     */
    private String topicId;
    private ImageView ivBackWhite;
    private ImageView ivShareWhite;
    /**
     * 1-based page number for loadPage; load-more raises it and a failed later page lowers it
     * again.
     */
    private int page;
    private String topicTitle;
    /**
     * Items from the latest response only; whether it is empty decides if load-more asks for
     * another page or ends.
     */
    private List<NewCollectPageBean.NewCollectPageStatusBean.NewCollecttPageItemBean.TopicItemsBean> topicItems;
    /**
     * The adapter's backing list: on page 1 it becomes the response list itself, and later pages
     * are appended to it.
     */
    private List<NewCollectPageBean.NewCollectPageStatusBean.NewCollecttPageItemBean.TopicItemsBean> items;
    private NewCollectPageBean pageBean;
    private CompilationsAdapter adapter;
    /**
     * Null until bindTopic runs, and the follow button ignores clicks while it is null; the follow
     * and unfollow callbacks keep it in step with the button text.
     */
    private Boolean following;
    /**
     * Kept so a repeated initCompilationList can remove the previous listener before adding a new
     * one.
     */
    private RecyclerView.OnScrollListener scrollListener;
    private final CompositeDisposable disposables = new CompositeDisposable();


    /**
     * 分享
     */
    private void loadShareInfo() {
        // Asks the server for share data for this topic and opens the share dialog only when
        // ResponseHelper reports no error.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("topicId",topicId);
        ApiClientHolder.getApi(BaseActivity.appContext).getShareInfo(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ShareBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(ShareBean shareBean) {
                if (ResponseHelper.handleError(CompilationsDetailsActivity.this, shareBean)) {
                    return;
                }

                showShareDialog(shareBean);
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
     * scrollY accumulates dy from every scroll event and is reset when the list is rebuilt.
     */
    public int scrollY = 0;
    /**
     * Scroll distance in pixels that would map to full alpha; see the fade in the scroll listener.
     */
    public int scrollMax = 255;

    @Override
    public void finish() {
        super.finish();

    }
    /**
     * Opens the learning screen with the item id as "aid" and an empty "sid"; the bundle goes
     * under the upper-case key "DATA", unlike the "data" key used by the other screens opened
     * here.
     */
    private void openLearning(int position) {
        Intent intent = new Intent(CompilationsDetailsActivity.this, LearningActivityKt.class);
        Bundle bundle = new Bundle();
        bundle.putString("aid",items.get(position).getId()+"");
        bundle.putString("sid","");
        intent.putExtra("DATA", bundle);
        startActivity(intent);
    }

    /**
     * A logged-out user goes straight to the column page; a logged-in user's subscription is
     * checked first, so subscribers land in the learning screen and everyone else in the column
     * page.
     */
    private void subscribeItem(final int position) {
        if (!UserUtilsKt.isLogi()) {
            openColumn(position);
            return;
        }

        HashMap<String, String> params = new HashMap<String, String>();

        // The target is queried as type "2" with the item id; position is captured final so the
        // callback opens the same row later.
        params.put("typeId", "2");
        params.put("targetId", items.get(position).getId());
        ApiClientHolder.getApi(BaseActivity.appContext).checkSubscribe(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<SubscribeBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(SubscribeBean subscribeBean) {
                if (ResponseHelper.handleError(CompilationsDetailsActivity.this, subscribeBean)) {
                    return;
                }
                // The subscription flag is read two data levels deep in the response.
                if (subscribeBean.getData().getData().isIsSubscribed()) {
                    openLearning(position);
                }else {
                    openColumn(position);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Unlike loadShareInfo, a failed check shows a server-error toast and opens
                // nothing.
                ResponseHelper.showToast(CompilationsDetailsActivity.this.getApplicationContext(), "服务器错误,请稍后再试", -1);
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Runs on first setup and again from onRestart. Page 1 is requested before initCompilationList builds
     * the adapter and header. This works because the response is delivered on the main thread, so
     * onNext cannot run until this method has returned.
     */
    @Override
    public void initData() {
        // The topic id and title arrive in the "data" bundle; both default to empty strings when
        // it is absent.
        Bundle b = getIntent().getBundleExtra("data");
        topicId = "";
        topicTitle = "";
        if (b != null) {
            topicId = b.getString("id");
            topicTitle = b.getString("title");
        }
        // Resetting to page 1 makes the next response replace the list and rebind the header
        // instead of appending.
        page = 1;
        loadingDialog.showLoading();
        tvTitleActivity.setText(topicTitle);
        // A fresh empty list so the adapter created in initCompilationList starts empty until page
        // 1 arrives.
        items = new ArrayList<>();
        loadPage();
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        initCompilationList();

    }

    private void initCompilationList() {


        // 注册点击事件

        adapter = new CompilationsAdapter(R.layout.compilations_details_item,items);
        // A new adapter and header are built on every initData, so a re-run from onRestart
        // replaces the old ones.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv.setLayoutManager(manager);
        rv.setAdapter(adapter);
        View topView = createHeaderView();
        adapter.setHeaderView(topView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only items whose type is "column" go through the subscription check; any other
                // type opens the chat details screen with the item id.
                if (items.get(position).getType().equals("column")){
                    subscribeItem(position);
                }
                else {
                    Intent intent = new Intent(CompilationsDetailsActivity.this, ChatDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("id", items.get(position).getId() + "");
                    intent.putExtra("data", bundle);
                    CompilationsDetailsActivity.this.startActivity(intent);
                }
            }
        });


        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Another page is requested only if the last page had items. Example: page 1
                // returns 10 items, so page 2 is requested; page 2 returns none, so loadMoreEnd
                // stops further requests.
                if (topicItems != null && topicItems.size() > 0) {
                    page++;
                    loadPage();
                } else {
                    adapter.loadMoreEnd();
                }
            }
        }, rv);
        // These header views must be found before bindTopic or bindFollowedUsers runs, because
        // both write into them.
        ivBackWhite = topView.findViewById(R.id.iv_back_white);
        ivShareWhite = topView.findViewById(R.id.iv_share_white);
        ivCover = topView.findViewById(R.id.iv_cover);
        tvTitle = topView.findViewById(R.id.tv_title);
        tvContent = topView.findViewById(R.id.tv_content);
        tvReaderSize = topView.findViewById(R.id.tv_readersize);
        tvReaderSizeRen = topView.findViewById(R.id.tv_readersize_ren);
        avatarList = topView.findViewById(R.id.sd_headers1);
        rlClick = topView.findViewById(R.id.rl_click);
        tvContextSize = topView.findViewById(R.id.tv_contextsize);
        tvFollow = topView.findViewById(R.id.tv_guanzhu);
        ivBgImage = topView.findViewById(R.id.iv_bg_image);

        rlClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        ivShareWhite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadShareInfo();
            }
        });
        ivBackWhite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The button unfollows when following is true and follows otherwise; the "favorite"
        // analytics event is sent right after the follow request is started, before its result is
        // known.
        tvFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (following == null) {
                    return;
                }
                if (following) {
                    unfollowTopic();
                } else {
                    followTopic();
                    try {
                        JSONObject properties = new JSONObject();
                        properties.put("content_type", "话题");
                        properties.put("content_title", topicTitle);
                        SensorsDataAPI.sharedInstance().track("favorite", properties);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // initData can run again from onRestart, so the old listener is removed and scrollY reset;
        // otherwise two listeners would each add dy to the shared scrollY.
        if (scrollListener != null) {
            rv.removeOnScrollListener(scrollListener);
        }
        scrollY = 0;
        rv.addOnScrollListener(scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollY += dy;
                // Maps accumulated scroll to 0–255. Example: scrollY 100 gives alpha 100 and
                // opacity about 0.39; scrollY 125 gives alpha 125, which the next check raises to
                // 255, so the bar is fully opaque from 125 pixels down.
                int alpha = (int) (1.0f * scrollY / scrollMax * 255);
                // At alpha 0, back at the top, the bar is hidden rather than drawn transparent.
                if (alpha == 0) {
                    ll_white.setVisibility(View.GONE);
                } else {
                    ll_white.setVisibility(View.VISIBLE);
                }
                if (alpha >= 125) {
                    alpha = 255;
                }
                ll_white.setAlpha(alpha / 255f);
            }
        });
    }

    /**
     * Opens the column page for the item, marking the source in "from"; the size check always
     * passes since two keys were just put.
     */
    private void openColumn(int position) {
        Bundle bundle = new Bundle();
        bundle.putString("id", items.get(position).getId() + "");
        bundle.putString("from", "添加专栏");
        Intent intent = new Intent(CompilationsDetailsActivity.this, ColumnActivity.class);
        if (bundle.size() != 0) {
            intent.putExtra("data", bundle);
        }
        startActivity(intent);
    }

    /**
     * Needs the header views found in initCompilationList, so it must run after that.
     */
    private void bindTopic(NewCollectPageBean.NewCollectPageStatusBean.NewCollecttPageItemBean.TopicBean topic) {
        // following is set here from the server value before the button styling below reads it.
        String bgImage = topic.getBgImage();
        String coverImage = topic.getCoverImage();
        String title = topic.getTitle();
        String desc = topic.getDesc();
        following = topic.isIsFollowing();
        int follow_cont = topic.getFollowedCount();
        int total_cont = topic.getTotalCount();
        ArrayList<FollowedUsersBean> followedUsersBeans = (ArrayList) topic.getFollowedUsers();
        tvTitle.setText(title);
        tvContent.setText(desc);
        // With zero followers the count shows a gray placeholder text and the unit label beside it
        // is cleared.
        if (follow_cont != 0) {
            tvReaderSize.setText(follow_cont + "");
        } else {
            tvReaderSize.setText("暂无人关注");
            tvReaderSize.setTextColor(getResources().getColor(R.color.gray_828794));
            tvReaderSizeRen.setText("");
        }

        tvContextSize.setText(total_cont + " 篇内容");
        if (!following) {
            tvFollow.setText("关注");
            tvFollow.setTextColor(getResources().getColor(R.color.white));
            tvFollow.setBackground(getResources().getDrawable(R.drawable.blue_button));
        } else {
            tvFollow.setText("已关注");
            tvFollow.setTextColor(getResources().getColor(R.color.gray_989CA8));
            tvFollow.setBackground(getResources().getDrawable(R.drawable.gray_button));
        }
        // The background loads only for a non-empty URL; the cover is always requested, with
        // rounded corners of radius 8.
        if (!TextUtils.isEmpty(bgImage)) {
            Glide.with(this)
                    .load(bgImage)
                    .asBitmap()
                    .dontAnimate()
                    .into(ivBgImage);
        }
        Glide.with(this)
                .load(coverImage)
                .transform(new GlideRoundTransform(this, 8))
                .crossFade()
                .into(ivCover);

        bindFollowedUsers(followedUsersBeans);
    }

    /**
     * Runs once the avatar layout reports its child views. Leading slots without a user are
     * hidden, and the rest are filled in reverse order. Example: 5 slots and 3 users give
     * nullCount 2; slots 0 and 1 are hidden, and slots 2, 3, 4 show users 2, 1, 0. With 7 users
     * and 5 slots nullCount is -2, so slots 0..4 show users 4..0.
     */
    private void bindFollowedUsers(ArrayList<FollowedUsersBean> followedUsers) {
        avatarList.setAvatarListListener(new SDAvatarListLayout.AvatarListListener() {
            @Override
            public void onAvatarViewsReady(List<View> viewList) {
                int childCount = viewList.size();
                int followedCount = followedUsers.size();
                int nullCount = childCount - followedCount;
                for (int i = 0; i < childCount; i++) {
                    if (i >= nullCount) {
                        final ImageView avatarView = viewList.get(i).findViewById(R.id.sd_iv);
                        final ImageView vip = viewList.get(i).findViewById(R.id.sd_vip);
                        RequestManager requests = Glide.with(CompilationsDetailsActivity.this);
                        requests.load(followedUsers.get(followedCount - (i - nullCount) - 1).getThumbImage())
                                .asBitmap()
                                .placeholder(R.mipmap.headsculpture)
                                .centerCrop()
                                .into(new BitmapImageViewTarget(avatarView) {
                                    @Override
                                    public void setResource(Bitmap resource) {
                                        // Replaces the loaded bitmap with a circular drawable so
                                        // each avatar is drawn as a circle.
                                        RoundedBitmapDrawable roundedDrawable =
                                                RoundedBitmapDrawableFactory.create(CompilationsDetailsActivity.this.getResources(), resource);
                                        roundedDrawable.setCircular(true);
                                        avatarView.setImageDrawable(roundedDrawable);
                                    }
                                });
                        String thumb_image = followedUsers.get(followedCount - (i - nullCount) - 1).getThumbImage();
                        boolean is_vip = followedUsers.get(followedCount - (i - nullCount) - 1).isVip();
                        // The VIP badge is set on every shown slot, so a reused view never keeps a
                        // stale badge.
                        if (is_vip) {
                            vip.setVisibility(View.VISIBLE);
                        } else {
                            vip.setVisibility(View.GONE);
                        }
                        viewList.get(i).setVisibility(View.VISIBLE);
                    } else {
                        viewList.get(i).setVisibility(View.GONE);
                    }
                }
            }
        });

    }

    private void showShareDialog(ShareBean shareBean) {
        ShareDialog shareDialog = new ShareDialog(this);
        shareDialog.setShareData(shareBean);
        shareDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Disposing pending requests stops their callbacks from touching views after the activity
        // is gone.
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public void onRestart() {
        // After a restart with a login that needs a refresh, the page reloads once so follow and
        // subscription state reflect the logged-in user.
        if (UserUtilsKt.isLogi() && UserUtilsKt.getLoginNeedRefersh()) {
            if (refreshCount==0) {
                refreshCount++;
                initData();
            }
        }
        if (!UserUtilsKt.isLogi()) {
            refreshCount=0;
        }
        super.onRestart();
    }

    /**
     * The title-bar back and share buttons do the same as the white ones in the header.
     */
    @OnClick({R.id.iv_back_activity, R.id.iv_title_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_activity:
                finish();
                break;
            case R.id.iv_title_share:
                loadShareInfo();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_compilations_details;
    }

    @Override
    public void hideWhiteBar() {
        // Hides the white title bar that the scroll listener fades in.
        ll_white.setVisibility(View.GONE);
    }

    /**
     * Reads the title from pageBean, so it can only be called after loadPage has stored a page-1
     * response.
     */
    private void trackCollectView() {
        try {
            JSONObject properties = new JSONObject();
            properties.put("collect_name", pageBean.getData().getData().getTopic().getTitle());
            properties.put("collect_type", "话题");

            SensorsDataAPI.sharedInstance().track("collect_view", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void followTopic() {

        // A logged-out user is sent to the login screen with code 4 and no request is made.
        if (!UserUtilsKt.isLogi()) {
            UserUtilsKt.openLogin(4);
            loadingDialog.dismissLoading();
            return;
        }

        ApiClientHolder.getApi(BaseActivity.appContext).followTopic(topicId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<NormalBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(NormalBean followSuccessBean) {
                loadingDialog.dismissLoading();
                // The topic counts as followed only when the response and its data are both
                // non-null; otherwise the button is left as it was.
                if (followSuccessBean == null) {
                    return;
                }
                if (followSuccessBean.getData() == null) {
                    return;
                }
                ToastUtilKt.toast("关注成功");
                following = true;
                tvFollow.setText("已关注");
                tvFollow.setTextColor(getResources().getColor(R.color.gray_989CA8));
                tvFollow.setBackground(getResources().getDrawable(R.drawable.gray_button));
            }

            @Override
            public void onError(Throwable e) {
                ResponseHelper.showToast(CompilationsDetailsActivity.this.getApplicationContext(), "服务器错误,请稍后再试", -1);
                loadingDialog.dismissLoading();
            }

            @Override
            public void onComplete() {

            }
        });

    }

    private void unfollowTopic() {
        // Mirrors followTopic without a login check, since only a user shown as following reaches
        // it.
        ApiClientHolder.getApi(BaseActivity.appContext).unfollowTopic(topicId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<NormalBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(NormalBean unfollowSuccessBean) {
                loadingDialog.dismissLoading();
                if (unfollowSuccessBean == null) {
                    return;
                }
                if (unfollowSuccessBean.getData() == null) {
                    return;
                }
                ToastUtilKt.toast("取消关注");
                following = false;
                tvFollow.setText("关注");
                tvFollow.setTextColor(getResources().getColor(R.color.white));
                tvFollow.setBackground(getResources().getDrawable(R.drawable.blue_button));
            }

            @Override
            public void onError(Throwable e) {
                ResponseHelper.showToast(CompilationsDetailsActivity.this.getApplicationContext(), "服务器错误,请稍后再试", -1);
                loadingDialog.dismissLoading();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private View createHeaderView() {
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent so the adapter can attach it as its header view.
        View headView = inflater.inflate(R.layout.compilations_details_item0, null, false);
        return headView;
    }


    private void loadPage() {
        // Requests the current page for topicId; all handling in onNext runs on the main thread.
        ApiClientHolder.getApi(BaseActivity.appContext).getTopicPage(topicId, page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<NewCollectPageBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(NewCollectPageBean newPageBean) {
                // The loading dialog is dismissed before the null checks, so an empty response
                // still clears it.
                loadingDialog.dismissLoading();
                if (newPageBean == null) {
                    return;
                }
                if (newPageBean.getData() == null) {
                    return;
                }
                if (newPageBean.getData().getData() == null) {
                    return;
                }
                // Kept for trackCollectView, which reads the topic title from it.
                pageBean = newPageBean;
                if (newPageBean.getData().getData() == null) {
                    topicItems = new ArrayList<>();
                } else {
                    topicItems = newPageBean.getData().getData().getTopicItems();
                }
                // Page 1 replaces the list, rebinds the header, sends the "collect_view" event and
                // takes the server's title for later analytics; later pages are appended to items.
                if (page == 1) {
                    items = topicItems;
                    adapter.setNewData(items);
                    adapter.notifyDataSetChanged();
                    bindTopic(newPageBean.getData().getData().getTopic());
                    trackCollectView();
                    topicTitle = pageBean.getData().getData().getTopic().getTitle();
                } else {
                    if (topicItems != null) {
                        items.addAll(topicItems);
                    }
                    adapter.notifyDataSetChanged();
                }
                // An empty page ends load-more; a non-empty one re-enables it for the next
                // request.
                if (topicItems != null && topicItems.size() > 0) {
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed later page rolls page back so a retry asks for the same page again; a
                // failed page 1 only shows the toast.
                if (page > 1) {
                    page--;
                    adapter.loadMoreFail();
                }
                ResponseHelper.showToast(CompilationsDetailsActivity.this.getApplicationContext(), "服务器错误,请稍后再试", -1);
                loadingDialog.dismissLoading();
            }

            @Override
            public void onComplete() {

            }
        });
    }


}
