/*
 * Binds search results that are columns: title, author, an optional description, a cover and a
 * nested list of the column's topics. convert builds a SearchColumnItemAdapter over the first two
 * topics. When there are more, it adds a footer that swaps in the full list on tap. Tapping a
 * topic row goes through openTopic, which opens LearningActivityKt with the column and topic ids,
 * or the login screen if the user is not logged in.
 */
package cn.syvedor.gitchat.features.search.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.features.learningKt.LearningActivityKt;
import cn.syvedor.gitchat.features.search.bean.BaseSearchItemBean;
import cn.syvedor.gitchat.util.GlideRoundTransform;
import cn.syvedor.gitchat.util.UserUtilsKt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.Glide;

public class SearchColumnAdapter extends BaseQuickAdapter<BaseSearchItemBean, BaseViewHolder> {

    public SearchColumnAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }


    /**
     * Without a login it only calls openLogin(6). Otherwise the column id goes in as aid and the
     * tapped topic's id as sid, both as strings in a Bundle under the DATA extra. position indexes
     * getTopics() directly; for example, tapping the second row gives position 1 and the topicId
     * at index 1.
     */
    private void openTopic(final BaseSearchItemBean item, BaseQuickAdapter adapter, View view,int position) {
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

    @Override
    public void convert(BaseViewHolder helper, BaseSearchItemBean item) {

        helper.setText(R.id.tv_title, item.getColumnTitle());
        helper.setText(R.id.tv_au, item.getAuthorName());
        // TextUtils.isEmpty also covers null. An empty description hides ll_desc and blanks its
        // text, so a recycled row does not keep the previous text.
        if (TextUtils.isEmpty(item.getDesc())) {
            helper.setText(R.id.tv_desc,"");
            helper.setGone(R.id.ll_desc,false);
        } else {
            helper.setText(R.id.tv_desc,item.getDesc());
            helper.setGone(R.id.ll_desc,true);
        }
        String photo = item.getHomePageImg();
        Glide.with(mContext).load(photo).transform(new GlideRoundTransform(mContext, 4)).centerCrop().into((ImageView) helper.getView(R.id.cover));

        // topics is read without a null check, so column items need a non-null topics list.
        final List<BaseSearchItemBean.TopicsBean> topicsList = item.getTopics();


        RecyclerView view = (RecyclerView) helper.getView(R.id.rv);
        helper.setText(R.id.tv_desc, item.getDesc());
        // Only the first two topics are listed until the footer is tapped
        List<BaseSearchItemBean.TopicsBean> screenList = new ArrayList<>();
        // subList returns a two-element view backed by topicsList; five topics start with indices
        // 0 and 1 shown.
        if (topicsList.size() > 2) {
            screenList = topicsList.subList(0, 2);
        } else {
            screenList = topicsList;
        }
        // Each bind creates a fresh nested adapter, so expansion state never carries over to a
        // recycled row.
        final BaseQuickAdapter adapter = new SearchColumnItemAdapter(R.layout.item_search_column_item, screenList);
        view.setLayoutManager(new LinearLayoutManager(mContext));
        view.setAdapter(adapter);

        //foot
        if (topicsList.size() > 2) {
            // The footer is added only when topics were cut to two. Example: five topics show two
            // rows plus the footer, and one tap shows all five.
            View foot = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.search_column_foot, null, false);
            adapter.addFooterView(foot);
            foot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // setNewData swaps in the full list and the footer is then removed, so
                    // expansion happens at most once per bind.
                    adapter.setNewData(topicsList);
                    adapter.removeAllFooterView();
                    adapter.notifyDataSetChanged();
                }
            });
        }
        // This layout hides rl_more and line_2; the footer handles expansion here.
        helper.setGone(R.id.rl_more, false);
        helper.setGone(R.id.line_2,false);

        helper.getView(R.id.cover).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.collapse(0);
            }
        });



        // The shown list is always a prefix of topicsList, before and after expansion, so position
        // indexes topicsList directly in openTopic.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                openTopic(item,adapter,view,position);
            }
        });
    }
}
