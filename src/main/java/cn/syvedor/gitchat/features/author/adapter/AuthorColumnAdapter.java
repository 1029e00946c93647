/*
 * Binds each column item into a list row: title, subscriber count, a price line that depends on
 * the off-sale and pre-sale flags, the author name, and a cover image loaded by Glide with 4-unit
 * rounded corners and center crop. Rows are recycled, so each branch resets the state that the
 * other branch changes.
 */
package cn.syvedor.gitchat.features.author.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.syvedor.gitchat.features.author.bean.AuthorColumnItemBean;
import cn.syvedor.gitchat.util.GlideRoundTransform;
import cn.syvedor.gitchat.util.StringUtilKt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yalantis.ucrop.R;

import java.util.List;

import com.bumptech.glide.Glide;

public class AuthorColumnAdapter extends BaseQuickAdapter<AuthorColumnItemBean,BaseViewHolder> {

    public AuthorColumnAdapter(int layoutResId, @Nullable List<AuthorColumnItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, AuthorColumnItemBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        String personAttent = item.getSubscriptionNum()+"人订阅";
        helper.setText(cn.syvedor.gitchat.R.id.tv_num_ren, personAttent);
        // tv_num_ren_1 holds the count only briefly; the off-sale branch below always replaces it
        // with the struck-through line price or empty text.
        helper.setText(cn.syvedor.gitchat.R.id.tv_num_ren_1, personAttent);


        TextView tv_lineprice = helper.getView(cn.syvedor.gitchat.R.id.tv_num_ren_1);
        String price = StringUtilKt.trimZero(item.getPrice());
        String linePrice = StringUtilKt.trimZero(item.getLinePrice());
        if (item.isIsOffSale()){
            helper.setGone(cn.syvedor.gitchat.R.id.ll_special, true);
            tv_lineprice.setText(linePrice+"元");
            // setFlags replaces all paint flags; the else branch sets them to 0 so a recycled row
            // loses the strike-through.
            tv_lineprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }else {
            helper.setGone(cn.syvedor.gitchat.R.id.ll_special, false);
            // The on-sale price shown is the raw value, not the trimZero result.
            price= item.getPrice();
            tv_lineprice.setText("");
            tv_lineprice.getPaint().setFlags(0);
        }

        if (item.isIsPreSale()) {
            helper.setGone(cn.syvedor.gitchat.R.id.tv_commingsoon, true);
        }else {
            helper.setGone(cn.syvedor.gitchat.R.id.tv_commingsoon, false);
        }

        // price must parse as a double: zero or less shows 免费, otherwise e.g. "9.9" shows "9.9元";
        // null text throws NullPointerException and other text NumberFormatException.
        helper.setText(cn.syvedor.gitchat.R.id.tv_currentprice, Double.parseDouble(price)<=0? "免费":price+"元");

        item.getAuthor().getBehindName();
        String authorName = item.getAuthor().getName();
        String photo = item.getListImage();
        helper.setText(cn.syvedor.gitchat.R.id.tv_a, authorName);

        Glide.with(mContext)
                .load(photo)
                .transform(new GlideRoundTransform(mContext, 4))
                .centerCrop()
                .into((ImageView) helper.getView(cn.syvedor.gitchat.R.id.iv_identification_photo));
    }
}
