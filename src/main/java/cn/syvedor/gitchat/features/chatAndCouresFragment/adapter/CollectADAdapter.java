/*
 * Binds each VideoAndCollectItemBean to one list row. It shows the content count and the title,
 * and loads the cover with Glide using centre crop and a 5 radius GlideRoundTransform, or a
 * bundled icon when there is no cover URL. It then sets the collect button's look from the item's
 * isMarked value. BaseQuickAdapter calls convert for each row it binds.
 */
package cn.syvedor.gitchat.features.chatAndCouresFragment.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.syvedor.gitchat.MyApplication;
import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.features.chatAndCouresFragment.bean.VideoAndCollectItemBean;
import cn.syvedor.gitchat.util.GlideRoundTransform;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import com.bumptech.glide.Glide;

public class CollectADAdapter extends BaseQuickAdapter<VideoAndCollectItemBean, BaseViewHolder> {


    public CollectADAdapter(int layoutResId, List<VideoAndCollectItemBean> data) {
        super(layoutResId, data);
    }


    @Override
    public void convert(BaseViewHolder helper, VideoAndCollectItemBean item) {
        String title = item.getTitle();
        // Concatenating with "" turns the int into text, so a length of 12 shows as "12 个内容".
        String size = item.getLength() + "";
        String iv = item.getCoverImage();
        int isCollect = item.getIsMarked();
        helper.setText(R.id.tv_size, size+" 个内容");
        helper.setText(R.id.tv_title, title);
        // TextUtils.isEmpty is true for both null and "", so either case falls back to the bundled
        // icon.
        if (!TextUtils.isEmpty(iv)) {
            Glide.with(mContext).load(iv).
                    centerCrop().
                    transform(new GlideRoundTransform(MyApplication.getAppContext(), 5)).
                    into((ImageView) helper.getView(R.id.iv));
        } else {
            Glide.with(mContext).load(R.mipmap.icon_admin_collection).
                    centerCrop().
                    transform(new GlideRoundTransform(MyApplication.getAppContext(), 5)).
                    into((ImageView) helper.getView(R.id.iv));
        }
        LinearLayout ll_add_c= (LinearLayout) helper.getView(R.id.ll_add_c);
        ImageView iv_add_c= (ImageView) helper.getView(R.id.iv_add_c);
        TextView tv_add_c= (TextView) helper.getView(R.id.tv_add_c);
        // Only 0 counts as not collected, and any other value shows the collected style. Both
        // branches set the background, the icon visibility and the label, because a recycled row
        // keeps the previous item's state.
        if(isCollect==0){
            ll_add_c.setBackground(mContext.getResources().getDrawable(R.drawable.bg_2dp_main));
            iv_add_c.setVisibility(View.VISIBLE);
            tv_add_c.setText("收藏");
        }else{
            ll_add_c.setBackground(mContext.getResources().getDrawable(R.drawable.bg_2dp_e5e6e8));
            iv_add_c.setVisibility(View.GONE);
            tv_add_c.setText("已收藏");
        }
        // Registers the button for BaseQuickAdapter child clicks, so taps on it reach the
        // adapter's item child click listener rather than the row click.
        helper.addOnClickListener(R.id.ll_add_c);

    }
}
