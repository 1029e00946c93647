/*
 * Binds a ColumBean to a list row. It shows the title, subscriber count, author name and a list
 * image with rounded corners, and picks the price text from the sale flags. Off-sale items show
 * the ll_special block and the line price struck through. Items whose trimmed price parses to zero
 * or less show 免费 instead of a price.
 */
package cn.syvedor.gitchat.features.chatAndCouresFragment.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import cn.syvedor.gitchat.features.chatAndCouresFragment.bean.ColumListNetBean;
import cn.syvedor.gitchat.util.GlideRoundTransform;
import cn.syvedor.gitchat.util.StringUtilKt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yalantis.ucrop.R;

import java.util.List;

import com.bumptech.glide.Glide;

public class ColumRecyleViewAdapter extends BaseQuickAdapter<ColumListNetBean.ColumListNetStatusBean.ColumBean, BaseViewHolder>{

    public ColumRecyleViewAdapter(int layoutResId, List<ColumListNetBean.ColumListNetStatusBean.ColumBean> data) {
        super(layoutResId, data);
    }


    @Override
    public void convert(BaseViewHolder helper, ColumListNetBean.ColumListNetStatusBean.ColumBean item) {
        helper.setText(R.id.tv_title,item.getTitle());

        String ren_title=item.getSubscriptionNum() +"人订阅";
        String ren_currentPrice=item.getSubscriptionNum() +"人订阅";
        helper.setText(cn.syvedor.gitchat.R.id.tv_num_ren,ren_title);
        // This subscriber text in tv_price is only temporary, because both branches below
        // overwrite it with either empty text or the struck-through line price.
        helper.setText(R.id.tv_price,ren_currentPrice);
        TextView tv_currentprice=(TextView)helper.getView(R.id.tv_price);
        String ren_price = StringUtilKt.trimZero(item.getPrice());
        String ren_linePrice = StringUtilKt.trimZero(item.getLinePrice());

        // BaseQuickAdapter's setGone(id, true) makes the view visible and false makes it GONE. So
        // the special block appears only when isIsOffSale is true.
        if(!item.isIsOffSale()){
            helper.setGone(cn.syvedor.gitchat.R.id.ll_special,false);
            tv_currentprice.setText("");
            // Setting the flags to 0 removes a strike-through left by an earlier off-sale item on
            // this recycled view.
            tv_currentprice.getPaint().setFlags(0);
        }else {
            helper.setGone(cn.syvedor.gitchat.R.id.ll_special,true);
            tv_currentprice.setText(""+ren_linePrice +"元");
            tv_currentprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
        if(item.isIsPreSale()){
            helper.setGone(cn.syvedor.gitchat.R.id.tv_presale,true);
        }else {
            helper.setGone(cn.syvedor.gitchat.R.id.tv_presale,false);
        }
        // A price of "0" parses to 0.0 and takes the 免费 branch, and any positive value shows the
        // trimmed price followed by 元.
        double cureentPrice=Double.parseDouble(ren_price==null?"":ren_price);
        if(cureentPrice<=0){
            helper.setText(cn.syvedor.gitchat.R.id.tv_currentprice,"免费");
        }else {
            String str_currentPrice= StringUtilKt.trimZero(ren_price);
            helper.setText(cn.syvedor.gitchat.R.id.tv_currentprice,str_currentPrice+"元");
        }
        item.getAuthor().getAuthorTitle();
        String authorName=item.getAuthor().getAuthorName();
        String img=item.getListImage();
        helper.setText(cn.syvedor.gitchat.R.id.tv_a,authorName);
        // The image is loaded into iv_identification_photo with a corner radius of 4, and
        // centerCrop is chained after the transform.
        Glide.with(mContext).
                load(img).
                transform(new GlideRoundTransform(mContext, 4)).
                centerCrop().into((ImageView) helper.getView(cn.syvedor.gitchat.R.id.iv_identification_photo));
    }
}
