/*
 * Binds each ChatItemBean to one list row: the chat title, an author line, a status label and a
 * round author avatar. BaseQuickAdapter calls convert for each row it shows. convert reads the
 * item and its optional author and sets the texts and colours through the holder. It then either
 * loads the avatar with Glide and draws it as a circle, or sets a fixed default image. The status
 * label ends with the item's getStateCN text, coloured by getShowWxCommunicate.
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

public class MyUnComunicateChatListAdapter extends BaseQuickAdapter<ChatItemBean, BaseViewHolder> {

    public MyUnComunicateChatListAdapter(int layoutResId, List<ChatItemBean> data) {
        super(layoutResId, data);
    }

    /**
     * Lets the anonymous Glide target inside convert reach the adapter's mContext to build the
     * rounded drawable.
     */
    public static Context getAdapterContext(MyUnComunicateChatListAdapter adapter) {
        return adapter.mContext;
    }

    @Override
    public void convert(final BaseViewHolder helper, ChatItemBean item) {
        String chatName = item.getTitle();
        // These empty defaults stay when the item has no author, so the author line is a lone "·"
        // and the avatar falls back to the default image.
        String authorName = "";
        String title = "";
        String authorHeaderUrl = "";
        ChatItemBean.AuthorBean author = item.getAuthor();

        if (author != null) {
            authorName = author.getAuthorName();
            title = author.getAuthorTitle();
            authorHeaderUrl = author.getThumbImage();
        }
        // For example, author name Writer and title Editor give Writer·Editor.
        String authorAndTitle = authorName +"·"+title;
        if(item.getState() >= 3) {
            //状态码不小于3时直接显示文章已发布
            helper.setText(R.id.tv_status_sim,"文章已发布");
        } else {
            //低于三 0 1 2  均是文章未发布
            helper.setTextColor(R.id.tv_status_sim, mContext.getResources().getColor(R.color.gray_989CA8));
            helper.setText(R.id.tv_status_sim,"文章未发布");
        }
        //showWxCommunicate 为1时高亮状态文字
        String statusInfo = item.getStateCN();
        // This colour and the getStateCN text set just below are what the row finally shows,
        // whatever the state branch above wrote.
        if(item.getShowWxCommunicate() == 1) {
            helper.setTextColor(R.id.tv_status_sim, mContext.getResources().getColor(R.color.main_color));
        } else {
            helper.setTextColor(R.id.tv_status_sim, mContext.getResources().getColor(R.color.gray_989CA8));
        }
        helper.setText(R.id.tv_status_sim,statusInfo);
        helper.setText(R.id.tv_chat_name,chatName);
        helper.setText(R.id.tv_chat_author,authorAndTitle);
        final ImageView headerImgView = helper.getView(R.id.iv_author_header);
        // Rows are recycled, so the else branch resets the image; without it a row with no URL
        // could keep an earlier row's avatar. The placeholder shows while Glide loads.
        if(mContext != null && !TextUtils.isEmpty(authorHeaderUrl)) {
            Glide.with(mContext)
                    .load(authorHeaderUrl)
                    .asBitmap()
                    .placeholder(R.mipmap.headsculpture)
                    .centerCrop()
                    .into(new BitmapImageViewTarget(headerImgView) {
                        @Override
                        public void setResource(Bitmap resource) {
                            // Replaces the plain bitmap display so the center-cropped bitmap is
                            // drawn as a circle.
                            RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(getAdapterContext(MyUnComunicateChatListAdapter.this).getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            headerImgView.setImageDrawable(circularBitmapDrawable);
                        }
            });
        } else {
            headerImgView.setImageResource(R.mipmap.headsculpture);
        }
    }
}
