/*
 * Binds each ChatListItemBean to a recommendation row: title, description and an author line go to
 * text views, and the author avatar is loaded with Glide as a bitmap and drawn as a circle.
 * convert expects item.getAuthor() to be non-null, because its getters are called without a check.
 */
package cn.syvedor.gitchat.features.chat.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.features.chatAndCouresFragment.bean.ChatListItemBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.Glide;

public class ChatRecommendItemAdapter extends BaseQuickAdapter<ChatListItemBean, BaseViewHolder> {

    public ChatRecommendItemAdapter(int layoutResId, List<ChatListItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ChatListItemBean item) {
        String title = item.getTitle();
        String description = item.getDescription();
        item.getId();
        ChatListItemBean.AuthorBean authorBean = item.getAuthor();
        String authorName = authorBean.getAuthorName();
        String authorTitle = authorBean.getAuthorTitle();
        String authorAvatar = authorBean.getAuthorAvatar();
        // String concatenation turns a null part into "null", so name "A" with a null title gives
        // "A·null".
        String athourMessage = authorName + "·" + authorTitle;

        helper.setText(R.id.tv_chat_name, title);
        helper.setText(R.id.tv_chat_info, description);
        helper.setText(R.id.tv_chat_author, athourMessage);

        //添加圆角头像
        final ImageView avatarView = (ImageView) helper.getView(R.id.iv_author_header);
        // A null or empty avatar URL skips loading, and the view shows the default avatar.
        if (!TextUtils.isEmpty(authorAvatar)) {
            // asBitmap makes Glide hand a Bitmap to the target below; the placeholder shows until
            // the request finishes, and centerCrop fills the view's size before delivery.
            Glide.with(mContext)
                    .load(authorAvatar)
                    .asBitmap()
                    .placeholder(R.mipmap.headsculpture)
                    .centerCrop()
                    .into(new BitmapImageViewTarget(avatarView) {

                        // Replaces the target's default of setting the bitmap directly: the bitmap
                        // is wrapped in a RoundedBitmapDrawable with setCircular(true), which
                        // clips it to a circle.
                        @Override
                        public void setResource(Bitmap bmp) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(mContext.getResources(),
                                            bmp);
                            circularBitmapDrawable.setCircular(true);
                            avatarView.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        } else {
            avatarView.setImageResource(R.mipmap.headsculpture);
        }

    }
}
