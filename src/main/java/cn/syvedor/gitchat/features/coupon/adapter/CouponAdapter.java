/*
 * Binds one coupon to one list row: BaseQuickAdapter calls convert for each bound item, and
 * convert builds a three-size label for tv_rmb from the face value or the discount, recolours the
 * row by status, shows or hides the stamp image, then fills in the name, expiry and usage texts.
 * The class keeps no fields of its own; every item comes from the list given to the constructor.
 */
package cn.syvedor.gitchat.features.coupon.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.features.coupon.bean.CouponBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 代金券数据适配器
 */

public class CouponAdapter extends BaseQuickAdapter<CouponBean.CouponStatuseBean.CouponItemBean, BaseViewHolder> {

    /**
     * layoutResId is the row layout inflated for each item and data is the initial item list; both
     * go straight to BaseQuickAdapter.
     */
    public CouponAdapter(int layoutResId, List<CouponBean.CouponStatuseBean.CouponItemBean> data) {
        super(layoutResId, data);
    }

    @Override public void convert(BaseViewHolder helper, CouponBean.CouponStatuseBean.CouponItemBean item) {
        int status = item.getStatus();  //0可用，1已使用，2过期
        int couponType = item.getType(); //3为折扣
        Double discountNew = item.getValue();  //金额
        Double discountPrice = item.getDiscount();  //折扣

        String doubleFormat = "%-10.2f";
        String doublevalue = "0.00";
        // 关于金额
        doublevalue = String.format(doubleFormat,discountNew);   //金额
        doublevalue = String.format(doubleFormat,discountPrice);  //折扣

        String string_new_price = "";   //金额  （整数显示）
        String string_discount_price = "";   //折扣  （整数显示）
        // Both getters are unboxed by % whatever the coupon type, so each must return a non-null
        // value; % 1 is zero only for whole numbers, e.g. 50.0 but not 8.5.
        if (((discountNew % 1) == 0)) {
            string_new_price = string_new_price + discountNew.intValue();
        }
        if ((discountPrice % 1 == 0)){
            string_discount_price = string_discount_price + discountPrice.intValue();
        }

        Double disCount = 0.00;  //金额/折扣价格
        // Type 3 shows the discount figure with the 折 unit; every other type shows the face value
        // with 元.
        if(couponType == 3){    //折扣
            disCount = discountPrice;
        }else{  //金额
            disCount = discountNew;
        }

        int price_argue_int_length = 0;
        int price_argue_decimal_length = 0;
        String price_argue_int = "11";
        String price_argue_decimal = "22";
        // Splits the number into a whole part and a two-digit fraction, e.g. 8.5 gives 8, and
        // round(850) % 100 gives 50.
        int price_argue_int_int = (int) (Math.round(disCount*100)/100); //整数部分
        // Example: 12.05 scales and rounds to 1205, giving whole part 12 and fraction 5, which the
        // next line pads to "05".
        int price_argue_decimal_int = (int) (Math.round(disCount*100)%100); //小数部分
        price_argue_int= (price_argue_int_int+"");
        price_argue_decimal= ((price_argue_decimal_int < 10 ? "0" : "")+price_argue_decimal_int);

        // The two lengths set here decide the span ranges below; a zero fraction drops the
        // decimals, so 100.0 shows as "100元".
        if(price_argue_decimal_int == 0){ //小数为0
            price_argue_int_length = price_argue_int.length();
            price_argue_decimal_length = 0;
        }else{ //小数不为0
            // The whole-part length must be read before the decimals are appended: for 8.5 it
            // stays 1 while the text becomes "8.50", and the decimal length 3 covers ".50".
            price_argue_int_length = price_argue_int.length();
            price_argue_int = price_argue_int+"."+price_argue_decimal;
            price_argue_decimal_length = price_argue_decimal.length()+1;
        }

        String mprice;
        if(couponType == 3){    //折扣
            mprice = price_argue_int+"折";
        }else{  //金额
            mprice = price_argue_int+"元";
        }
        SpannableString msp = new SpannableString(mprice);
        // RelativeSizeSpan scales against the TextView's text size. For "8.50折" the spans cover
        // [0,1) at 9x, [1,4) at 6x and the unit [4,5) at 4x; for "100元" the middle span is the
        // empty range [3,3).
        msp.setSpan(new RelativeSizeSpan(9f), 0, price_argue_int_length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//RelativeSizeSpan整数部分大小
        msp.setSpan(new RelativeSizeSpan(6f), price_argue_int_length, price_argue_int_length+price_argue_decimal_length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//RelativeSizeSpan小数部分大小
        msp.setSpan(new RelativeSizeSpan(4f), mprice.length()-1, mprice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//RelativeSizeSpan单位大小
        ((TextView)helper.getView(R.id.tv_rmb)).setText(msp);

        String couponName = item.getName();
        String expireDate = item.getEndDate();
        String couponDescribe = item.getUseDesc();
        // Status 0 uses the normal palette and makes the stamp GONE; 1 and 2 grey all four texts
        // and make the stamp visible, differing only in its drawable. Any other value changes
        // neither, so a recycled row keeps the colours and stamp it last had.
        switch (status) {
            case 0:
                helper.setTextColor(R.id.tv_rmb, mContext.getResources().getColor(R.color.main_color));
                helper.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.gray_3A4155));
                helper.setTextColor(R.id.tv_date, mContext.getResources().getColor(R.color.gray_828794));
                helper.setTextColor(R.id.tv_scope, mContext.getResources().getColor(R.color.gray_828794));
                helper.setGone(R.id.iv_pastdue , false);
                break;
            case 1:
                helper.setTextColor(R.id.tv_rmb, mContext.getResources().getColor(R.color.gray_CDCFD8));
                helper.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.gray_CDCFD8));
                helper.setTextColor(R.id.tv_date, mContext.getResources().getColor(R.color.gray_CDCFD8));
                helper.setTextColor(R.id.tv_scope, mContext.getResources().getColor(R.color.gray_CDCFD8));
                helper.setGone(R.id.iv_pastdue , true);
                helper.setImageDrawable(R.id.iv_pastdue, mContext.getResources().getDrawable(R.mipmap.used));
                break;
            case 2:
                helper.setTextColor(R.id.tv_rmb, mContext.getResources().getColor(R.color.gray_CDCFD8));
                helper.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.gray_CDCFD8));
                helper.setTextColor(R.id.tv_date, mContext.getResources().getColor(R.color.gray_CDCFD8));
                helper.setTextColor(R.id.tv_scope, mContext.getResources().getColor(R.color.gray_CDCFD8));
                helper.setGone(R.id.iv_pastdue , true);
                helper.setImageDrawable(R.id.iv_pastdue, mContext.getResources().getDrawable(R.mipmap.pastdue));
                break;
        }
        // These texts are set for every status, after the colours; the expiry gets a fixed label
        // in front.
        helper.setText(R.id.tv_title, couponName);
        helper.setText(R.id.tv_date , "有效期至: " + expireDate);
        helper.setText(R.id.tv_scope , couponDescribe);
    }
}
