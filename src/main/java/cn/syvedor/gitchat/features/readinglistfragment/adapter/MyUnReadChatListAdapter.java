/*
 * Binds each ChatItemBean to one list row: the chat title, an author line of name and title joined
 * by a middle dot, a status label and a round author avatar. BaseQuickAdapter calls convert for
 * each row it shows. convert sets the texts and the status colour through the holder. It then
 * either loads the avatar with Glide and crops it to a circle, or sets the fixed default image.
 */
package cn.syvedor.gitchat.features.readinglistfragment.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.features.homefragment.bean.ChatItemBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.Glide;

public class MyUnReadChatListAdapter extends BaseQuickAdapter<ChatItemBean, BaseViewHolder> {

    public MyUnReadChatListAdapter(int layoutResId, List<ChatItemBean> data) {
        super(layoutResId, data);
    }

    /**
     * Lets the anonymous Glide target in convert reach mContext.
     */
    public static Context getAdapterContext(MyUnReadChatListAdapter adapter) {
        return adapter.mContext;
    }

    @Override
    public void convert(final BaseViewHolder helper, ChatItemBean item) {
        String chatName = item.getTitle();
        String authorName = "";
        String title = "";
        String authorHeaderUrl = "";
        item.getYanxuan();
        ChatItemBean.AuthorBean author = item.getAuthor();

        // Without an author the name, title and URL stay empty, which gives an author line of just
        // "·" and the default avatar.
        if (author != null) {
            authorName = author.getAuthorName();
            title = author.getAuthorTitle();
            authorHeaderUrl = author.getThumbImage();
        }
        String authorAndTitle = authorName +"·"+title;
        // Both branches set the colour as well as the text, so a recycled row never keeps the
        // colour of the item it showed before.
        if(item.getState() >= 3) {
            //状态码不小于3时直接显示文章已发布
            helper.setTextColor(R.id.tv_status_sim,mContext.getResources().getColor(R.color.main_color));
            helper.setText(R.id.tv_status_sim,"文章已发布");
        } else {
            //低于三 0 1 2  均是文章未发布
            helper.setTextColor(R.id.tv_status_sim, mContext.getResources().getColor(R.color.gray_989CA8));
            helper.setText(R.id.tv_status_sim,"文章未发布");
        }
        helper.setText(R.id.tv_chat_name,chatName);
        helper.setText(R.id.tv_chat_author,authorAndTitle);
        final ImageView headerImgView = helper.getView(R.id.iv_author_header);
        // Rows are recycled, so the else branch resets the image; without it a row with no URL
        // could keep an earlier row's avatar.
        if(mContext != null && !TextUtils.isEmpty(authorHeaderUrl)) {
            Glide.with(mContext)
                    .load(authorHeaderUrl)
                    .asBitmap()
                    .placeholder(R.mipmap.headsculpture)
                    .centerCrop()
                    .into(new BitmapImageViewTarget(headerImgView) {
                        @Override
                        public void setResource(Bitmap resource) {
                            // Swaps the plain bitmap display for a circular drawable built from
                            // the adapter's resources.
                            RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(getAdapterContext(MyUnReadChatListAdapter.this).getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            headerImgView.setImageDrawable(circularBitmapDrawable);
                        }
            });
        } else {
            headerImgView.setImageResource(R.mipmap.headsculpture);
        }
    }
}
