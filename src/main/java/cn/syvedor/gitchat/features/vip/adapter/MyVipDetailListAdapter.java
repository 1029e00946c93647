/*
 * Binds each VIP period entry to one list row. The row shows the period's end date, plus a display
 * name and a description chosen by its VIP type. An expired entry gets grey text and backgrounds,
 * and any other entry gets gold. The first row gets its own flag when its period is not over.
 */
package cn.syvedor.gitchat.features.vip.adapter;

import androidx.annotation.Nullable;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.features.vip.bean.MyVipBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyVipDetailListAdapter extends BaseQuickAdapter<MyVipBean.MyVipStatusBean.MyVipInfoBean.VipDateBean, BaseViewHolder> {
    public MyVipDetailListAdapter(int layoutResId, @Nullable List<MyVipBean.MyVipStatusBean.MyVipInfoBean.VipDateBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, final MyVipBean.MyVipStatusBean.MyVipInfoBean.VipDateBean item) {
        // The flag's setGone call gets true only when this row is at adapter position 0 and its
        // period is not over. Every other row gets false, which matters because row views are
        // reused.
        int position = helper.getAdapterPosition();
        // This Boolean is unboxed in the conditions below, so a null value throws
        // NullPointerException.
        Boolean over = item.getOver();
        if (position == 0 && !over) {
            helper.setGone(R.id.tv_now_flag, true);
        } else {
            helper.setGone(R.id.tv_now_flag, false);
        }
        // The end date is used exactly as the item returns it, followed by a space and the suffix.
        helper.setText(R.id.tv_date_end, item.getEndDate() + " 到期");
        String vipName = "";
        String detail = "";
        // A null type throws NullPointerException in this string switch. A type matching no case
        // leaves both the name and the detail as empty strings.
        switch (item.getVipType()) {
            case "normal": {
                vipName = "精英会员";
                detail = "有效期内可阅读Chat，每月可领取 2 个专栏。";
            }
            break;
            case "high": {
                vipName = "大会员";
                detail = "有效期内可阅读所有专栏、Chat。";
            }
            break;
            case "super": {
                vipName = "超级会员";
                detail = "有效期内可阅读所有专栏、Chat，每月可领取一本电子书。";
            }
            break;
            case "CHAT": {
                vipName = "Chat 会员";
                detail = "有效期内阅读所有 Chat，每月可领取一张专栏三折券。";
            }
            break;
        }
        helper.setText(R.id.tv_detail, detail);
        helper.setText(R.id.tv_vipname, vipName);
        // Both branches set every text color and both backgrounds, so a reused row never keeps the
        // styling of its previous item.
        if (over) {
            // grey
            helper.setTextColor(R.id.tv_vipname, mContext.getResources().getColor(R.color.gray_565A66));
            helper.setTextColor(R.id.tv_date_end, mContext.getResources().getColor(R.color.gray_828794));
            helper.setTextColor(R.id.tv_detail, mContext.getResources().getColor(R.color.gray_989CA8));
            helper.setBackgroundRes(R.id.top, R.drawable.shape_gold_bg_4dptop2);
            helper.setBackgroundRes(R.id.bottom, R.drawable.shape_gold_bg_4dpbottom2);
        } else {
            // gold
            helper.setTextColor(R.id.tv_vipname, mContext.getResources().getColor(R.color.gold_824C39));
            helper.setTextColor(R.id.tv_date_end, mContext.getResources().getColor(R.color.gold_AB9074));
            helper.setTextColor(R.id.tv_detail, mContext.getResources().getColor(R.color.gold_7E675B));
            helper.setBackgroundRes(R.id.top, R.drawable.shape_gold_bg_4dptop);
            helper.setBackgroundRes(R.id.bottom, R.drawable.shape_gold_bg_4dpbottom);
        }
    }
}
