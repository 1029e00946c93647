/*
 * Builds the rows under a chat article. Row 0 shows the like count, clap button and tags, and row
 * 1 hosts a nested list of recommended chats. After that comes either a bottom row plus one row
 * per top-level comment or, with no comments, one empty-state row. The host pushes data in through
 * setTagList, setRecommendList, setReplyList, setLikeState and setChatInfo; each stores a field
 * and refreshes only the rows that read it. getItemViewType maps positions to row types,
 * onCreateViewHolder inflates a layout per type, and onBindViewHolder fills it from the shared
 * fields. Clicks open screens, send a like, record analytics or go to the ItemActionListener.
 */
package cn.syvedor.gitchat.features.chatread;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.bean.NormalBean;
import cn.syvedor.gitchat.features.author.AuthorActivity;
import cn.syvedor.gitchat.features.chat.ChatDetailsActivity;
import cn.syvedor.gitchat.features.chat.adapter.ChatRecommendItemAdapter;
import cn.syvedor.gitchat.features.chatAndCouresFragment.bean.ChatListItemBean;
import cn.syvedor.gitchat.features.learning.LollipopFixedWebView;
import cn.syvedor.gitchat.features.learning.bean.ReplyBaseBean;
import cn.syvedor.gitchat.features.learning.bean.ReplyToUserBean;
import cn.syvedor.gitchat.features.search.SearchActivity;
import cn.syvedor.gitchat.util.GlideCircleTransform;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ApiClientHolder;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import com.bumptech.glide.Glide;
import io.reactivex.schedulers.Schedulers;
import com.zhy.view.flowlayout.TagAdapter;

/**
 * Multi-type adapter: the row type decides which holder class is created and which branch of
 * onBindViewHolder runs. The type constants, getItemViewType and onCreateViewHolder must therefore
 * stay in step.
 */
public class ChatAndRecommendAndCommentAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row type codes returned by getItemViewType; onCreateViewHolder has a case for each of the
     * five.
     */
    private final static int TYPE_CHAT_FAV = 1;
    private final static int TYPE_RECOMMEND_RV = 2;
    private final static int TYPE_COMMENT_ITEM = 3;
    private final static int TYPE_RECOMMEND_BOTTOM = 4;
    private final static int TYPE_EMPTY = 5;


    /**
     * Article like count and state shown in row 0. setLikeState sets them from outside and
     * handleChatFavClick changes them locally. An isLiked of zero or below counts as not liked.
     */
    private int likeNum = 0;
    private int isLiked = 0;//是否已经点过赞
    /**
     * Reassigned from the parent's context on every onCreateViewHolder call.
     */
    private LayoutInflater inflater;
    /**
     * Used to load resources and images and to start the search, chat detail and author screens.
     */
    private Context context;
    /**
     * All three lists start empty so getItemCount and the bind code work before any setter runs.
     * The setters keep the caller's list object itself.
     */
    private ArrayList<ChatListItemBean> recommendList = new ArrayList<>();
    private ArrayList<String> mTagsdata = new ArrayList<>();
    private ArrayList<ReplyBaseBean> replyList = new ArrayList<>();
    /**
     * Read only when the user likes the article: chatId goes to the like request and chatName to
     * the analytics event. setChatInfo therefore has to run before a like click.
     */
    private String chatId, chatName;
    private LollipopFixedWebView webView;

    public ChatAndRecommendAndCommentAdapterNew(Context context) {
        this.context = context;

    }



    /**
     * Records the like event first, then calls the like endpoint for chatId on the io scheduler
     * and delivers the result on the main thread. The shown count was already raised by
     * handleChatFavClick, and none of the observer callbacks change adapter fields.
     */
    private void sendLikeRequest() {
        trackChatLike();
        ApiClientHolder.getApi("CHAT_ADAPTER").likeChat(chatId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NormalBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NormalBean normalBean) {
                        if (normalBean == null) {
                            return;
                        }
                        if (normalBean.getData() == null) {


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
     * Three fixed rows always come first, then one row per reply; with no replies the third row is
     * the empty state. Example: 4 replies give 3 + 4 = 7 rows, and 0 replies give 3.
     */
    @Override
    public int getItemCount() {
        int size;
        if (replyList.size() != 0) {
            size = replyList.size() + 3;
        } else {
            size = 3;
        }
        return size;
    }

    /**
     * Positions 0 and 1 are the same in both branches. Position 2 is the bottom row when replies
     * exist and the empty row otherwise. Every later position, reached only when replies exist, is
     * a comment row. Example: with 2 replies, positions 3 and 4 are comment rows for replyList
     * indexes 0 and 1.
     */
    @Override
    public int getItemViewType(int position) {
        int state;
        if (replyList.size() != 0) {
            switch (position) {
                case 0:
                    state = TYPE_CHAT_FAV;
                    break;
                case 1:
                    state = TYPE_RECOMMEND_RV;
                    break;
                case 2:
                    state = TYPE_RECOMMEND_BOTTOM;
                    break;
                default:
                    state = TYPE_COMMENT_ITEM;
                    break;
            }
        } else {
            switch (position) {
                case 0:
                    state = TYPE_CHAT_FAV;
                    break;
                case 1:
                    state = TYPE_RECOMMEND_RV;
                    break;
                default:
                    state = TYPE_EMPTY;
                    break;
            }
        }
        return state;
    }

    /**
     * Tags are drawn only in row 0, so only that row is rebound, and that bind builds a new
     * TagAdapter over the new list.
     */
    public void setTagList(ArrayList<String> strings) {
        mTagsdata = strings;
        notifyItemChanged(0);
    }

    /**
     * A full refresh is needed because the reply count changes both the row count and the type of
     * position 2.
     */
    public void setReplyList(ArrayList strings) {
        replyList = strings;
        notifyDataSetChanged();
    }

    /**
     * Takes the server-side like state and count, overwriting any local change made by
     * handleChatFavClick, and rebinds row 0 to show them.
     */
    public void setLikeState(int isLike,int likenum){
        isLiked = isLike;
        likeNum = likenum;
        notifyItemChanged(0);
    }

    /**
     * Dispatches on the holder's class rather than the view type. RecommendBottomViewHolder and
     * EmptyViewHolder match no branch and stay as inflated.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolderChatFav) {
            ViewHolderChatFav viewHolder = (ViewHolderChatFav) holder;
            RelativeLayout changeChatFav = viewHolder.changeChatFav;
            ImageView ivChatFav = viewHolder.ivChatFav;
            TextView likenum = viewHolder.likenum;
            // The text reads "<count> people find the article great"; handleChatFavClick writes
            // the same text after a like.
            likenum.setText(likeNum + "人觉得文章很赞");
            // Any isLiked of zero or below shows the normal clap icon; anything above zero shows
            // the active one.
            if (isLiked <= 0) {
                ivChatFav.setImageDrawable(
                        context.getResources()
                                .getDrawable(R.mipmap.icon_claphands_normal));
            } else {

                ivChatFav.setImageDrawable(
                        context.getResources()
                                .getDrawable(R.mipmap.icon_claphands_active));
            }
            // The listener captures this holder's icon and text so a click can update them in
            // place without a rebind.
            changeChatFav.setOnClickListener(v -> handleChatFavClick(ivChatFav, likenum, v));
            // A fresh TagAdapter over the current mTagsdata is set on every bind, so the tag views
            // are inflated again each time row 0 is rebound.
            viewHolder.flowView.setAdapter(new TagAdapter<String>(mTagsdata) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.chat_tag_tv, viewHolder.flowView, false);
                    tv.setText(s);
                    return tv;
                }
            });
            // The tapped tag's text goes to SearchActivity in a Bundle under key String, wrapped
            // in the intent extra data. The tag position indexes mTagsdata, the list the
            // TagAdapter was built from.
            viewHolder.flowView.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    Bundle bundle = new Bundle();
                    bundle.putString("String", mTagsdata.get(position));
                    Intent intent = new Intent(context, SearchActivity.class);
                    intent.putExtra("data", bundle);
                    context.startActivity(intent);
                    return false;
                }
            });

        } else if (holder instanceof ViewHolderRecommendRv) {
            // Each bind creates a new ChatRecommendItemAdapter and layout manager over
            // recommendList, so the rebind triggered by setRecommendList is what shows a new list.
            ViewHolderRecommendRv ViewHolder = (ViewHolderRecommendRv) holder;
            BaseQuickAdapter<ChatListItemBean, BaseViewHolder> rvad = new ChatRecommendItemAdapter(R.layout.item_chat_recommend, recommendList);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            ViewHolder.recommendRv.setLayoutManager(linearLayoutManager);
            ViewHolder.recommendRv.setAdapter(rvad);
            // Clearing focus and making the nested list non-focusable keeps it from taking focus
            // inside the outer list.
            ViewHolder.recommendRv.clearFocus();
            ViewHolder.recommendRv.setFocusable(false);
            rvad.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    String id = recommendList.get(position).getId();
                    sendOpModuleClick("Chat 文尾推荐", "Chat", "" + position, recommendList.get(position).getTitle());
                    Intent intent = new Intent(context, ChatDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("id", id);
                    intent.putExtra("data", bundle);
                    context.startActivity(intent);

                }
            });
        } else if (holder instanceof ViewHolderItem) {

            // Comment rows start at position 3, so the reply index is position - 3; for example,
            // position 5 shows replyList.get(2).
            ViewHolderItem ViewHolder = (ViewHolderItem) holder;
            // Number of nested replies, or zero when that list is null. It decides which reply
            // blocks are shown and filled.
            int length;
            ReplyBaseBean replyBaseBean = replyList.get(position - 3);
            if (replyBaseBean.getReplys() != null) {
                length = replyBaseBean.getReplys().size();
            } else {
                length = 0;
            }
            // ll2 is shown for one or more nested replies, ll3 for two or more and llMore for
            // three or more; for example, 2 replies show ll2 and ll3 and hide llMore. Each branch
            // sets all three because holders are reused for other comments.
            if (length >= 3) {
                ViewHolder.ll2.setVisibility(View.VISIBLE);
                ViewHolder.ll3.setVisibility(View.VISIBLE);
                ViewHolder.llMore.setVisibility(View.VISIBLE);
            } else if (length == 2) {
                ViewHolder.ll2.setVisibility(View.VISIBLE);
                ViewHolder.ll3.setVisibility(View.VISIBLE);
                ViewHolder.llMore.setVisibility(View.GONE);
            } else if (length == 1) {
                ViewHolder.ll2.setVisibility(View.VISIBLE);
                ViewHolder.ll3.setVisibility(View.GONE);
                ViewHolder.llMore.setVisibility(View.GONE);
            } else if (length == 0) {
                ViewHolder.ll2.setVisibility(View.GONE);
                ViewHolder.ll3.setVisibility(View.GONE);
                ViewHolder.llMore.setVisibility(View.GONE);

            }


            //top 评论
            final String userAvatar = replyBaseBean.getUserAvatar();
            final String nickName = replyBaseBean.getNickName();
            int isAuthor = replyBaseBean.getIsAuthor();
            int isVip = replyBaseBean.getIsVip();
            String content = replyBaseBean.getContent();
            String createdAtCN = replyBaseBean.getCreatedAtCN();
            // The CN-formatted time is preferred; the plain createdAt is used only when it is null
            // or empty.
            String createdAt = "";
            if (TextUtils.isEmpty(createdAtCN)) {
                createdAt = replyBaseBean.getCreatedAt();
            } else {
                createdAt = createdAtCN;
            }
            // This local isLiked is the comment's own like flag and shadows the article-level
            // field of the same name.
            int like = replyBaseBean.getLike();
            int isLiked = replyBaseBean.getIsLiked();
            //头像设置
            Glide.with(context)
                    .load(userAvatar)
                    .crossFade()
                    .placeholder(R.mipmap.img_fail)
                    .transform(new GlideCircleTransform(context))
                    .crossFade()
                    .into(ViewHolder.ivTopHead);
            // An author gets "(author)" appended to the shown name; the same rule is applied to
            // every name in the row.
            String nm = nickName;
            if (isAuthor == 1) {
                nm = nm + "(作者)";
            }
            ViewHolder.tvTopName.setText(nm);
            if (isVip == 1) {
                ViewHolder.ivTopVip.setVisibility(View.VISIBLE);
            } else {
                ViewHolder.ivTopVip.setVisibility(View.GONE);
            }
            ViewHolder.tvTopContext.setText(content);
            ViewHolder.tvTopTime.setText(createdAt);
            // A zero like count shows the word "clap" instead of 0; any other count shows the
            // number itself, so 12 shows "12".
            String num = like + "";
            if (like == 0) {
                num = "鼓掌";
            }
            ViewHolder.tvTopFive.setText(num);
            // Only an isLiked of exactly 1 gets the highlight color and selected icon; any other
            // value shows the gray normal state.
            if (isLiked == 1) {
                ViewHolder.tvTopFive.setTextColor(context.getResources().getColor(R.color.main_color));
                ViewHolder.ivTopFive.setImageResource(R.mipmap.icon_claphands_select);
            } else {
                ViewHolder.tvTopFive.setTextColor(context.getResources().getColor(R.color.gray_989CA8));
                ViewHolder.ivTopFive.setImageResource(R.mipmap.icon_claphands_normal);
            }
            //底部评论
            if (length >= 1) {

                // The first nested reply fills tvName1, tvC1, ivHead1 and ivVip1 from the replier,
                // and tvName12 and ivVip12 from the user it replies to. getReplyToUser is read
                // with no null check, so each reply must carry one.
                ReplyBaseBean replyer = replyBaseBean.getReplys().get(0);
                ReplyToUserBean toUser = replyer.getReplyToUser();

                final String userAvatar1 = replyer.getUserAvatar();
                final String userAvatar2 = toUser.getUserAvatar();
                String nickName1 = replyer.getNickName();
                String nickName2 = toUser.getNickName();
                String content1 = replyer.getContent();
                int isVip1 = replyer.getIsVip();
                int isAuthor1 = replyer.getIsAuthor();
                int isVip2 = toUser.getIsVip();
                int isAuthor2 = toUser.getIsAuthor();
                String n1 = nickName1;
                String n2 = nickName2;
                if (isAuthor1 == 1) {
                    n1 = n1 + "(作者)";
                    ViewHolder.tvName1.setText(n1);
                } else {
                    ViewHolder.tvName1.setText(n1);
                }

                if (isAuthor2 == 1) {
                    n2 = n2 + "(作者)";
                    ViewHolder.tvName12.setText(n2);
                } else {
                    ViewHolder.tvName12.setText(n2);
                }
                ViewHolder.tvC1.setText(content1);
                //头像设置
                Glide.with(context)
                        .load(userAvatar1)
                        .crossFade()
                        .placeholder(R.mipmap.img_fail)
                        .transform(new GlideCircleTransform(context))
                        .crossFade()
                        .into(ViewHolder.ivHead1);

                if (isVip1 == 1) {
                    ViewHolder.ivVip1.setVisibility(View.VISIBLE);
                } else {
                    ViewHolder.ivVip1.setVisibility(View.GONE);
                }
                if (isVip2 == 1) {
                    ViewHolder.ivVip12.setVisibility(View.VISIBLE);
                } else {
                    ViewHolder.ivVip12.setVisibility(View.GONE);
                }
            }
            if (length >= 2) {
                // The second nested reply fills the views ending in 2 and 22 by the same rules as
                // the first.
                ReplyBaseBean replyer2 = replyBaseBean.getReplys().get(1);
                ReplyToUserBean toUser2 = replyer2.getReplyToUser();
                final String userAvatar12 = replyer2.getUserAvatar();
                final String userAvatar22 = toUser2.getUserAvatar();
                String nickName12 = replyer2.getNickName();
                String nickName22 = toUser2.getNickName();
                String content12 = replyer2.getContent();
                int isVip12 = replyer2.getIsVip();
                int isAuthor12 = replyer2.getIsAuthor();
                int isVip22 = toUser2.getIsVip();
                int isAuthor22 = toUser2.getIsAuthor();
                ViewHolder.tvC2.setText(content12);
                //头像设置
                Glide.with(context)
                        .load(userAvatar12)
                        .crossFade()
                        .placeholder(R.mipmap.img_fail)
                        .transform(new GlideCircleTransform(context))
                        .crossFade()
                        .into(ViewHolder.ivHead2);

                if (isAuthor12 == 1) {
                    nickName12 = nickName12 + "(作者)";
                    ViewHolder.tvName2.setText(nickName12);
                } else {
                    ViewHolder.tvName2.setText(nickName12);
                }

                if (isAuthor22 == 1) {
                    nickName22 = nickName22 + "(作者)";
                    ViewHolder.tvName22.setText(nickName22);
                } else {
                    ViewHolder.tvName22.setText(nickName22);
                }

                if (isVip12 == 1) {
                    ViewHolder.ivVip2.setVisibility(View.VISIBLE);
                } else {
                    ViewHolder.ivVip2.setVisibility(View.GONE);
                }

                if (isVip22 == 1) {
                    ViewHolder.ivVip22.setVisibility(View.VISIBLE);
                } else {
                    ViewHolder.ivVip22.setVisibility(View.GONE);
                }

            }
            // The total text is set only for three or more replies; for example, 5 replies give
            // "view all 5 replies". With fewer, llMore is hidden and tvAll keeps its old text.
            if (length >= 3) {
                String allT = "查看全部 " + replyBaseBean.getReplys().size() + " 条回复";
                ViewHolder.tvAll.setText(allT);
            }

            // position is the adapter position captured at bind time, so the listener receives a
            // value 3 above the reply index.
            ViewHolder.rlAll.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (itemActionListener != null)
                        itemActionListener.onClickGoActivity(position);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // Clap clicks on the top comment go to the listener with the same adapter position;
            // the adapter does not change the comment's count itself.
            ViewHolder.llGivefive.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (itemActionListener != null)
                        itemActionListener.onClickGiveFive(position);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // The author screen opens only when both the id text and the customer URL are
            // non-empty. Every return path still reports the click to the analytics helper.
            ViewHolder.ivTopHead.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The id is turned into text by concatenation before the emptiness check.
                    String userid = "" + replyBaseBean.getUserId();
                    String customerUrl = replyBaseBean.getCustomerUrl();
                    if (TextUtils.isEmpty(userid)) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    if (TextUtils.isEmpty(customerUrl)) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    Intent intent = new Intent(context, AuthorActivity.class);

                    Bundle data = new Bundle();
                    data.putString("id", userid);
                    data.putString("url", customerUrl);
                    intent.putExtra("data", data);
                    context.startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });


            // Same as the top avatar, but for the first nested reply's user. replyBaseBean is read
            // at click time, so the click uses whatever that bean holds then.
            ViewHolder.ivHead1.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    String userid = "" + replyBaseBean.getReplys().get(0).getUserId();
                    String customerUrl = replyBaseBean.getReplys().get(0).getCustomerUrl();
                    if (TextUtils.isEmpty(userid)) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    if (TextUtils.isEmpty(customerUrl)) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    Intent intent = new Intent(context, AuthorActivity.class);

                    Bundle data = new Bundle();
                    data.putString("id", userid);
                    data.putString("url", customerUrl);
                    intent.putExtra("data", data);
                    context.startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });


            // For the second nested reply; it reads get(1), so it relies on the comment still
            // having at least two replies when clicked.
            ViewHolder.ivHead2.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    String userid = "" + replyBaseBean.getReplys().get(1).getUserId();
                    String customerUrl = replyBaseBean.getReplys().get(1).getCustomerUrl();
                    if (TextUtils.isEmpty(userid)) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    if (TextUtils.isEmpty(customerUrl)) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    Intent intent = new Intent(context, AuthorActivity.class);

                    Bundle data = new Bundle();
                    data.putString("id", userid);
                    data.putString("url", customerUrl);
                    intent.putExtra("data", data);
                    context.startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

        }
    }

    /**
     * Inflates one layout per row type without attaching it to the parent, then sets MATCH_PARENT
     * width and WRAP_CONTENT height, because inflating with a null root drops the XML root's
     * layout params. An unmatched type returns null, but getItemViewType only produces these five.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_CHAT_FAV:
                ViewGroup.LayoutParams params_feed = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                View item_chat_fav = inflater.inflate(R.layout.item_chat_recommend_header, null, false);
                item_chat_fav.setLayoutParams(params_feed);
                return new ViewHolderChatFav(item_chat_fav);
            case TYPE_RECOMMEND_RV:
                ViewGroup.LayoutParams rv_params_feed = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                View item_chat_rv = inflater.inflate(R.layout.item_chat_recommend_rv, null, false);
                item_chat_rv.setLayoutParams(rv_params_feed);
                return new ViewHolderRecommendRv(item_chat_rv);

            case TYPE_COMMENT_ITEM:
                ViewGroup.LayoutParams c_item = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                View item_chat_comment_item = inflater.inflate(R.layout.item_chat_comment_item, null, false);
                item_chat_comment_item.setLayoutParams(c_item);
                return new ViewHolderItem(item_chat_comment_item);
            case TYPE_RECOMMEND_BOTTOM:
                ViewGroup.LayoutParams rvb_item = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                View item_chat_recommend_rv_bottom = inflater.inflate(R.layout.item_chat_recommend_rv_bottom, null, false);
                item_chat_recommend_rv_bottom.setLayoutParams(rvb_item);
                return new RecommendBottomViewHolder(item_chat_recommend_rv_bottom);
            case TYPE_EMPTY:
                ViewGroup.LayoutParams pm = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                View viewEmpty = inflater.inflate(R.layout.item_empty_chat_discuss, null, false);
                viewEmpty.setLayoutParams(pm);
                return new EmptyViewHolder(viewEmpty);
        }

        return null;
    }

    /**
     * Applies the like locally before the request: it marks the article liked, adds one to the
     * count, swaps the icon and text on the given views, then sends the request and tells
     * likeListener. Example: a count of 9 becomes 10 and the text reads "10 people find the
     * article great". A second click does nothing because isLiked is now 1.
     */
    private void handleChatFavClick(ImageView ivChatFav, TextView likenum, View v) {
        // Only an article not yet liked can be liked; there is no unlike
        if (isLiked <= 0) {
            isLiked = 1;
            likeNum++;
            ivChatFav.setImageDrawable(
                    context.getResources()
                            .getDrawable(R.mipmap.icon_claphands_active));
            likenum.setText(likeNum + "人觉得文章很赞");
            sendLikeRequest();
            if (likeListener != null) {
                likeListener.onLike();
            }
        }
    }

    /**
     * Row 1 holds the nested list, so only it is rebound, and that bind builds a new adapter over
     * the list passed in.
     */
    public void setRecommendList(ArrayList<ChatListItemBean> strings) {
        recommendList = strings;
        notifyItemChanged(1);
    }

    /**
     * Stores the values without a refresh because no row displays them; sendLikeRequest and
     * trackChatLike read them later.
     */
    public void setChatInfo(String id,
                            String chatname) {
        chatId = id;
        chatName = chatname;
    }


    /**
     * The bottom row and empty row holders carry no bound fields, and onBindViewHolder leaves them
     * unchanged.
     */
    public static class RecommendBottomViewHolder extends RecyclerView.ViewHolder {
        public RecommendBottomViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Row 0 holder; ButterKnife.bind in the constructor fills the annotated fields by id through
     * the matching _ViewBinding class.
     */
    public static class ViewHolderChatFav extends RecyclerView.ViewHolder {
        @BindView(R.id.id_flowlayout)
        public TagFlowLayout flowView;
        @BindView(R.id.iv_chat_fav)
        public ImageView ivChatFav;
        @BindView(R.id.change_chat_fav)
        public RelativeLayout changeChatFav;
        @BindView(R.id.likenum)
        public TextView likenum;

        public ViewHolderChatFav(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Row 1 holder wrapping the nested recommendation list.
     */
    public static class ViewHolderRecommendRv extends RecyclerView.ViewHolder {
        @BindView(R.id.recommend_rv)
        public RecyclerView recommendRv;

        public ViewHolderRecommendRv(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Comment row holder with views for the top comment, two nested-reply slots, their visibility
     * containers, the all-replies text and the clickable areas.
     */
    public static class ViewHolderItem extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_top_head)
        public ImageView ivTopHead;
        @BindView(R.id.tv_top_name)
        public TextView tvTopName;
        @BindView(R.id.iv_top_vip)
        public ImageView ivTopVip;
        @BindView(R.id.tv_top_context)
        public TextView tvTopContext;
        @BindView(R.id.tv_top_time)
        public TextView tvTopTime;
        @BindView(R.id.tv_top_five)
        public TextView tvTopFive;
        @BindView(R.id.tv_content1)
        public TextView tvC1;
        @BindView(R.id.tv_content2)
        public TextView tvC2;
        @BindView(R.id.iv_top_five)
        public ImageView ivTopFive;
        @BindView(R.id.iv_head1)
        public ImageView ivHead1;
        @BindView(R.id.iv_head2)
        public ImageView ivHead2;
        @BindView(R.id.tv_name1)
        public TextView tvName1;
        @BindView(R.id.iv_vip1)
        public ImageView ivVip1;
        @BindView(R.id.tv_name12)
        public TextView tvName12;
        @BindView(R.id.iv_vip12)
        public ImageView ivVip12;
        @BindView(R.id.ll2)
        public LinearLayout ll2;
        @BindView(R.id.tv_name2)
        public TextView tvName2;
        @BindView(R.id.iv_vip2)
        public ImageView ivVip2;
        @BindView(R.id.tv_name22)
        public TextView tvName22;
        @BindView(R.id.iv_vip22)
        public ImageView ivVip22;
        @BindView(R.id.ll3)
        public LinearLayout ll3;
        @BindView(R.id.ll_more)
        public LinearLayout llMore;
        @BindView(R.id.rl_all)
        public LinearLayout rlAll;
        @BindView(R.id.ll_givefive)
        public LinearLayout llGivefive;
        @BindView(R.id.tv_all)
        public TextView tvAll;
        @BindView(R.id.tv_reply1)
        public TextView tvReply1;
        @BindView(R.id.tv_reply2)
        public TextView tvReply2;

        public ViewHolderItem(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Not a RecyclerView holder; binding with ButterKnife is its only action.
     */
    public static class BindingHolder {
        public BindingHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 设置监听
     */
    private ItemActionListener itemActionListener;
    /**
     * Receives onLike from handleChatFavClick after a local like.
     */
    private LikeListener likeListener;

    /**
     * Receives clicks from comment rows; when it is not set, those clicks reach only analytics.
     */
    public void setOnItemClickListener(ItemActionListener itemActionListener1) {
        this.itemActionListener = itemActionListener1;
    }

    /**
     * Both methods get the adapter position of the comment row, not the reply index; subtract 3 to
     * index the reply list.
     */
    public interface ItemActionListener {
        void onClickGoActivity(int position);

        void onClickGiveFive(int position);
    }

    public interface LikeListener {
        void onUnlike();

        void onLike();
    }

    /**
     * Sends chat_article_like with the chat name. A JSONException while building the properties is
     * printed, and the event is not sent.
     */
    private void trackChatLike() {
        try {
            JSONObject data = new JSONObject();
            data.put("ChatID_name", chatName);
            SensorsDataAPI.sharedInstance().track("chat_article_like", data);
        } catch (JSONException e) {
            String error = "---ERROR:" + e.getMessage();
            e.printStackTrace();
        }
    }

    /**
     * Sends op_module_click with the four given properties; the recommendation item click calls
     * it.
     */
    private void sendOpModuleClick(String op_module_type, String content_type, String op_module_location, String content_title) {
        try {
            JSONObject data = new JSONObject();
            data.put("op_module_type", op_module_type);
            data.put("content_type", content_type);
            data.put("op_module_location", op_module_location);
            data.put("content_title", content_title);
            SensorsDataAPI.sharedInstance().track("op_module_click", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

}
