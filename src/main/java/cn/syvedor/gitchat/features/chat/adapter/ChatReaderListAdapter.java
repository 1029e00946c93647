/*
 * Binds each ChatReadersBean to one row of a reader list through BaseQuickAdapter, which calls
 * convert for every row it shows, recycled views included. convert sets the avatar, the VIP badge,
 * the name and the follow button from the bean, and registers three child click targets. Every
 * view state it changes is set in both branches of its check, so a recycled row never keeps state
 * from an earlier reader.
 */
package cn.syvedor.gitchat.features.chat.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import cn.syvedor.gitchat.MyApplication;
import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.features.chat.bean.ChatReadersBean;
import cn.syvedor.gitchat.util.GlideRoundTransform;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import com.bumptech.glide.Glide;

/**
 *
 * 读者列表适配器
 */

public class ChatReaderListAdapter extends BaseQuickAdapter<ChatReadersBean, BaseViewHolder> {

    public ChatReaderListAdapter(int layoutResId, List<ChatReadersBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ChatReadersBean item) {
        String readerName = item.getReaderName() ;
        String readerThumbImage = item.getReaderThumbImage() ;
        boolean followed = item.isIsFollowed(); //是否已关注
        // TextUtils.isEmpty is true for both null and "". In that case R.id.iv shows the default
        // avatar, so the view does not keep the image of a previously bound row.
        if (!TextUtils.isEmpty(readerThumbImage)){
            //用户头像
            Glide.with(mContext).load(readerThumbImage).dontAnimate().transform(new GlideRoundTransform(MyApplication.getAppContext(),100)).into(((ImageView) helper.getView(R.id.iv)));
        } else {
            helper.setImageResource(R.id.iv, R.mipmap.headsculpture);
        }
        // setGone(id, true) makes the badge visible, and false sets it to GONE, so it no longer
        // takes space.
        if (item.isVip()){
            //显示会员标志
            helper.setGone(R.id.iv_isvip , true) ;
        }else {
            //隐藏会员标志
            helper.setGone(R.id.iv_isvip , false) ;
        }
        helper.setText(R.id.ll_reader_user , readerName) ;
        // Background, text colour and label change together, so a row recycled from a followed
        // reader is fully reset.
        if (followed){
            helper.setBackgroundRes(R.id.tv_author_star , R.drawable.add_bg_gray_guanzhu) ;
            helper.setTextColor(R.id.tv_author_star,mContext.getResources().getColor(R.color.gray_989CA8));
            helper.setText(R.id.tv_author_star , "已关注") ;
        }else {
            helper.setBackgroundRes(R.id.tv_author_star , R.drawable.add_bg_gray) ;
            helper.setTextColor(R.id.tv_author_star , mContext.getResources().getColor(R.color.main_color)) ;
            helper.setText(R.id.tv_author_star, "关注");
        }
        // These register child clicks; the adapter's item-child click listener receives the view
        // id, which tells the follow button, the avatar and the name apart.
        helper.addOnClickListener(R.id.tv_author_star) ;
        helper.addOnClickListener(R.id.iv) ;
        helper.addOnClickListener(R.id.ll_reader_user);
    }
}
