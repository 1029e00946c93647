/*
 * Renders TopicItemsBean rows for BaseQuickAdapter. convert shows the ll1 row with the description
 * when desc is non-empty and hides it otherwise, and always fills the title and an author line.
 */
package cn.syvedor.gitchat.features.compilations.adapter;

import android.text.TextUtils;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.features.compilations.bean.NewCollectPageBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CompilationsAdapter extends BaseQuickAdapter<NewCollectPageBean.NewCollectPageStatusBean.NewCollecttPageItemBean.TopicItemsBean, BaseViewHolder> {
  private final int itemCount;

  public CompilationsAdapter(int layoutResId, List data) {
    super(layoutResId, data);
    // data must not be null here; its size is read once and does not follow later changes to the
    // list.
    itemCount = data.size();
  }

  @Override
  public void convert(BaseViewHolder helper, NewCollectPageBean.NewCollectPageStatusBean.NewCollecttPageItemBean.TopicItemsBean item) {
    if (!TextUtils.isEmpty(item.getDesc())) {
      // setGone's boolean is the visibility: true shows ll1, false removes it from the layout.
      helper.setGone(R.id.ll1, true);
      helper.setText(R.id.desc, item.getDesc());
    } else {
      helper.setGone(R.id.ll1, false);
    }
    helper.setText(com.yalantis.ucrop.R.id.tv_title, item.getTitle());
    // Joins as "name · title"; a null part is rendered as the text "null" by string concatenation.
    helper.setText(R.id.tv_author, item.getAuthorName() + " · " + item.getAuthorTitle());
  }
}
