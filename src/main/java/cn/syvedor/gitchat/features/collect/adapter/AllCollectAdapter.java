/*
 * Fills each collection row with its title, author nickname, a counts line, a rounded cover image
 * and an add or added toggle. Taps on the toggle are not handled here; they are passed on through
 * the adapter's child-click listener.
 */
package cn.syvedor.gitchat.features.collect.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.syvedor.gitchat.MyApplication;
import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.features.collect.bean.CollectListListBean;
import cn.syvedor.gitchat.util.GlideRoundTransform;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import com.bumptech.glide.Glide;

public class AllCollectAdapter extends BaseQuickAdapter<CollectListListBean.CollectListListStatusBean.CollectListListInfoBean,
        BaseViewHolder> {
    public AllCollectAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CollectListListBean.CollectListListStatusBean.CollectListListInfoBean item)
    {
        String title = item.getTitle();
        String size = item.getLength() + "";
        String count = item.getStarCount() + "";
        String coverImage = item.getCoverImage();
        String userNickName = item.getUserNickName();

        int isMarked = item.getIsMarked();
        // The two counts are joined with no separator between the parts: length 3 and starCount 12
        // give "3 个内容12个收藏".
        helper.setText(R.id.tv_size, size + " 个内容" + count+"个收藏");
        helper.setText(R.id.tv_name, title);
        helper.setText(R.id.tv_author, userNickName);
        // An empty or null cover URL falls back to a bundled icon, loaded with the same rounding
        // transform (argument 5) so both cases match.
        if (!TextUtils.isEmpty(coverImage)) {
            Glide.with(mContext).load(coverImage).dontAnimate().transform(new GlideRoundTransform(MyApplication.getAppContext(),5)).into((ImageView) helper.getView(R.id.iv));
        } else {
            Glide.with(mContext).load(R.mipmap.icon_admin_collection).dontAnimate().transform(new GlideRoundTransform(MyApplication.getAppContext(),5)).into((ImageView) helper.getView(R.id.iv));
        }
        LinearLayout ll_add_c = helper.getView(R.id.ll_add_c);
        ImageView iv_add_c = helper.getView(R.id.iv_add_c);
        // isMarked 0 shows the main-colour background with an add icon; any other value shows the
        // grey background with a selected icon.
        if (isMarked == 0) {
            ll_add_c.setBackground(mContext.getResources().getDrawable(R.drawable.bg_2dp_main));
            iv_add_c.setImageResource(R.mipmap.icon_add_32px);
        } else {
            ll_add_c.setBackground(mContext.getResources().getDrawable(R.drawable.bg_2dp_e5e6e8));
            iv_add_c.setImageResource(R.mipmap.icon_selected_32px);
        }
        // Registers the toggle so its taps reach the adapter's item child click listener along
        // with this row's position.
        helper.addOnClickListener(R.id.ll_add_c);

    }
}
