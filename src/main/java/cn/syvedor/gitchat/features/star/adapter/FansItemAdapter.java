/*
 * Binds each star list entry to a row: the nickname goes into the text view, and the avatar URL is
 * loaded through Glide as a bitmap, cropped and drawn as a circle. The avatar ImageView stores the
 * URL it was last bound to as a tag, and the Glide callback checks that tag before it draws.
 */
package cn.syvedor.gitchat.features.star.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.features.star.bean.StarListBean.StarListStatusBean.StarListItemBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.Glide;

public class FansItemAdapter extends BaseQuickAdapter<StarListItemBean, BaseViewHolder> {
    public FansItemAdapter(int layoutResId, List<StarListItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(final BaseViewHolder helper, StarListItemBean item) {
        final String name = item.getNickname();
        final String imgurl = item.getAvatar();
        final ImageView imageView = (ImageView) helper.getView(R.id.iv);
        TextView view = (TextView) helper.getView(R.id.tv);
        view.setText(name);
        // Records which URL this row now wants, because recycled rows get rebound to other items
        // while earlier loads may still be running.
        imageView.setTag(R.id.iv, imgurl);
        // A null or empty avatar URL starts no image load and shows the default avatar.
        if (TextUtils.isEmpty(imgurl)) {
            imageView.setImageResource(R.mipmap.headsculpture);
        } else {
            Glide.with(mContext).load(imgurl).asBitmap().placeholder(R.mipmap.headsculpture).centerCrop().into(new BitmapImageViewTarget(imageView) {
                @Override
                public void setResource(Bitmap resource) {
                    // Drops a bitmap whose URL no longer matches the tag, so a slow load for an
                    // earlier item cannot replace the avatar of the item now on screen.
                    if (!TextUtils.equals(imgurl, (String) imageView.getTag(R.id.iv))) {
                        return;
                    }
                    // Wraps the bitmap in a drawable that clips it to a circle before it is shown.
                    RoundedBitmapDrawable circularBitmapDrawable =
                            RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                    circularBitmapDrawable.setCircular(true);
                    imageView.setImageDrawable(circularBitmapDrawable);
                }
            });
        }
    }
}
