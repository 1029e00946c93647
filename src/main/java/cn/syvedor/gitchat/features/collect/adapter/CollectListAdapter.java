/*
 * Shows collected items in three layouts, article, chat and course, chosen by each item's view
 * type. The constructor registers one layout per type constant, and convert writes different
 * fields depending on the holder's type.
 */
package cn.syvedor.gitchat.features.collect.adapter;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.features.collect.bean.ArticleBean;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CollectListAdapter extends BaseMultiItemQuickAdapter<ArticleBean, BaseViewHolder> {
    public CollectListAdapter(List<ArticleBean> data) {
        super(data);
        addItemType(type_article, R.layout.item_collect_article);
        addItemType(type_chat, R.layout.item_collect_chat);
        addItemType(type_course, R.layout.item_collect_course);
    }

    /**
     * Type values matched against each item's view type, both when registering layouts and when
     * binding rows.
     */
    public final static int type_article = 1;
    public final static int type_course = 2;
    public final static int type_chat = 3;

    @Override
    public void convert(BaseViewHolder helper, ArticleBean item) {
        // Every type shows the author line as name, " · ", then author title. Course rows also put
        // the course title in tv_title and the section title in tv_name. A type outside these
        // three sets nothing.
        switch (helper.getItemViewType()) {
            case type_article:
                helper.setText(R.id.tv_name, item.getTargetTitle());
                helper.setText(R.id.tv_author, item.getAuthorName() + " · " + item.getAuthorTitle());
                break;
            case type_chat:
                helper.setText(R.id.tv_name, item.getActivityTitle());
                helper.setText(R.id.tv_author, item.getAuthorName() + " · " + item.getAuthorTitle());
                break;
            case type_course:
                helper.setText(R.id.tv_title, item.getCourseTitle());
                helper.setText(R.id.tv_name, item.getSectionTitle());
                helper.setText(R.id.tv_author, item.getAuthorName() + " · " + item.getAuthorTitle());

                break;
        }
    }
}
