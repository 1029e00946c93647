/*
 * Binds each course item into a list row: title, lesson count, a cover image, a completion badge
 * and a row of five grade icons. BaseQuickAdapter inflates the row layout and calls convert once
 * per bound item, and convert reads only the MyCourseBean getters. The badge and the icons are set
 * in every branch, so a recycled row never keeps the look of the item it showed before.
 */
package cn.syvedor.gitchat.features.mycourselist.adapter;

import android.widget.ImageView;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.features.mycourselist.bean.MyCourseBean;
import cn.syvedor.gitchat.util.GlideRoundTransform;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import com.bumptech.glide.Glide;

public class MyCourestListAdapter extends BaseQuickAdapter<MyCourseBean,BaseViewHolder>{
    /**
     * Every element of the raw data list must be a MyCourseBean, because convert receives each
     * item as one.
     */
    public MyCourestListAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    public void convert( BaseViewHolder helper,MyCourseBean dataBean) {
        // Each row is drawn from scratch here, and every view is assigned on every path, so a
        // recycled holder carries nothing over.
        helper.setText(R.id.tv_title,dataBean.getCourseTitle());
        // The total length is joined to a fixed suffix by string concatenation, so a value of 12
        // becomes "12节课".
        helper.setText(R.id.tv_time,dataBean.getTotalLength()+"节课");
        // Glide loads the cover into R.id.iv, which must be an ImageView for the cast to work. The
        // error image appears when the load fails, the round transform gets the argument 5, and
        // dontAnimate shows the result without a transition.
        Glide.with(mContext).load(dataBean.getCourseCoverImage()).error(R.mipmap.img_fail).transform(new GlideRoundTransform(mContext,5)).dontAnimate().into((ImageView) helper.getView(R.id.iv));
        // Only status 2 gets the completed badge. Any other value, such as 0, 1 or 3, falls to the
        // unfinished badge.
        if (dataBean.getStatus()==2){
            helper.setText(R.id.flag,"已学完");
            helper.setBackgroundRes(R.id.flag,R.drawable.bg_complete_main);
            helper.setTextColor(R.id.flag,mContext.getResources().getColor(R.color.white));
        }else {
            helper.setText(R.id.flag,"未学完");
            helper.setBackgroundRes(R.id.flag,R.drawable.bg_complete_eaeef2);
            helper.setTextColor(R.id.flag,mContext.getResources().getColor(R.color.gray_A3A8B0));
        }
        // The level fills that many icons from the left, and the rest stay normal. For example,
        // level 3 selects iv_flash1 to iv_flash3 and leaves iv_flash4 and iv_flash5 normal.
        switch (dataBean.getCourseLevel()){
            case 1:
                helper.setImageResource(R.id.iv_flash1,R.mipmap.course_grade_selected);
                helper.setImageResource(R.id.iv_flash2,R.mipmap.course_grade_normal);
                helper.setImageResource(R.id.iv_flash3,R.mipmap.course_grade_normal);
                helper.setImageResource(R.id.iv_flash4,R.mipmap.course_grade_normal);
                helper.setImageResource(R.id.iv_flash5,R.mipmap.course_grade_normal);
                break;
            case 2:
                helper.setImageResource(R.id.iv_flash1,R.mipmap.course_grade_selected);
                helper.setImageResource(R.id.iv_flash2,R.mipmap.course_grade_selected);
                helper.setImageResource(R.id.iv_flash3,R.mipmap.course_grade_normal);
                helper.setImageResource(R.id.iv_flash4,R.mipmap.course_grade_normal);
                helper.setImageResource(R.id.iv_flash5,R.mipmap.course_grade_normal);
                break;
            case 3:
                helper.setImageResource(R.id.iv_flash1,R.mipmap.course_grade_selected);
                helper.setImageResource(R.id.iv_flash2,R.mipmap.course_grade_selected);
                helper.setImageResource(R.id.iv_flash3,R.mipmap.course_grade_selected);
                helper.setImageResource(R.id.iv_flash4,R.mipmap.course_grade_normal);
                helper.setImageResource(R.id.iv_flash5,R.mipmap.course_grade_normal);
                break;
            case 4:
                helper.setImageResource(R.id.iv_flash1,R.mipmap.course_grade_selected);
                helper.setImageResource(R.id.iv_flash2,R.mipmap.course_grade_selected);
                helper.setImageResource(R.id.iv_flash3,R.mipmap.course_grade_selected);
                helper.setImageResource(R.id.iv_flash4,R.mipmap.course_grade_selected);
                helper.setImageResource(R.id.iv_flash5,R.mipmap.course_grade_normal);
                break;
            case 5:
                helper.setImageResource(R.id.iv_flash1,R.mipmap.course_grade_selected);
                helper.setImageResource(R.id.iv_flash2,R.mipmap.course_grade_selected);
                helper.setImageResource(R.id.iv_flash3,R.mipmap.course_grade_selected);
                helper.setImageResource(R.id.iv_flash4,R.mipmap.course_grade_selected);
                helper.setImageResource(R.id.iv_flash5,R.mipmap.course_grade_selected);
                break;
            // Levels outside 1 to 5, including 0 and negatives, show all five icons as normal.
            default:
                helper.setImageResource(R.id.iv_flash1,R.mipmap.course_grade_normal);
                helper.setImageResource(R.id.iv_flash2,R.mipmap.course_grade_normal);
                helper.setImageResource(R.id.iv_flash3,R.mipmap.course_grade_normal);
                helper.setImageResource(R.id.iv_flash4,R.mipmap.course_grade_normal);
                helper.setImageResource(R.id.iv_flash5,R.mipmap.course_grade_normal);
                break;
        }
    }
}
