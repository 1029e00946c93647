/*
 * Fills one list row per collection item for a BaseQuickAdapter. convert writes the item count and
 * title, shows or hides a private label based on the isOpen flag, and loads a cover picture
 * through Glide with rounded corners. Rows are refilled as they are recycled, so every branch sets
 * visibility and the image explicitly instead of relying on the row's previous state.
 */
package cn.syvedor.gitchat.features.myfragment.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import cn.syvedor.gitchat.MyApplication;
import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.features.collect.bean.CollectListListBean;
import cn.syvedor.gitchat.util.GlideRoundTransform;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import com.bumptech.glide.Glide;

public class MyCollectAdapter extends BaseQuickAdapter<CollectListListBean.CollectListListStatusBean.CollectListListInfoBean, BaseViewHolder> {


    /**
     * Takes a raw List, so the element type is not checked at compile time.
     */
    public MyCollectAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CollectListListBean.CollectListListStatusBean.CollectListListInfoBean item) {

        item.getTitle();
        // Concatenating with an empty string turns the length into text; for example, 12 becomes
        // "12" and the row reads "12 个内容".
        String size = item.getLength() + "";
        String imgurl = item.getCoverImage();
        int isOpen = item.getIsOpen();

        helper.setText(R.id.tv_size, size + " 个内容");
        helper.setText(R.id.tv_title, item.getTitle());

        // The private label is hidden for any isOpen value other than 1 and shown only when isOpen
        // is exactly 1. Both branches set it because a recycled row would otherwise keep the
        // visibility of its previous item.
        if (isOpen != 1) {
            helper.setGone(R.id.tv_private, true);
        } else {
            helper.setGone(R.id.tv_private, false);
        }


        // Without a cover image, fall back to the default collection icon
        if (!TextUtils.isEmpty(imgurl)) {
            // Crops to fill the ImageView, then rounds the corners through GlideRoundTransform
            // with the value 5, building the transform from the application context rather than
            // mContext.
            Glide.with(mContext)
                    .load(imgurl)
                    .centerCrop()
                    .transform(new GlideRoundTransform(MyApplication.getAppContext(), 5))
                    .into((ImageView) helper.getView(R.id.iv));
        } else {
            // The fallback icon goes through the same crop and rounding, so placeholder and real
            // covers share one shape.
            Glide.with(mContext)
                    .load(R.mipmap.icon_admin_collection)
                    .centerCrop()
                    .transform(new GlideRoundTransform(MyApplication.getAppContext(),5))
                    .into((ImageView) helper.getView(R.id.iv));
        }
    }
}
