/*
 * Binds search results that are collections to a single caller-supplied layout. It shows title,
 * item count, owner name, an optional cover and a collect button whose look follows isFollowed.
 * Taps on that button go to the host's child-click listener.
 */
package cn.syvedor.gitchat.features.search.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import cn.syvedor.gitchat.MyApplication;
import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.features.search.bean.BaseSearchItemBean;
import cn.syvedor.gitchat.util.GlideRoundTransform;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import com.bumptech.glide.Glide;

public class SearchCollectAdapter extends BaseQuickAdapter<BaseSearchItemBean, BaseViewHolder> {
    public SearchCollectAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, BaseSearchItemBean item) {
        String convertImg = item.getConverImage();

        helper.setText(R.id.tv_title, item.getTitle());
        // The count gets a unit suffix; for example, itemCount 5 is shown as "5 个内容".
        helper.setText(R.id.tv_size, item.getItemCount() + " 个内容");
        helper.setText(R.id.tv_author, item.getCustomerName());
        // The cover loads only for a non-empty URL; otherwise the load is skipped and the
        // ImageView keeps its last image.
        if (!TextUtils.isEmpty(convertImg)) {
            Glide.with(mContext).load(convertImg).centerCrop().transform(new GlideRoundTransform(MyApplication.getAppContext(), 100)).into((ImageView) helper.getView(R.id.iv));
        }

        // setGone(id, true) shows a view and false sets it GONE. Followed items get a gray
        // background and hide iv_add_c, and the rest get the main background with white text.
        if (item.isFollowed()) {
            helper.setBackgroundRes(R.id.ll_add_c, R.drawable.bg_200dp_gary);
            helper.setTextColor(R.id.tv_add_c, mContext.getResources().getColor(R.color.gray_989CA8));
            helper.setText(R.id.tv_add_c, "已收藏");
            helper.setGone(R.id.iv_add_c,false);
        } else {
            helper.setBackgroundRes(R.id.ll_add_c, R.drawable.bg_200dp_main);
            helper.setTextColor(R.id.tv_add_c, mContext.getResources().getColor(R.color.white));
            helper.setText(R.id.tv_add_c, "收藏");
            helper.setGone(R.id.iv_add_c,true);
        }
        // The collect tap is reported to whatever child-click listener the host set.
        helper.addOnClickListener(R.id.ll_add_c);
    }
}
