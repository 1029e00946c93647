/*
 * Fills one chat list row from a ChatItemBean; BaseQuickAdapter calls convert for each position it
 * binds. The row has two header layouts chosen by showWxCommunicate, a status icon and text colour
 * chosen by type and state, a corner badge shown by yanxuan, and a circular author avatar loaded
 * through Glide. The layout and badge branches set their views in both outcomes, so a recycled row
 * does not keep them from an earlier item.
 */
package cn.syvedor.gitchat.features.homefragment.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.features.homefragment.bean.ChatItemBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.Glide;

public class ChatItemAdapter extends BaseQuickAdapter<ChatItemBean, BaseViewHolder> {

    /**
     * Passes the row layout id and the backing list straight to BaseQuickAdapter.
     */
    public ChatItemAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(final BaseViewHolder helper, ChatItemBean item) {
        int state = item.getState();
        String stateCN = item.getStateCN();
        int yanxuan = item.getYanxuan();
        int showWxCommunicate = item.getShowWxCommunicate();
        int type = item.getType();

        String time = item.getWxCommunicateTimeText();
        String title = item.getTitle();
        String description = item.getDescription();
        ChatItemBean.AuthorBean authorBean = item.getAuthor();
        // getAuthor is used without a null check, so each item needs an author; the subtitle joins
        // name and title with a middle dot, e.g. name "Ann" and title "Editor" give "Ann·Editor".
        String authorThumbImage = authorBean.getThumbImage();
        String authorTitle = authorBean.getAuthorName() + "·" + authorBean.getAuthorTitle();


        // A value of 1 makes rl_today visible (setGone with true) and ll_normal invisible but
        // still laid out, and writes stateCN, padded with spaces, into tv_wx; any other value does
        // the reverse and writes stateCN into tv_status_cn.
        if (showWxCommunicate == 1) {
            helper.setGone(R.id.rl_today, true);
            helper.setVisible(R.id.ll_normal, false);
            helper.setText(R.id.tv_wx, stateCN + "     ");
        } else {
            helper.setVisible(R.id.rl_today, false);
            helper.setGone(R.id.ll_normal, true);
            helper.setText(R.id.tv_status_cn, stateCN);
        }

        // status icon and text colour; type 0 maps the states differently from other types
        if (type == 0) {
            // For type 0, states 1, 2, 3, 5 and 6 map in order to icons chat_status1 through
            // chat_status5 with grey text; any other state, including 4, gets the red icon and red
            // text.
            switch (state) {
                case 1:
                    if (mContext != null) {
                        // dontAnimate swaps the status icon without a fade.
                        Glide.with(mContext).load(R.mipmap.chat_status1)
                                .dontAnimate().into((ImageView) helper.getView(R.id.iv_chat_status));
                    }
                    helper.setTextColor(R.id.tv_status_cn, mContext.getResources().getColor(R.color.gray_989CA8));
                    break;
                case 2:
                    if (mContext != null) {
                        Glide.with(mContext).load(R.mipmap.chat_status2)
                                .dontAnimate().into((ImageView) helper.getView(R.id.iv_chat_status));
                    }
                    helper.setTextColor(R.id.tv_status_cn, mContext.getResources().getColor(R.color.gray_989CA8));
                    break;
                case 3:
                    if (mContext != null) {
                        Glide.with(mContext).load(R.mipmap.chat_status3)
                                .dontAnimate().into((ImageView) helper.getView(R.id.iv_chat_status));

                    }
                    helper.setTextColor(R.id.tv_status_cn, mContext.getResources().getColor(R.color.gray_989CA8));
                    break;
                case 5:
                    if (mContext != null) {
                        Glide.with(mContext).load(R.mipmap.chat_status4)
                                .dontAnimate().into((ImageView) helper.getView(R.id.iv_chat_status));
                    }
                    helper.setTextColor(R.id.tv_status_cn, mContext.getResources().getColor(R.color.gray_989CA8));
                    break;
                case 6:
                    if (mContext != null) {
                        Glide.with(mContext).load(R.mipmap.chat_status5)
                                .dontAnimate().into((ImageView) helper.getView(R.id.iv_chat_status));
                    }
                    helper.setTextColor(R.id.tv_status_cn, mContext.getResources().getColor(R.color.gray_989CA8));
                    break;
                default:
                    if (mContext != null) {
                        Glide.with(mContext).load(R.mipmap.chat_status_red)
                                .dontAnimate().into((ImageView) helper.getView(R.id.iv_chat_status));
                    }
                    helper.setTextColor(R.id.tv_status_cn, mContext.getResources().getColor(R.color.red_E30B52));
                    break;
            }


        } else {
            // For other types only states 1, 2, 3 and 6 are grey, and 3 and 6 share chat_status5:
            // state 3 shows chat_status3 for type 0 but chat_status5 here, and state 5, grey for
            // type 0, falls to red here.
            switch (state) {
                case 2:
                    if (mContext != null) {
                        Glide.with(mContext).load(R.mipmap.chat_status2)
                                .dontAnimate().into((ImageView) helper.getView(R.id.iv_chat_status));
                    }
                    helper.setTextColor(R.id.tv_status_cn, mContext.getResources().getColor(R.color.gray_989CA8));
                    break;
                case 3:
                    if (mContext != null) {
                        Glide.with(mContext).load(R.mipmap.chat_status5)
                                .dontAnimate().into((ImageView) helper.getView(R.id.iv_chat_status));

                    }
                    helper.setTextColor(R.id.tv_status_cn, mContext.getResources().getColor(R.color.gray_989CA8));
                    break;
                case 6:
                    if (mContext != null) {
                        Glide.with(mContext).load(R.mipmap.chat_status5)
                                .dontAnimate().into((ImageView) helper.getView(R.id.iv_chat_status));
                    }
                    helper.setTextColor(R.id.tv_status_cn, mContext.getResources().getColor(R.color.gray_989CA8));
                    break;

                case 1:
                    if (mContext != null) {
                        Glide.with(mContext).load(R.mipmap.chat_status1)
                                .dontAnimate().into((ImageView) helper.getView(R.id.iv_chat_status));
                    }
                    helper.setTextColor(R.id.tv_status_cn, mContext.getResources().getColor(R.color.gray_989CA8));
                    break;
                default:
                    if (mContext != null) {
                        Glide.with(mContext).load(R.mipmap.chat_status_red)
                                .dontAnimate().into((ImageView) helper.getView(R.id.iv_chat_status));
                    }
                    helper.setTextColor(R.id.tv_status_cn, mContext.getResources().getColor(R.color.red_E30B52));
                    break;
            }


        }

        // 0 removes the corner badge from the layout; any other value shows it.
        if (yanxuan == 0) {
            helper.setGone(R.id.iv_right_top, false);
        } else {
            helper.setVisible(R.id.iv_right_top, true);
        }

        helper.setText(R.id.tv_chat_name, title);
        helper.setText(R.id.tv_chat_info, description);
        helper.setText(R.id.tv_chat_author, authorTitle);
        ImageView iv_author_header = (ImageView) helper.getView(R.id.iv_author_header);

        // No request is made when mContext is null; an empty thumbnail URL loads the placeholder.
        if (mContext != null && !TextUtils.isEmpty(authorThumbImage)) {
            Glide.with(mContext).load(authorThumbImage).asBitmap()
                    .placeholder(R.mipmap.headsculpture)
                    .centerCrop()
                    .into(new BitmapImageViewTarget(iv_author_header) {
                        @Override
                        public void setResource(Bitmap response) {
                            androidx.core.graphics.drawable.RoundedBitmapDrawable circularBitmapDrawable =
                                    androidx.core.graphics.drawable.RoundedBitmapDrawableFactory.create(ChatItemAdapter.this.mContext.getResources(), response);
                            circularBitmapDrawable.setCircular(true);
                            iv_author_header.setImageDrawable(circularBitmapDrawable);
                        }
                    });

        } else if (mContext != null) {
            Glide.with(mContext).load(R.mipmap.headsculpture)
                    .dontAnimate().into(iv_author_header);
        }

    }
}
