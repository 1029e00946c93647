/*
 * Shows a paged list of discussion replies in a bottom sheet that covers 7/8 of the screen height,
 * and lets the user like or unlike replies, open an author page, open reply details, or write a
 * new reply. The host supplies the column and topic ids, the titles and an optional first list
 * before the sheet is shown. Each onResume reloads page 1, and reaching the list bottom requests
 * the next page only while the last response was a full page. The replies list and the adapter
 * hold the same items in the same order, so a click position can index either one.
 */
package cn.syvedor.gitchat.features.learning;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.bean.NormalBean;
import cn.syvedor.gitchat.features.author.AuthorActivity;
import cn.syvedor.gitchat.features.learning.adapter.DiscussionAdapter;
import cn.syvedor.gitchat.features.learning.bean.ReplyAllCodeBean;
import cn.syvedor.gitchat.features.learning.bean.ReplyBaseBean;
import cn.syvedor.gitchat.features.learning.bean.ReplyDataStateBean;
import cn.syvedor.gitchat.features.reply.ReplyActivity;
import cn.syvedor.gitchat.features.reply.ReplydetailsActivity;
import cn.syvedor.gitchat.view.BottomRecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ResponseHelper;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;
import unnamed.LoadingDialog;
import unnamed.ApiClientHolder;

public class DiscussionFragment extends BottomSheetDialogFragment {

    private TextView titleView;
    private LinearLayout sendMoreView;
    /**
     * Passed to ApiClientHolder.getApi with every like, unlike and list request.
     */
    private String tag = "DiscussionFragment";
    private String title;
    private String subtitle;
    /**
     * Captured in onViewCreated and used to build the list divider.
     */
    private Context context;
    private View contentView;

    //分页用的变量
    private int type;//类型，0全部
    private int limit;//分页限制条目数量
    /**
     * Page numbers start at 1. The page is increased before a next-page request and decreased
     * again if that request fails.
     */
    private int page;
    /**
     * When this equals limit, the last response was a full page and more may exist. It starts at
     * limit + 1 (16) so that no next page is requested until a first response has arrived.
     */
    private int lastPageSize;//存储上次集合的大小
    /**
     * Set when a list request starts and cleared in onComplete or onError. onBottom ignores bottom
     * events while it is true.
     */
    private boolean loading;

    //reply时需要的值
    private String columnId;
    /**
     * Sent with columnId in every list request and passed on to ReplyActivity.
     */
    private String topicId;

    /**
     * Its positions match the adapter rows, because page 1 gives the adapter a copy and each later
     * page is appended to both lists.
     */
    private List<ReplyBaseBean> replies;//评论集合
    private DiscussionAdapter adapter;
    /**
     * Read from the sheet's CoordinatorLayout params in onStart.
     */
    private BottomSheetBehavior behavior;

    /**
     * Static accessors through which the listeners and Rx callbacks below read and change this
     * fragment's paging state, lists and ids.
     */
    public static int getLastpagesize(DiscussionFragment fragment) {
        return fragment.lastPageSize;
    }

    public static int setLastpagesize(DiscussionFragment fragment, int lastpagesize) {
        fragment.lastPageSize = lastpagesize;
        return lastpagesize;
    }

    public static int getLimit(DiscussionFragment fragment) {
        return fragment.limit;
    }

    public static String getTitle(DiscussionFragment fragment) {
        return fragment.title;
    }

    public static String getSubTitle(DiscussionFragment fragment) {
        return fragment.subtitle;
    }

    private LoadingDialog progressHelper;

    public static LoadingDialog getProgressHelper(DiscussionFragment fragment) {
        return fragment.progressHelper;
    }

    public static int getPage(DiscussionFragment fragment) {
        return fragment.page;
    }

    /**
     * Post-increment, so it returns the old value: with page 1 it returns 1 and leaves page at 2.
     * Callers ignore the result.
     */
    public static int addPage(DiscussionFragment fragment) {
        return fragment.page++;
    }

    /**
     * Requests whatever page is current, so addPage must run first to fetch the following page.
     */
    public static void loadNextPage(DiscussionFragment fragment) {
        fragment.loadReplies();
    }

    public static List getReplyList(DiscussionFragment fragment) {
        return fragment.replies;
    }

    /**
     * Replaces the reference without copying, so later appends change the list that was passed in.
     */
    public static List setReplyList(DiscussionFragment fragment, List replylist) {
        fragment.replies = replylist;
        return fragment.replies;
    }

    /**
     * levelIndex -1 targets the top-level reply at pos; 0 or 1 targets that nested reply inside
     * it.
     */
    public static void addlikefor(DiscussionFragment fragment, String id, int pos, int levelIndex) {
        fragment.addLike(id, pos, levelIndex);
    }

    public static void cancellikefor(DiscussionFragment fragment, String id, int pos, int levelIndex) {
        fragment.cancelLike(id, pos, levelIndex);
    }

    public static DiscussionAdapter getAdapter(DiscussionFragment fragment) {
        return fragment.adapter;
    }

    public static String getColumnId(DiscussionFragment fragment) {
        return fragment.columnId;
    }

    public static String getTopicId(DiscussionFragment fragment) {
        return fragment.topicId;
    }

    /**
     * Resets to page 1 and starts a load, so the list is rebuilt from its first page each time.
     */
    private void initLoad() {
        if (type == 0) {//type0的时候才加载daata
            this.type = 0;
            this.page = 1;
            this.loadReplies();
        }
    }

    /**
     * The feed id is stored under "FEED_ID". putLong unboxes the Long, so a null argument throws
     * NullPointerException.
     */
    public static DiscussionFragment newInstance(Long feedId) {
        Bundle args = new Bundle();
        args.putLong("FEED_ID", feedId);
        DiscussionFragment fragment = new DiscussionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The replies already loaded by the host page, shown when the view is created.
     */
    public void setReplyData(ReplyAllCodeBean bean) {
        // Keeps the list reference. It reaches the adapter only if called before onViewCreated;
        // the page-1 load in onResume then replaces it.
        this.replies = bean.getData().getData();
    }

    /**
     * Same effect as setColumnAndTopic. It must run before the first onResume, because the first
     * list request sends these ids.
     */
    public void setIds(String columnId, String topicId) {
        this.columnId = columnId;
        this.topicId = topicId;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Sets the paging defaults: type 0, page 1, 15 rows per page. lastPageSize becomes 16, so
        // a bottom event before the first response neither loads nor shows a toast, since the page
        // is still 1.
        super.onCreate(savedInstanceState);
        //加载自定义的BottomSheetDialogTheme
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
        // Dismissed whenever a list request ends, whether it succeeds or fails.
        progressHelper = new LoadingDialog(this.getContext());
        type = 0;
        page = 1;
        limit = 15;//分页限制条目数量
        lastPageSize = limit + 1;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A touch outside the sheet dismisses it. SOFT_INPUT_ADJUST_NOTHING stops the keyboard
        // from resizing or panning the window.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_item_list_dialog_discuss, container, false);
        //设置Dialog的高度为屏幕高度的7/8
        inflate.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getScreenHeight(getActivity()) / 8 * 7));
        return inflate;
    }

    @Override
    public void onResume() {

        // Runs on every resume, not only the first, and reloads from page 1 with the current column
        // and topic.
        // The load starts before super.onResume.
        initLoad();
        super.onResume();
    }

    @Override
    public void onStart() {
        //设置高度
        contentView = getView();
        // The fragment view's parent is the bottom sheet inside a CoordinatorLayout. Its layout
        // params carry the BottomSheetBehavior.
        View parent = (View) contentView.getParent();
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
        behavior = (BottomSheetBehavior) params.getBehavior();
        int screenheight = getScreenHeight(getActivity());
        // Uses the same 7/8 height as onCreateView, so the sheet opens showing its whole content
        // rather than a partly collapsed state.
        behavior.setPeekHeight(screenheight / 8 * 7);
        super.onStart();

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        this.context = this.getContext();
        BottomRecyclerView recyclerView = view.findViewById(R.id.rv_list_discuss);
        // A grid with a single span lays the rows out as a vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(this.getContext(), 1));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setOnBottomListener(new BottomRecyclerView.OnBottomListener() {
            @Override
            public void onBottom() {
                if (loading) {
                    return;
                }
                // Requests the next page only after a full page. For example, 15 rows on page 2
                // leads to a request for page 3, while 7 rows leads to a bottom toast instead.
                if (getLastpagesize(DiscussionFragment.this) == getLimit(DiscussionFragment.this)) {
                    addPage(DiscussionFragment.this);
                    loadNextPage(DiscussionFragment.this);
                } else {
                    if (getPage(DiscussionFragment.this) != 1) {//第一页时不显示提示
                        ResponseHelper.showToast(getContext(), "已到底部", 0);
                    }
                }
            }
        });

        // Built on whatever list setReplyData or setReplies provided. A later page-1 load hands
        // the adapter a copy of the new list.
        adapter = new DiscussionAdapter(R.layout.item_talk, replies);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        int colorDividerColor = getResources().getColor(R.color.black);
        recyclerView.addItemDecoration(new RecycleViewDivider(
                this.context, LinearLayoutManager.VERTICAL, 20, colorDividerColor));

        recyclerView.setAdapter(adapter);
        // Shown by the adapter whenever its data is empty.
        adapter.setEmptyView(this.createEmptyView());
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the fragment's replies list, which stays in the same order
                // as the adapter rows.
                switch (view.getId()) {
                    case R.id.iv_head:
                        //取所在位置的data数据的customerId和customerUrl跳转AuthorActivity
                        ReplyBaseBean replyBaseBean = (ReplyBaseBean) getReplyList(DiscussionFragment.this).get(position);
                        // Concatenating with "" turns the id into a string, whatever type
                        // getCustomerId returns.
                        String customerId = replyBaseBean.getCustomerId() + "";
                        String customerUrl = replyBaseBean.getCustomerUrl();
                        if (TextUtils.isEmpty(customerId)) {
                            return;
                        }
                        // Without an avatar url the click does nothing.
                        if (TextUtils.isEmpty(customerUrl)) {
                            return;
                        }
                        Intent i = new Intent(DiscussionFragment.this.getActivity(), AuthorActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("id", customerId);
                        bundle.putString("url", customerUrl);
                        // The bundle goes under the lowercase key "data", while
                        // ReplydetailsActivity and ReplyActivity receive theirs under "DATA".
                        i.putExtra("data", bundle);
                        DiscussionFragment.this.getActivity().startActivity(i);
                        break;
                    case R.id.rl_talks:
                    case R.id.tv_lou_context:
                    case R.id.tv_ceng_context1:
                    case R.id.tv_ceng_context2:
                    case R.id.ll_more:
                        //跳转回复详情,
                        Intent i2 = new Intent(getContext(), ReplydetailsActivity.class);
                        Bundle bundle2 = new Bundle();
                        // The cast requires the row's bean to be Serializable, or it throws
                        // ClassCastException. The activity is started with request code 0.
                        bundle2.putSerializable("replyBean", (Serializable) getReplyList(DiscussionFragment.this).get(position));
                        i2.putExtra("DATA", bundle2);
                        DiscussionFragment.this.startActivityForResult(i2, 0);
                        break;
                    case R.id.ll_zanlou:

                        // An isLiked value of 0 means not yet liked, so the click sends a like.
                        // Any other value sends an unlike.
                        if (((ReplyBaseBean) getReplyList(DiscussionFragment.this).get(position)).getIsLiked() == 0) {

                            addlikefor(DiscussionFragment.this, ((ReplyBaseBean) getReplyList(DiscussionFragment.this).get(position)).getId(), position, -1);

                        } else {

                            cancellikefor(DiscussionFragment.this, ((ReplyBaseBean) getReplyList(DiscussionFragment.this).get(position)).getId(), position, -1);

                        }

                        break;
                    case R.id.tv_cengzan1://点赞楼层1
                        // Targets nested reply 0, so the row needs at least one nested reply or
                        // get(0) throws IndexOutOfBoundsException.
                        if (((ReplyBaseBean) getReplyList(DiscussionFragment.this).get(position)).getReplys().get(0).getIsLiked() == 0) {

                            addlikefor(DiscussionFragment.this, ((ReplyBaseBean) getReplyList(DiscussionFragment.this).get(position)).getReplys().get(0).getId(), position, 0);


                        } else {

                            cancellikefor(DiscussionFragment.this, ((ReplyBaseBean) getReplyList(DiscussionFragment.this).get(position)).getReplys().get(0).getId(), position, 0);

                        }
                        break;
                    case R.id.tv_cengzan2://点赞楼层2
                        // Targets nested reply 1, so the row needs at least two nested replies.
                        if (((ReplyBaseBean) getReplyList(DiscussionFragment.this).get(position)).getReplys().get(1).getIsLiked() == 0) {

                            addlikefor(DiscussionFragment.this, ((ReplyBaseBean) getReplyList(DiscussionFragment.this).get(position)).getReplys().get(1).getId(), position, 1);


                        } else {
                            cancellikefor(DiscussionFragment.this, ((ReplyBaseBean) getReplyList(DiscussionFragment.this).get(position)).getReplys().get(1).getId(), position, 1);

                        }
                        break;


                    default:
                        break;
                }
            }
        });


        titleView = view.findViewById(R.id.tv_discuss_title);
        sendMoreView = view.findViewById(R.id.ll_sendmore);
        SendMoreClickListener sendMoreClickListener = new SendMoreClickListener();
        sendMoreView.setOnClickListener(sendMoreClickListener);
        titleView.setText(this.title);
    }

    /**
     * Opens ReplyActivity so the user can write a new reply to the current column and topic.
     */
    public class SendMoreClickListener implements View.OnClickListener {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (v.getId() == R.id.ll_sendmore) {
                Intent intent = new Intent(DiscussionFragment.this.getContext(), ReplyActivity.class);
                Bundle bundle = new Bundle();

                // aid and sid carry the column and topic ids; jieName and keName carry the title
                // and the subtitle.
                bundle.putString("aid", getColumnId(DiscussionFragment.this));
                bundle.putString("sid", getTopicId(DiscussionFragment.this));
                bundle.putString("jieName", getTitle(DiscussionFragment.this));
                bundle.putString("keName", getSubTitle(DiscussionFragment.this));


                intent.putExtra("DATA", bundle);
                // This is started without a result. When the host resumes, onResume reloads page
                // 1, which brings in the new reply.
                DiscussionFragment.this.getContext().startActivity(intent);
            }
            // The click is recorded for every view this listener handles, not only ll_sendmore.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    //点赞，成功后更新本地数据
    private void addLike(String discussId, final int pos, final int levelIndex) {
        Map<String, String> params = new HashMap<>();
        params.put("discussId", discussId);
        ApiClientHolder.getApi(tag)
                .addLike(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NormalBean>() {
                    @Override
                    public void onNext(NormalBean normalBean) {
                        // When checkError reports a failure, the local like state is left
                        // unchanged.
                        if (ResponseHelper.checkError(getContext(), normalBean)) {
                            return;
                        } else {
                            //成功后更新本地数据
                            ResponseHelper.showToast(getContext(), "送出掌声", 0);
                            // A top-level reply with 4 likes becomes liked with 5 likes. For
                            // levelIndex 0 or 1, the nested reply at that index changes instead.
                            if (levelIndex == -1) {
                                ((ReplyBaseBean) getReplyList(DiscussionFragment.this).get(pos)).setIsLiked(1);
                                ((ReplyBaseBean) getReplyList(DiscussionFragment.this).get(pos)).setLike(((ReplyBaseBean) getReplyList(DiscussionFragment.this).get(pos)).getLike() + 1);
                            } else if (levelIndex == 0 || levelIndex == 1) {
                                ((ReplyBaseBean) getReplyList(DiscussionFragment.this).get(pos)).getReplys().get(levelIndex).setIsLiked(1);
                                ((ReplyBaseBean) getReplyList(DiscussionFragment.this).get(pos)).getReplys().get(levelIndex).setLike(((ReplyBaseBean) getReplyList(DiscussionFragment.this).get(pos)).getReplys().get(levelIndex).getLike() + 1);
                            }

                            // Uses the item as the payload, so only row pos is rebound. The row
                            // also refreshes when levelIndex is outside -1..1, even though no bean
                            // changed.
                            getAdapter(DiscussionFragment.this).notifyItemChanged(pos, getReplyList(DiscussionFragment.this).get(pos));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Local data is left untouched, so the row still offers the same action
                        // and the user can try again.
                        ResponseHelper.showToast(getContext(), "服务器错误,请稍后再试,addLike", -1);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }

    //取消点赞，成功后更新本地数据
    private void cancelLike(String discussId, final int pos, final int levelIndex) {
        Map<String, String> params = new HashMap<>();
        params.put("discussId", discussId);
        ApiClientHolder.getApi(tag).cancelLike(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NormalBean>() {
                    @Override
                    public void onNext(NormalBean normalBean) {
                        if (ResponseHelper.checkError(getContext(), normalBean)) {
                            return;
                        } else {
                            ResponseHelper.showToast(getContext(), "取消点赞", 0);
                            // A top-level reply with 5 likes becomes unliked with 4 likes. Nested
                            // index 0 or 1 updates that nested reply instead.
                            if (levelIndex == -1) {
                                ((ReplyBaseBean) getReplyList(DiscussionFragment.this).get(pos)).setIsLiked(0);
                                ((ReplyBaseBean) getReplyList(DiscussionFragment.this).get(pos)).setLike(((ReplyBaseBean) getReplyList(DiscussionFragment.this).get(pos)).getLike() - 1);
                            } else if (levelIndex == 0 || levelIndex == 1) {
                                ((ReplyBaseBean) getReplyList(DiscussionFragment.this).get(pos)).getReplys().get(levelIndex).setIsLiked(0);
                                ((ReplyBaseBean) getReplyList(DiscussionFragment.this).get(pos)).getReplys().get(levelIndex).setLike(((ReplyBaseBean) getReplyList(DiscussionFragment.this).get(pos)).getReplys().get(levelIndex).getLike() - 1);
                            }
                            getAdapter(DiscussionFragment.this).notifyItemChanged(pos, getReplyList(DiscussionFragment.this).get(pos));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ResponseHelper.showToast(getContext(), "服务器错误,请稍后再试,cancelLike", -1);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }

    //加载评论
    private void loadReplies() {

        // Set before subscribing so that bottom events arriving during the request are ignored.
        loading = true;
        Map map = new HashMap();
        map.put("columnId", columnId);
        map.put("topicId", topicId);
        map.put("type", type + "");
        map.put("limit", limit + "");
        map.put("page", page + "");
        ApiClientHolder.getApi(tag).getDiscussList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ReplyAllCodeBean>() {
                    @Override
                    public void onNext(ReplyAllCodeBean httpresultallbean) {
                        // On a reported error, neither lastPageSize nor the lists change.
                        // onComplete still clears loading.
                        if (ResponseHelper.checkError(getContext(), httpresultallbean)) {
                            return;
                        } else {
                            if (httpresultallbean != null) {
                                // Records the row count. For example, 15 keeps paging open, and 7
                                // ends it until the next page-1 reload.
                                lastPageSize = httpresultallbean.getData().getData().size();
                                List<ReplyBaseBean> replybaseBeanslist = httpresultallbean.getData().getData();

                                // Page 1 replaces both lists, with the adapter holding a copy.
                                // Later pages append the same rows to both, so click positions
                                // keep matching.
                                if (getPage(DiscussionFragment.this) == 1) {
                                    setReplyList(DiscussionFragment.this, replybaseBeanslist);
                                    adapter.setNewData(new ArrayList<ReplyBaseBean>(getReplyList(DiscussionFragment.this)));
                                } else {
                                    getReplyList(DiscussionFragment.this).addAll(replybaseBeanslist);
                                    adapter.addData(replybaseBeanslist);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getProgressHelper(DiscussionFragment.this).dismissLoading();
                        loading = false;
                        // Rolls the failed page back. For example, if page 3 fails, page returns
                        // to 2 while lastPageSize stays 15, so the next bottom event asks for page
                        // 3 again.
                        if (page > 1) {
                            page--;
                        }
                        ResponseHelper.showToast(getContext(), "服务器错误,请稍后再试,loadReplies", -1);
                    }

                    @Override
                    public void onComplete() {
                        // On success, paging is unlocked only here, after onNext has stored the
                        // rows.
                        getProgressHelper(DiscussionFragment.this).dismissLoading();
                        loading = false;
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }
                });
    }


    private View createEmptyView() {
        // Inflated with a null root, so no parent layout params are applied to its root view.
        View emptyview = ((LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.item_empty_discuss, null, false);
        return emptyview;
    }

    //获取屏幕高度
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getHeight();
    }

    public void setReplies(ReplyAllCodeBean replyAllCodeBeanList) {
        // Same effect as setReplyData.
        replies = replyAllCodeBeanList.getData().getData();
    }

    /**
     * Same effect as setIds.
     */
    public void setColumnAndTopic(String columnId, String topicId) {
        this.columnId = columnId;
        this.topicId = topicId;
    }

    /**
     * The title is placed in the view only once, in onViewCreated. The subtitle is used only as
     * keName for ReplyActivity.
     */
    public void setTitles(String title,String subtitle) {
        this.title = title;
        this.subtitle=subtitle;
    }
}
