/*
 * Binds one mixed search-result list and picks one of four layouts from each item's type: 0 chat,
 * 1 column, 2 user, 3 collect. The constructor registers each type with its layout, and convert
 * dispatches on the holder's view type to one bind method per type. A new type therefore needs
 * both an addItemType call and a switch case. Column rows hold a nested SearchColumnItemAdapter;
 * tapping one of its rows goes through openColumnTopic. Follow buttons and the column "more" area
 * are registered as child clicks, so the hosting screen's listener handles them.
 */
package cn.syvedor.gitchat.features.search.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvedor.gitchat.MyApplication;
import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.features.learningKt.LearningActivityKt;
import cn.syvedor.gitchat.features.search.bean.BaseSearchItemBean;
import cn.syvedor.gitchat.util.GlideRoundTransform;
import cn.syvedor.gitchat.util.UserUtilsKt;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.Glide;

public class SearchAllAdapter extends BaseMultiItemQuickAdapter<BaseSearchItemBean, BaseViewHolder> {

    private SearchAllAdapter selfAdapter;

    /**
     * The type ids registered here must match the values the items report from getItemType, since
     * the base class picks each row's layout by that value.
     */
    public SearchAllAdapter(List data) {
        super(data);
        addItemType(0, R.layout.item_search_chat);
        addItemType(1, R.layout.item_search_column);
        addItemType(2, R.layout.item_search_user);
        addItemType(3, R.layout.item_search_collect);
    }

    @Override
    public void convert(final BaseViewHolder helper, final BaseSearchItemBean item) {
        // A null entry returns before any binding, so the row keeps whatever it showed when it was
        // last bound.
        if (item == null) {
            return;
        }
        // Dispatch uses the holder's view type, which matches the layout inflated for that row, so
        // each bind method only touches ids present in its own layout.
        int type = helper.getItemViewType();
        switch (type) {
            case 0:
                bindChatItem(helper,item);
                break;
            case 3:
                bindCollectItem(helper,item);
                break;
            case 2:
                bindUserItem(helper,item);
                break;
            case 1:
                bindColumnItem(helper,item);
                break;
        }
    }


    /**
     * Without a login it only calls openLogin(6). Otherwise it starts LearningActivityKt with the
     * column id as aid and the tapped topic's id as sid, both in a Bundle under the DATA extra.
     * position is the row index in the nested list. Because that list is a prefix of getTopics(),
     * the same index picks the right topic; for example, tapping the second of five topics gives
     * position 1, so sid is the topicId at index 1.
     */
    private void openColumnTopic(final BaseSearchItemBean item, BaseQuickAdapter adapter, View view, int position) {
        if (!UserUtilsKt.isLogi()) {
            UserUtilsKt.openLogin(6);
        } else {
            String columnId = "" + item.getColumnId();
            Intent intent = new Intent(mContext, LearningActivityKt.class);
            Bundle bd = new Bundle();
            String aid = "" + columnId;
            String sid = "" + item.getTopics().get(position).getTopicId();
            bd.putString("aid", aid);
            bd.putString("sid", sid);
            intent.putExtra("DATA", bd);
            mContext.startActivity(intent);
        }
    }

    /**
     * Chat rows show title, description and author with no click handling, the same binding as
     * SearchChatAdapter.
     */
    private void bindChatItem(BaseViewHolder helper, BaseSearchItemBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_details, item.getDesc());
        helper.setText(R.id.tv_author, item.getAuthor());
    }

    private void bindCollectItem(BaseViewHolder helper, BaseSearchItemBean item) {
        String convertImg = item.getConverImage();

        helper.setText(R.id.tv_title, item.getTitle());
        // The count gets a unit suffix; for example, itemCount 5 is shown as "5 个内容".
        helper.setText(R.id.tv_size, item.getItemCount() + " 个内容");
        helper.setText(R.id.tv_author, item.getCustomerName());
        // The cover loads only for a non-empty URL; otherwise the load is skipped and the
        // ImageView is left as it was.
        if (!TextUtils.isEmpty(convertImg)) {
            Glide.with(mContext).load(convertImg).centerCrop().transform(new GlideRoundTransform(MyApplication.getAppContext(), 100)).into((ImageView) helper.getView(R.id.iv));
        }

        // setGone(id, true) makes a view visible and false sets it GONE. The followed state uses a
        // gray background and label and hides iv_add_c; the other state uses the main background
        // and white text and shows it.
        if (item.isFollowed()) {
            helper.setBackgroundRes(R.id.ll_add_c, R.drawable.bg_200dp_gary);
            helper.setTextColor(R.id.tv_add_c, mContext.getResources().getColor(R.color.gray_989CA8));
            helper.setText(R.id.tv_add_c, "已收藏");
            helper.setGone(R.id.iv_add_c, false);
        } else {
            helper.setBackgroundRes(R.id.ll_add_c, R.drawable.bg_200dp_main);
            helper.setTextColor(R.id.tv_add_c, mContext.getResources().getColor(R.color.white));
            helper.setText(R.id.tv_add_c, "收藏");
            helper.setGone(R.id.iv_add_c, true);
        }
        // Taps on ll_add_c go to the child-click listener that the host set on this adapter.
        helper.addOnClickListener(R.id.ll_add_c);
    }

    private void bindColumnItem(BaseViewHolder helper, BaseSearchItemBean item) {


        helper.setText(R.id.tv_title, item.getColumnTitle());
        helper.setText(R.id.tv_au, item.getAuthorName());
        // TextUtils.isEmpty also covers null. An empty description hides ll_desc and blanks its
        // text, so a recycled row does not keep the previous column's text.
        if (TextUtils.isEmpty(item.getDesc())) {
            helper.setText(R.id.tv_desc,"");
            helper.setGone(R.id.ll_desc,false);
        } else {
            helper.setText(R.id.tv_desc,item.getDesc());
            helper.setGone(R.id.ll_desc,true);
        }
        String photo = item.getHomePageImg();
        Glide.with(mContext).load(photo).transform(new GlideRoundTransform(mContext, 4)).centerCrop().into((ImageView) helper.getView(R.id.cover));

        // topics is used without a null check, so items of this type need a non-null topics list.
        final List<BaseSearchItemBean.TopicsBean> topicsList = item.getTopics();


        RecyclerView view = (RecyclerView) helper.getView(R.id.rv);
        helper.setText(R.id.tv_desc, item.getDesc());
        // Only the first two topics are listed
        List<BaseSearchItemBean.TopicsBean> screenList = new ArrayList<>();
        // With more than two topics, subList returns a view of the first two that is backed by
        // topicsList; five topics show indices 0 and 1.
        if (topicsList.size() > 2) {
            screenList = topicsList.subList(0, 2);
        } else {
            screenList = topicsList;
        }
        // Each bind creates a new nested adapter and layout manager, so the nested rows always
        // come from the item bound now.
        final BaseQuickAdapter adapter = new SearchColumnItemAdapter(R.layout.item_search_column_item, screenList);
        view.setLayoutManager(new LinearLayoutManager(mContext));
        view.setAdapter(adapter);

        // rl_more is forwarded to the host's child-click listener and line_1 is hidden. These rows
        // have no expand-in-place footer.
        helper.addOnClickListener(R.id.rl_more);
        helper.setGone(R.id.line_1, false);

        // The listener captures this bind's item, so a tap looks up topics in the column that this
        // row currently shows.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                openColumnTopic(item, adapter, view, position);
            }
        });
    }

    /**
     * User rows show the nickname and avatar, author and VIP badges, and a follow button whose
     * taps go to the host.
     */
    private void bindUserItem(BaseViewHolder helper, BaseSearchItemBean item) {

        String convertImg = item.getAvatar();

        helper.setText(R.id.tv_title, item.getNickname());

        // With no URL the image is cleared, so a recycled row does not show the previous user's
        // avatar.
        if (!TextUtils.isEmpty(convertImg)) {
            Glide.with(mContext).load(convertImg).centerCrop().transform(new GlideRoundTransform(MyApplication.getAppContext(), 100)).into((ImageView) helper.getView(R.id.iv));
        } else {
            ((ImageView) helper.getView(R.id.iv)).setImageDrawable(null);
        }

        // Non-authors hide both badges. For authors, iv_au shows only when columnNum > 0 and iv_ag
        // only when topicNum > 0; for example, columnNum 0 and topicNum 3 shows iv_ag alone.
        if (item.getIsAuthor() == 0) {
            helper.setGone(R.id.iv_ag,false);
            helper.setGone(R.id.iv_au,false);
        } else {
            helper.setGone(R.id.iv_au,item.getColumnNum() > 0);
            helper.setGone(R.id.iv_ag,item.getTopicNum() > 0);
        }

        if (item.isVip()) {
            helper.setGone(R.id.iv_isvip,true);
        } else {
            helper.setGone(R.id.iv_isvip,false);
        }

        // The follow button's background, text color and label switch between the followed and
        // unfollowed states.
        if (item.isFollowed()) {
            helper.setBackgroundRes(R.id.tv_author_star, R.drawable.add_bg_gray_guanzhu);
            helper.setTextColor(R.id.tv_author_star, mContext.getResources().getColor(R.color.gray_989CA8));
            helper.setText(R.id.tv_author_star, "已关注");
        } else {
            helper.setBackgroundRes(R.id.tv_author_star, R.drawable.add_bg_gray);
            helper.setTextColor(R.id.tv_author_star, mContext.getResources().getColor(R.color.main_color));
            helper.setText(R.id.tv_author_star, "关注");
        }
        // Follow taps go to the host's child-click listener.
        helper.addOnClickListener(R.id.tv_author_star);
    }
}
