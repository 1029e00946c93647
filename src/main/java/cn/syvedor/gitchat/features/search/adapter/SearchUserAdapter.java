/*
 * Binds search results that are users to a single caller-supplied layout. It shows the nickname,
 * avatar, author and VIP badges, and a follow button styled by isFollowed. Taps on the button go
 * to the host's child-click listener.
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

public class SearchUserAdapter extends BaseQuickAdapter<BaseSearchItemBean, BaseViewHolder> {
    public SearchUserAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, BaseSearchItemBean item) {

        String convertImg = item.getAvatar();

        helper.setText(R.id.tv_title, item.getNickname());

        // The avatar loads only for a non-empty URL. Otherwise the view's image is cleared.
        if (!TextUtils.isEmpty(convertImg)) {
            Glide.with(mContext).load(convertImg).centerCrop().transform(new GlideRoundTransform(MyApplication.getAppContext(), 100)).into((ImageView) helper.getView(R.id.iv));
        } else {
            ((ImageView) helper.getView(R.id.iv)).setImageDrawable(null);
        }

        // Non-authors hide both badges. Authors show iv_au when columnNum > 0 and iv_ag when
        // topicNum > 0; for example, columnNum 2 and topicNum 0 shows iv_au only.
        if (item.getIsAuthor() == 0) {
            helper.setGone(R.id.iv_ag,false);
            helper.setGone(R.id.iv_au,false);
        } else {
            if (item.getColumnNum() > 0) {
                helper.setGone(R.id.iv_au,true);
            } else {
                helper.setGone(R.id.iv_au,false);

            }
            if (item.getTopicNum() > 0) {
                helper.setGone(R.id.iv_ag,true);
            } else {
                helper.setGone(R.id.iv_ag,false);
            }
        }

        // setGone(id, true) shows a view and false sets it GONE, so the VIP badge follows isVip.
        if (item.isVip()) {
            helper.setGone(R.id.iv_isvip,true);
        } else {
            helper.setGone(R.id.iv_isvip,false);
        }

        // Followed users get the gray style and followed label; the rest get the main-color text
        // and follow label.
        if (item.isFollowed()) {
            helper.setBackgroundRes(R.id.tv_author_star, R.drawable.add_bg_gray_guanzhu);
            helper.setTextColor(R.id.tv_author_star, mContext.getResources().getColor(R.color.gray_989CA8));
            helper.setText(R.id.tv_author_star, "已关注");
        } else {
            helper.setBackgroundRes(R.id.tv_author_star, R.drawable.add_bg_gray);
            helper.setTextColor(R.id.tv_author_star, mContext.getResources().getColor(R.color.main_color));
            helper.setText(R.id.tv_author_star, "关注");
        }
        // Follow taps are reported to the child-click listener set by the host.
        helper.addOnClickListener(R.id.tv_author_star);
    }
}
