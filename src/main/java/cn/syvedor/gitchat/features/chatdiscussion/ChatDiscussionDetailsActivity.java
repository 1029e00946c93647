/*
 * Shows a single chat discussion with its replies: the discussion itself fills a header view above
 * a RecyclerView list of replies. On start the activity reads the discussion id from the launching
 * intent and fetches the details. The response is stored in detailBean, and the list of replies
 * inside it becomes the adapter's data. Likes, copy, delete and reply actions change the local
 * beans first and then redraw. Replies are written in ChatDiscussionReplyActivity, and the new
 * reply is added on return. Leaving the screen hands detailBean back to the caller, so it can
 * refresh its own copy.
 */
package cn.syvedor.gitchat.features.chatdiscussion;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.base.BaseActivity;
import cn.syvedor.gitchat.bean.NormalBean;
import cn.syvedor.gitchat.features.author.AuthorActivity;
import cn.syvedor.gitchat.features.chatdiscussion.adapter.ChatDiscussionDetailsAdapter;
import cn.syvedor.gitchat.features.learning.bean.ReplyAllCodeBean;
import cn.syvedor.gitchat.features.learning.bean.ReplyBaseBean;
import cn.syvedor.gitchat.util.GlideCircleTransform;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mob.MobSDK;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.ApiClientHolder;
import unnamed.ReplyMenuDialog;
import unnamed.ResponseHelper;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.bumptech.glide.request.animation.GlideAnimation;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.Glide;

/**
 * The first element of detailBean.getData().getData() is the discussion shown in the header, and
 * its replys list is what the adapter displays. Most handlers read that index 0 entry directly.
 */
public class ChatDiscussionDetailsActivity extends BaseActivity {
    private String activityId;
    private ChatDiscussionDetailsAdapter adapter;
    /**
     * Null until the first successful loadDetails response, so header handlers that read it check
     * for null first.
     */
    private ReplyAllCodeBean detailBean;
    private View headerView;
    private ImageView ivHeaderFive;
    private ImageView ivHeaderHead;
    private ImageView ivHeaderVip;
    @BindView(R.id.iv_back_activity)
    public ImageView ivBackActivity;
    private LinearLayout llFive;
    @BindView(R.id.rv)
    public RecyclerView rv;
    /**
     * After loading, this is the same list object that the adapter holds and that is stored in
     * detailBean. Adding or removing items here therefore changes what the adapter shows.
     */
    private ArrayList<ReplyBaseBean> replies;
    /**
     * The header author's nickname, with an author suffix when isAuthor is 1. It is used for the
     * reply box hint and passed on by replyToTopic.
     */
    private String replyTargetName;
    @BindView(R.id.some_name)
    public TextView tvSomeName;
    private TextView tvHeaderContext;
    private TextView tvHeaderFive;
    private TextView tvHeaderName;
    private TextView tvHeaderTime;
    private TextView tvHowMuch;
    /**
     * The discussion id from the launching intent. It is sent to the server by loadDetails and
     * passed to the reply screen as topTarget.
     */
    private String targetId;
    // Result code sent back on leaving, with the current discussion bean attached
    public static int RESULT_DATA_UPDATED = 1111;
    // Result code sent back after the top-level discussion itself was deleted
    public static int REQUEST_CODE_REPLY = 1112;

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat_discussion_details;
    }

    @Override
    public void initData() {
        loadDetails();
    }

    @Override
    public void initViews() {
        // The launcher puts the ids inside a nested "data" bundle. If that bundle is missing,
        // targetId and activityId stay null.
        Bundle bundle = getIntent().getBundleExtra("data");
        if (bundle != null) {
            this.targetId = bundle.getString("id");
            this.activityId = bundle.getString("activityId");
        }
        // This empty list is only a placeholder until loadDetails swaps in the list from the
        // server.
        this.replies = new ArrayList<>();
        this.adapter = new ChatDiscussionDetailsAdapter(R.layout.item_chat_discussion_item, this.replies);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        this.rv.setLayoutManager(linearLayoutManager);
        // The header views must be looked up and given listeners before the header is attached,
        // because bindHeader writes to those fields later.
        this.headerView = createHeaderView();
        initHeaderViews();
        this.adapter.addHeaderView(this.headerView);
        this.rv.setAdapter(this.adapter);
        // A tap on a reply row opens the reply menu for that row. Each menu action is sent on with
        // the row's position in replies.
        this.adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                ReplyMenuDialog replyMenuDialog = new ReplyMenuDialog(ChatDiscussionDetailsActivity.this);
                replyMenuDialog.setItem(position, ChatDiscussionDetailsActivity.this.replies.get(position));
                replyMenuDialog.setOnMenuClickListener(new ReplyMenuDialog.OnMenuClickListener() {
                    @Override
                    public void onLike(int itemPosition) {
                        ChatDiscussionDetailsActivity.this.toggleReplyLike(itemPosition);
                    }

                    @Override
                    public void onCopy(int itemPosition) {
                        ChatDiscussionDetailsActivity.this.copyContent(itemPosition);
                    }

                    @Override
                    public void onDelete(int itemPosition) {
                        ChatDiscussionDetailsActivity.this.deleteDiscussion(itemPosition);
                    }

                    @Override
                    public void onReply(int itemPosition) {
                        ChatDiscussionDetailsActivity.this.replyToReply(itemPosition);
                    }
                });
                replyMenuDialog.show();
            }
        });
        this.adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                if (view.getId() == R.id.ll_five) {
                    ChatDiscussionDetailsActivity.this.toggleReplyLike(position);
                }
                // Tapping a reply's avatar opens that user's author page. The id is a number
                // turned into a string by concatenation, so in practice the page opens only when
                // customerUrl is not empty.
                if (view.getId() == R.id.iv_head1) {
                    String str = "" + ChatDiscussionDetailsActivity.this.replies.get(position).getCustomerId();
                    String customerUrl = ChatDiscussionDetailsActivity.this.replies.get(position).getCustomerUrl();
                    if (TextUtils.isEmpty(str) || TextUtils.isEmpty(customerUrl)) {
                        return;
                    }
                    Intent intent2 = new Intent(ChatDiscussionDetailsActivity.this, AuthorActivity.class);
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("id", str);
                    bundle2.putString("url", customerUrl);
                    intent2.putExtra("data", bundle2);
                    ChatDiscussionDetailsActivity.this.startActivity(intent2);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The same constant serves as both request code and result code, so this branch runs only
        // for a reply started by replyToReply or replyToTopic that came back with a new reply.
        if (resultCode == ChatDiscussionReplyActivity.resultCodeReply && requestCode == ChatDiscussionReplyActivity.resultCodeReply) {
            ReplyBaseBean replyBaseBean = (ReplyBaseBean) data.getSerializableExtra("bean");
            this.replies.add(replyBaseBean);
            // The header takes adapter position 0, so the new last reply at list index size-1 sits
            // at adapter position size.
            this.adapter.notifyItemInserted(this.replies.size());
            // The reply list is written back into the header bean, and the header is redrawn so
            // the reply count includes the new item.
            this.detailBean.getData().getData().get(0).setReplys(this.replies);
            bindHeader();
        }
    }

    @Override
    public void onBackPressed() {
        // The caller gets detailBean back, with any local like, reply or delete changes. If the
        // load never succeeded, this extra is null.
        Intent intent = getIntent();
        intent.putExtra("ReplyAllCodeBean", this.detailBean);
        setResult(RESULT_DATA_UPDATED, intent);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ButterKnife.bind(this);
    }

    /**
     * The back icon does the same as the system back button. Tapping the reply box starts a reply
     * to the top-level discussion.
     */
    @OnClick({R.id.iv_back_activity, R.id.some_name})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back_activity) {
            Intent intent = getIntent();
            intent.putExtra("ReplyAllCodeBean", this.detailBean);
            setResult(RESULT_DATA_UPDATED, intent);
            finish();
        } else if (id == R.id.some_name) {
            replyToTopic();
        }
    }

    private View createHeaderView() {
        // The view is inflated with no parent and is not attached here. The adapter attaches it
        // when addHeaderView is called.
        return ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_chat_discussion_header, null, false);
    }

    private void initHeaderViews() {
        this.ivHeaderHead = (ImageView) this.headerView.findViewById(R.id.iv_header_head);
        this.tvHeaderName = (TextView) this.headerView.findViewById(R.id.tv_header_name);
        this.ivHeaderVip = (ImageView) this.headerView.findViewById(R.id.iv_header_vip);
        this.tvHeaderContext = (TextView) this.headerView.findViewById(R.id.tv_header_context);
        this.tvHeaderTime = (TextView) this.headerView.findViewById(R.id.tv_header_time);
        this.tvHeaderFive = (TextView) this.headerView.findViewById(R.id.tv_header_five);
        this.ivHeaderFive = (ImageView) this.headerView.findViewById(R.id.iv_header_five);
        this.tvHowMuch = (TextView) this.headerView.findViewById(R.id.tv_howmuch);
        this.llFive = (LinearLayout) this.headerView.findViewById(R.id.ll_five);
        // Tapping the header's clap area toggles the like on the discussion itself.
        this.llFive.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                ChatDiscussionDetailsActivity.this.toggleHeaderLike();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Each early return still records the click with SensorsDataAutoTrackHelper, so every tap
        // is tracked whatever the outcome.
        this.ivHeaderHead.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (ChatDiscussionDetailsActivity.this.detailBean == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                ReplyBaseBean replyBaseBean = ChatDiscussionDetailsActivity.this.detailBean.getData().getData().get(0);
                String str = "" + replyBaseBean.getCustomerId();
                String customerUrl = replyBaseBean.getCustomerUrl();
                if (TextUtils.isEmpty(str)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                if (TextUtils.isEmpty(customerUrl)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                Intent intent = new Intent(ChatDiscussionDetailsActivity.this, AuthorActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", str);
                bundle.putString("url", customerUrl);
                intent.putExtra("data", bundle);
                ChatDiscussionDetailsActivity.this.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Tapping the header text opens the same menu as a reply row. Its actions go to the header
        // like toggle and to replyToTopic, while copy and delete get position -1.
        this.tvHeaderContext.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (ChatDiscussionDetailsActivity.this.detailBean == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                ReplyMenuDialog replyMenuDialog = new ReplyMenuDialog(ChatDiscussionDetailsActivity.this);
                // -1 marks the top-level discussion rather than a reply
                replyMenuDialog.setItem(-1, ChatDiscussionDetailsActivity.this.detailBean.getData().getData().get(0));
                replyMenuDialog.setOnMenuClickListener(new ReplyMenuDialog.OnMenuClickListener() {
                    @Override
                    public void onLike(int position) {
                        ChatDiscussionDetailsActivity.this.toggleHeaderLike();
                    }

                    @Override
                    public void onCopy(int position) {
                        ChatDiscussionDetailsActivity.this.copyContent(position);
                    }

                    @Override
                    public void onDelete(int position) {
                        ChatDiscussionDetailsActivity.this.deleteDiscussion(position);
                    }

                    @Override
                    public void onReply(int position) {
                        ChatDiscussionDetailsActivity.this.replyToTopic();
                    }
                });
                replyMenuDialog.show();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Needs targetId, which initViews sets. The loading dialog from BaseActivity is dismissed on
     * completion or on error.
     */
    private void loadDetails() {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("id", this.targetId);
        ApiClientHolder.getApi(apiTag).getReplyDetail(hashMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ReplyAllCodeBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onNext(ReplyAllCodeBean replyAllCodeBean) {
                // On success, the response replaces detailBean and the reply list. Then the
                // adapter is given the new list and the header is redrawn.
                if (ChatDiscussionDetailsActivity.this.handleError(replyAllCodeBean) || replyAllCodeBean == null) {
                    return;
                }
                ChatDiscussionDetailsActivity.this.detailBean = replyAllCodeBean;
                // From here on, replies is the list held inside detailBean, which keeps the
                // shared-list rule stated on the class.
                ChatDiscussionDetailsActivity.this.replies = ChatDiscussionDetailsActivity.this.detailBean.getData().getData().get(0).getReplys();
                ChatDiscussionDetailsActivity.this.adapter.setNewData(ChatDiscussionDetailsActivity.this.replies);
                ChatDiscussionDetailsActivity.this.bindHeader();
                ChatDiscussionDetailsActivity.this.adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable th) {
                ResponseHelper.showToast(ChatDiscussionDetailsActivity.this.getApplicationContext(), "服务器错误,请稍后再试", -1);
                ChatDiscussionDetailsActivity.this.loadingDialog.dismiss();
            }

            @Override
            public void onComplete() {
                ChatDiscussionDetailsActivity.this.loadingDialog.dismiss();
            }
        });
    }

    /**
     * The like change is already shown on screen before this call. If the network call fails,
     * loadDetails reloads everything from the server, which restores the server's state and
     * replaces the local lists.
     */
    private void sendApplause(String str) {
        ResponseHelper.showToast(this, "送出掌声", 0);
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("discussId", str);
        ApiClientHolder.getApi(apiTag).applaud(hashMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<NormalBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onNext(NormalBean normalBean) {
                // The result of handleError is ignored, so an error in the response body does not
                // undo the local like change.
                ResponseHelper.handleError(ChatDiscussionDetailsActivity.this, normalBean);
            }

            @Override
            public void onError(Throwable th) {
                ResponseHelper.showToast(ChatDiscussionDetailsActivity.this.getApplicationContext(), "服务器错误,请稍后再试", -1);
                ChatDiscussionDetailsActivity.this.loadDetails();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Mirrors sendApplause with the cancel call. On a network error it also reloads the details,
     * to undo the local unlike.
     */
    private void cancelApplause(String str) {
        ResponseHelper.showToast(this, "取消掌声", 0);
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("discussId", str);
        ApiClientHolder.getApi(apiTag).cancelApplaud(hashMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<NormalBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onNext(NormalBean normalBean) {
                ResponseHelper.handleError(ChatDiscussionDetailsActivity.this, normalBean);
            }

            @Override
            public void onError(Throwable th) {
                ResponseHelper.showToast(ChatDiscussionDetailsActivity.this.getApplicationContext(), "服务器错误,请稍后再试", -1);
                ChatDiscussionDetailsActivity.this.loadDetails();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Flips the like state of one reply locally and sends the matching server call. For example,
     * like=4 with isLiked=0 becomes like=5 with isLiked=1, and sendApplause is called. Tapping
     * again goes back to 4 with isLiked=0 and calls cancelApplause.
     */
    private void toggleReplyLike(int position) {
        int isLiked = this.replies.get(position).getIsLiked();
        int like = this.replies.get(position).getLike();
        String id = this.replies.get(position).getId();
        if (isLiked == 0) {
            like = 0 + like + 1;
            isLiked = 1;
            sendApplause(id);
        } else {
            like = (like - 0) - 1;
            isLiked = 0;
            cancelApplause(id);
        }
        this.replies.get(position).setLike(like);
        this.replies.get(position).setIsLiked(isLiked);
        // +1 because the header view occupies the first adapter position
        this.adapter.notifyItemChanged(position + 1);
    }

    /**
     * Copies the header discussion's fields into the header views and updates the reply count and
     * reply-box hint. It returns without change when no data has loaded yet.
     */
    private void bindHeader() {
        String str;
        ReplyAllCodeBean replyAllCodeBean = this.detailBean;
        if (replyAllCodeBean == null || replyAllCodeBean.getData().getData() == null || this.detailBean.getData().getData().size() <= 0) {
            return;
        }
        ArrayList<ReplyBaseBean> data = this.detailBean.getData().getData();
        ReplyBaseBean replyBaseBean = data.get(0);
        String userAvatar = replyBaseBean.getUserAvatar();
        String nickName = replyBaseBean.getNickName();
        int isAuthor = replyBaseBean.getIsAuthor();
        int isVip = replyBaseBean.getIsVip();
        String content = replyBaseBean.getContent();
        String createdAtCN = replyBaseBean.getCreatedAtCN();
        // The display time falls back to the raw createdAt value when the formatted one is empty.
        if (TextUtils.isEmpty(createdAtCN)) {
            createdAtCN = replyBaseBean.getCreatedAt();
        }
        int like = replyBaseBean.getLike();
        int isLiked = replyBaseBean.getIsLiked();
        // The avatar is drawn through a SimpleTarget with a circle transform. On a load error the
        // img_fail image is used instead.
        Glide.with(this).load(userAvatar).dontAnimate().error(R.mipmap.img_fail).transform(new GlideCircleTransform(this)).dontAnimate().into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                ChatDiscussionDetailsActivity.this.ivHeaderHead.setImageDrawable(resource);
            }
        });
        this.replyTargetName = nickName;
        if (isAuthor == 1) {
            this.replyTargetName += "(作者)";
        }
        this.tvHeaderName.setText(this.replyTargetName);
        if (isVip == 1) {
            this.ivHeaderVip.setVisibility(View.VISIBLE);
        } else {
            this.ivHeaderVip.setVisibility(View.GONE);
        }
        this.tvHeaderContext.setText(content);
        this.tvHeaderTime.setText(createdAtCN);
        // The clap label shows the number only while the current user has liked the discussion.
        // Otherwise it shows a fixed word, and the colour and icon follow the same flag.
        if (isLiked == 1) {
            str = "" + like;
        } else {
            str = "鼓掌";
        }
        this.tvHeaderFive.setText(str);
        if (isLiked == 1) {
            this.tvHeaderFive.setTextColor(getResources().getColor(R.color.main_color));
            this.ivHeaderFive.setImageResource(R.mipmap.icon_claphands_select);
        } else {
            this.tvHeaderFive.setTextColor(getResources().getColor(R.color.gray_989CA8));
            this.ivHeaderFive.setImageResource(R.mipmap.icon_claphands_normal);
        }
        // The count comes from the live replies list, not from the bean. For example, 3 replies
        // give the "all 3 replies" text, and 0 gives the no-replies text.
        int replyCount = 0;
        if (this.replies != null) {
            replyCount = this.replies.size();
        }
        this.tvHowMuch.setText(replyCount == 0 ? "暂无回复" : "全部 " + replyCount + " 条回复");
        // The hint is cleared and then set again to the nickname of the header's author.
        this.tvSomeName.setHint("");
        this.tvSomeName.setHint("回复 " + this.replyTargetName);
    }

    /**
     * Works the same way as toggleReplyLike, but on the header discussion. Its change shows up
     * through bindHeader instead of an adapter item update. It does nothing before the first load.
     */
    private void toggleHeaderLike() {
        if (this.detailBean != null) {
            ReplyBaseBean replyBaseBean = this.detailBean.getData().getData().get(0);
            String id = replyBaseBean.getId();
            int isLiked = replyBaseBean.getIsLiked();
            int like = replyBaseBean.getLike();
            if (isLiked == 0) {
                like = like + 0 + 1;
                sendApplause(id);
                isLiked = 1;
            } else {
                like = (like - 0) - 1;
                cancelApplause(id);
                isLiked = 0;
            }
            this.detailBean.getData().getData().get(0).setLike(like);
            this.detailBean.getData().getData().get(0).setIsLiked(isLiked);
            bindHeader();
        }
    }

    /**
     * Position -1 copies the header discussion's text, and a valid index copies that reply's text.
     * Any other position leaves the empty clip to be copied. Either way the copied toast is shown.
     */
    private void copyContent(int position) {
        ClipboardManager clipboardManager = (ClipboardManager) MobSDK.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData newPlainText = ClipData.newPlainText("Label", "");
        if (position == -1) {
            newPlainText = ClipData.newPlainText("Label", this.detailBean.getData().getData().get(0).getContent());
        } else if (this.replies != null && this.replies.size() > position) {
            newPlainText = ClipData.newPlainText("Label", "" + this.replies.get(position).getContent());
        }
        clipboardManager.setPrimaryClip(newPlainText);
        ResponseHelper.showToast(MobSDK.getContext(), "文本已复制", 0);
    }

    /**
     * Position -1 deletes the top-level discussion, and any other value deletes the reply at that
     * index. Nothing changes locally until the server answers without an error.
     */
    private void deleteDiscussion(final int position) {
        String id = position == -1 ? this.detailBean.getData().getData().get(0).getId() : this.replies.get(position).getId();
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("discussId", id);
        ApiClientHolder.getApi(apiTag).deleteReply(hashMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<NormalBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onNext(NormalBean normalBean) {
                if (ResponseHelper.handleError(ChatDiscussionDetailsActivity.this, normalBean)) {
                    return;
                }
                ResponseHelper.showToast(ChatDiscussionDetailsActivity.this, "删除成功", 0);
                // A deleted reply is removed from the shared list, and the header count is
                // redrawn. Deleting the discussion itself closes the screen with
                // REQUEST_CODE_REPLY, and no bean is attached.
                if (position != -1) {
                    ChatDiscussionDetailsActivity.this.replies.remove(position);
                    ChatDiscussionDetailsActivity.this.adapter.notifyDataSetChanged();
                    ChatDiscussionDetailsActivity.this.detailBean.getData().getData().get(0).setReplys(ChatDiscussionDetailsActivity.this.replies);
                    ChatDiscussionDetailsActivity.this.bindHeader();
                } else {
                    Intent intent = ChatDiscussionDetailsActivity.this.getIntent();
                    ChatDiscussionDetailsActivity chatDiscussionDetailsActivity = ChatDiscussionDetailsActivity.this;
                    chatDiscussionDetailsActivity.setResult(ChatDiscussionDetailsActivity.REQUEST_CODE_REPLY, intent);
                    ChatDiscussionDetailsActivity.this.finish();
                }
            }

            @Override
            public void onError(Throwable th) {
                ResponseHelper.showToast(ChatDiscussionDetailsActivity.this.getApplicationContext(), "服务器错误,请稍后再试", -1);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Opens the reply screen aimed at one reply. It passes that reply's id and nickname along with
     * the discussion and activity ids. The new reply comes back through onActivityResult.
     */
    private void replyToReply(int position) {
        String id = this.replies.get(position).getId();
        String nickName = this.replies.get(position).getNickName();
        Bundle bundle = new Bundle();
        bundle.putSerializable("topTarget", this.targetId);
        bundle.putSerializable("activityId", this.activityId);
        bundle.putSerializable("replyTo", id);
        bundle.putSerializable("replyToName", nickName);
        Intent intent = new Intent(this, ChatDiscussionReplyActivity.class);
        intent.putExtra("data", bundle);
        startActivityForResult(intent, ChatDiscussionReplyActivity.resultCodeReply);
    }

    /**
     * Same as replyToReply, but with no replyTo id and with the header author's name as the
     * target, so the reply goes to the discussion itself.
     */
    private void replyToTopic() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("topTarget", this.targetId);
        bundle.putSerializable("activityId", this.activityId);
        bundle.putSerializable("replyToName", this.replyTargetName);
        Intent intent = new Intent(this, ChatDiscussionReplyActivity.class);
        intent.putExtra("data", bundle);
        startActivityForResult(intent, ChatDiscussionReplyActivity.resultCodeReply);
    }
}
