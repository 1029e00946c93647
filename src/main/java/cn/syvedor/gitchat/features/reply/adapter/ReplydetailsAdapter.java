/*
 * Shows one reply with its nested replies as a single RecyclerView row: the header holds the
 * reply's author, time, text and like icon, and an inner list renders getReplys through
 * ReplydetailsItemAdapter. Taps on an inner reply's like button send a like or unlike request for
 * that reply. On success setLiked changes the shared reply list and rebinds the row, which
 * rebuilds the inner adapter. Taps on an inner reply's text open ReplyReplyActivity with the ids
 * needed to answer that reply.
 */
package cn.syvedor.gitchat.features.reply.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.bean.NormalBean;
import cn.syvedor.gitchat.features.learning.bean.ReplyBaseBean;
import cn.syvedor.gitchat.features.reply.ReplyReplyActivity;
import cn.syvedor.gitchat.util.GlideCircleTransform;
import cn.syvedor.gitchat.util.TimeCommentUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.ApiClientHolder;
import io.reactivex.Observer;
import com.bumptech.glide.Glide;
import io.reactivex.schedulers.Schedulers;
import unnamed.ResponseHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * 回复详情adapter
 */
public class ReplydetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for inflating, Glide loads, toasts, the divider drawable and starting
     * ReplyReplyActivity.
     */
    private Context context;
    private LayoutInflater inflater;
    /**
     * The top-level reply shown in the header; its getReplys list is the same list handed to the
     * inner adapter and changed in place by setLiked.
     */
    private final ReplyBaseBean replyBean;
    /**
     * Passed to ApiClientHolder.getApi on every like and unlike request.
     */
    private String tag = "ReplydetailsAdapter";

    public ReplydetailsAdapter(Context ctx, ReplyBaseBean mDatas) {
        context = ctx;
        this.replyBean = mDatas;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 回复点赞
     *
     * @param id
     */
    private void requestLike(String id) {
        // Sends only the discussId. On success the reply is marked liked, so its icon changes and
        // the next tap unlikes; on error a toast is shown.
        Map<String, String> params = new HashMap<>();
        params.put("discussId", id);
        ApiClientHolder.getApi(tag).like(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NormalBean>() {
                    @Override
                    public void onNext(NormalBean t) {
                        if (ResponseHelper.isSuccess(context, t)) {
                            setLiked(id, 1);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ResponseHelper.showToast(context, "服务器错误,请稍后再试", -1);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });

    }

    /**
     * 取消赞
     *
     * @param id
     */
    private void requestUnlike(String id) {

        // Same flow as requestLike, but it calls unlike; on success the reply is marked not liked
        // (0) and its count drops by one.
        Map<String, String> params = new HashMap<>();
        params.put("discussId", id);
        ApiClientHolder.getApi(tag).unlike(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NormalBean>() {
                    @Override
                    public void onNext(NormalBean t) {
                        if (ResponseHelper.isSuccess(context, t)) {
                            setLiked(id, 0);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ResponseHelper.showToast(context, "服务器错误,请稍后再试", -1);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }


    /**
     * Applies a confirmed like (1) or unlike (0) to the reply with this id, with its count.
     */
    private void setLiked(String id, int isLiked) {
        // Example: a reply with isLiked 0 and like 4 gets setLiked(id, 1) and becomes isLiked 1,
        // like 5.
        for (ReplyBaseBean reply : replyBean.getReplys()) {
            // The state check makes a repeated confirmation change nothing, so the count is never
            // moved twice for the same state.
            if (id.equals(reply.getId()) && reply.getIsLiked() != isLiked) {
                reply.setIsLiked(isLiked);
                reply.setLike(reply.getLike() + (isLiked == 1 ? 1 : -1));
            }
        }
        // Rebinds the single row, which builds a new inner adapter from the updated list.
        notifyDataSetChanged();
    }

    public void applySpanSizeLookup(final GridLayoutManager layoutManager) {
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The view type equals the position, so only position 1 would get one span; the
                // row at position 0 spans the full width, for example 3 of 3.
                int type = getItemViewType(position);
                if (type == 1) {
                    return 1;
                } else
                    return layoutManager.getSpanCount();
            }
        });
    }

    /**
     * Returning the position makes the only row, at position 0, have view type 0.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // There is always exactly one row, because the nested list is drawn inside it.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is ignored; every holder uses item_talk_foot.
        View view = this.inflater.inflate(R.layout.item_talk_foot, parent, false);
        return new ViewHolderFoot(view);
    }

    public static class ViewHolderFoot extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_head)
        public ImageView ivHead;
        @BindView(R.id.tv_louname)
        public TextView tvLouname;
        @BindView(R.id.tv_loutime)
        public TextView tvLoutime;
        @BindView(R.id.iv_zan)
        public ImageView ivZan;
        @BindView(R.id.tv_lou_context)
        public TextView tvLouContext;
        @BindView(R.id.ll_top)
        public LinearLayout llTop;
        @BindView(R.id.rv_learning)
        public RecyclerView rv;

        public ViewHolderFoot(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated ViewHolderFoot binding.
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final ViewHolderFoot holder = (ViewHolderFoot) viewHolder;
        String username = replyBean.getNickName();
        String userlogo = replyBean.getUserAvatar();
        String createTime = TimeCommentUtil.getFriendlyTime(replyBean.getCreatedAt());
        final String content = replyBean.getContent();
        // The top-level reply's like flag: 0 shows the normal praise icon, and any other value
        // shows the selected one.
        final int isFinish = replyBean.getIsLiked();

        holder.tvLouname.setText(username);
        holder.tvLoutime.setText(createTime);
        holder.tvLouContext.setText(content);
        Glide.with(context).load(userlogo)
                .error(R.mipmap.img_fail)
                .transform(new GlideCircleTransform(context))
                .dontAnimate()
                .into(holder.ivHead);

        holder.tvLouname.setText(username);

        if (isFinish == 0) {

            Glide.with(context).load(R.mipmap.read_praise_normal)
                    .dontAnimate().into(holder.ivZan);

        } else {

            Glide.with(context).load(R.mipmap.read_praise_selectd)
                    .dontAnimate().into(holder.ivZan);
        }
        // This is the same list object held by replyBean, so changes from setLiked show up when
        // the row is bound again.
        final ArrayList<ReplyBaseBean> replys = this.replyBean.getReplys();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        holder.rv.setLayoutManager(layoutManager);

        holder.rv.setItemAnimator(new DefaultItemAnimator());

        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.custom_divider));
        // A rebind reuses the same inner RecyclerView, so the divider is added only once instead
        // of stacking.
        if (holder.rv.getItemDecorationCount() == 0) {
            holder.rv.addItemDecoration(itemDecoration);
        }

        // A new inner adapter is created on each bind; any listener set on an earlier one is
        // replaced along with it.
        BaseQuickAdapter adapter = new ReplydetailsItemAdapter(R.layout.item_talk_details, replys);
        holder.rv.setAdapter(adapter);


        // The second like button reads fixed index 1 of replys; the other cases use the clicked
        // position. The second button expects at least two replies.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    //点击评论条目下的点赞按钮
                    case R.id.tv_cengzan1:
                        // The position comes from the inner adapter, whose data is replys, so it
                        // indexes this list directly.
                        if (replys.get(position).getIsLiked() == 0) {
                            likeDiscuss(ReplydetailsAdapter.this, replys.get(position).getId());
                        } else {
                            unlikeDiscuss(ReplydetailsAdapter.this, replys.get(position).getId());
                        }
                        break;
                    case R.id.tv_cengzan2:
                        if (replys.get(1).getIsLiked() == 0) {
                            likeDiscuss(ReplydetailsAdapter.this, replys.get(1).getId());
                        } else {

                            unlikeDiscuss(ReplydetailsAdapter.this, replys.get(1).getId());
                        }
                        break;
                    case R.id.tv_ceng_context1:
                        String hostContext1 = replys.get(position).getContent();
                        String learningOrGitChatId1 = replyBean.getId();
                        // Appending an empty string turns the numeric type into a String for the
                        // bundle.
                        String hostUserType = replyBean.getType() + "";
                        String hostReplyedId = replys.get(position).getId();
                        Intent intent = new Intent(getContext(ReplydetailsAdapter.this), ReplyReplyActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("aid", replyBean.getColumnId() + "");
                        bundle.putString("sid", replyBean.getColumnTopicId() + "");
                        bundle.putString("context", hostContext1);
                        bundle.putString("replyTo", hostReplyedId);
                        bundle.putString("topTarget", learningOrGitChatId1);
                        bundle.putString("type", hostUserType + "");
                        // ReplyReplyActivity receives all values inside one Bundle stored under
                        // the extra key "DATA".
                        intent.putExtra("DATA", bundle);
                        getContext(ReplydetailsAdapter.this).startActivity(intent);

                        break;
                }
            }
        });
    }

    /**
     * Static accessor that lets the anonymous click listener reach the private context.
     */
    public static Context getContext(ReplydetailsAdapter replydetailsAdapter) {
        return replydetailsAdapter.context;
    }

    /**
     * Static entry point that the click listener uses to start the private like request.
     */
    public static void likeDiscuss(ReplydetailsAdapter replydetailsAdapter, String id) {
        replydetailsAdapter.requestLike(id);
    }

    public static void unlikeDiscuss(ReplydetailsAdapter replydetailsAdapter, String id) {
        replydetailsAdapter.requestUnlike(id);
    }

    /**
     * Returns the reply object given to the constructor, not a copy.
     */
    public static ReplyBaseBean getReplyBean(ReplydetailsAdapter replydetailsAdapter) {
        return replydetailsAdapter.replyBean;
    }
}
