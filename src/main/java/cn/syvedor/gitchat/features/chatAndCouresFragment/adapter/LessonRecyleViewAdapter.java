/*
 * Binds a CoursesInfoBean to a list row, using the same layout ids as the column adapter. It shows
 * the title, sell count, author name with title, and list image. getIsOffSale and getPreSale are
 * read as ints. For an off-sale item the current price comes from getOffsalePrice, and the regular
 * price is shown struck through. Otherwise the current price comes from getPrice.
 */
package cn.syvedor.gitchat.features.chatAndCouresFragment.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import cn.syvedor.gitchat.features.courseDetails.bean.CoursesInfoBean;
import cn.syvedor.gitchat.util.GlideRoundTransform;
import cn.syvedor.gitchat.util.StringUtilKt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yalantis.ucrop.R;

import java.util.List;

import com.bumptech.glide.Glide;

public class LessonRecyleViewAdapter extends BaseQuickAdapter<CoursesInfoBean, BaseViewHolder>{

    public LessonRecyleViewAdapter(int layoutResId, List<CoursesInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CoursesInfoBean item) {
        helper.setText(R.id.tv_title,item.getTitle());
        String tv_num_ren=item.getSellCount() +"人订阅";
        helper.setText(cn.syvedor.gitchat.R.id.tv_num_ren,tv_num_ren);
        // tv_price briefly holds the subscriber text, but both branches below replace it.
        helper.setText(R.id.tv_price,tv_num_ren);
        TextView tv_currentprice=(TextView)helper.getView(R.id.tv_price);
        String str_currentPrice;
        // When getIsOffSale is 0, the current price is the trimmed regular price and the strike
        // line is cleared. Any other value uses the offsale price as the current price and strikes
        // through the regular price.
        if(item.getIsOffSale()==0){
            helper.setGone(cn.syvedor.gitchat.R.id.ll_special,false);
            str_currentPrice=StringUtilKt.trimZero(item.getPrice());
            tv_currentprice.setText("");
            tv_currentprice.getPaint().setFlags(0);
        }else {
            helper.setGone(cn.syvedor.gitchat.R.id.ll_special,true);
            // The offsale price is not trimmed here, and is passed through trimZero only when it
            // is displayed.
            str_currentPrice=item.getOffsalePrice();
            tv_currentprice.setText(""+ StringUtilKt.trimZero(item.getPrice()) +"元");
            tv_currentprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
        // Only a preSale value of exactly 1 shows the pre-sale tag, and every other value hides
        // it.
        if(item.getPreSale()==1){
            helper.setGone(cn.syvedor.gitchat.R.id.tv_presale,true);
        }else {
            helper.setGone(cn.syvedor.gitchat.R.id.tv_presale,false);
        }
        // A parsed price of 0 or less shows 免费. For example, an offsale price of "59" is positive
        // and is shown with 元 appended.
        double cureentPrice=Double.parseDouble(str_currentPrice);
        if(cureentPrice<=0){
            helper.setText(cn.syvedor.gitchat.R.id.tv_currentprice,"免费");
        }else {
            helper.setText(cn.syvedor.gitchat.R.id.tv_currentprice,""+ StringUtilKt.trimZero(str_currentPrice)+ "元");
        }

        String authorName=item.getAuthor().getAuthorName();
        String a_title=item.getAuthor().getAuthorTitle();
        String img=item.getListImage();
        // Joins the author name and title with "·", so a null title would appear as the text
        // "null".
        helper.setText(cn.syvedor.gitchat.R.id.tv_a,authorName+"·"+a_title);
        Glide.with(mContext).
                load(img).
                transform(new GlideRoundTransform(mContext, 4)).
                centerCrop().into((ImageView) helper.getView(cn.syvedor.gitchat.R.id.iv_identification_photo));
    }
}
