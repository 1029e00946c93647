/*
 * Binds each StatePointListBean of a course schedule to a row showing its state label, time and
 * description, and hides the view with id line and the details on the last row.
 */
package cn.syvedor.gitchat.features.chat.adapter;

import cn.syvedor.gitchat.features.chat.bean.ChatDetailsInfoBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yalantis.ucrop.R;

import java.util.List;

/**
 *
 * 课程状态进度
 */

public class ChatScheduleAdapter extends BaseQuickAdapter<ChatDetailsInfoBean.StatePointListBean, BaseViewHolder> {
    /**
     * Size of the list given to the constructor, read once; the constructor needs a non-null list
     * because it calls size().
     */
    private final int itemCount;

    public ChatScheduleAdapter(int layoutResId, List<ChatDetailsInfoBean.StatePointListBean> data) {
        super(layoutResId, data);
        itemCount = data.size();
    }

    @Override
    public void convert(BaseViewHolder helper, ChatDetailsInfoBean.StatePointListBean item) {
        String stateCN = item.getStateCN();
        String pointTime = item.getPointTime();
        String description = item.getDescription();

        helper.setText(R.id.tv_title,stateCN);
        helper.setText(cn.syvedor.gitchat.R.id.tv_time,pointTime);
        helper.setText(cn.syvedor.gitchat.R.id.tv_details,description);
        // With three points itemCount is 3, so position 2 hides line and details, and positions 0
        // and 1 show them.
        if (helper.getPosition() == itemCount -1){
            helper.setGone(cn.syvedor.gitchat.R.id.line, false);
            helper.setGone(cn.syvedor.gitchat.R.id.tv_details, false);
        } else {
            helper.setGone(cn.syvedor.gitchat.R.id.line, true);
            helper.setGone(cn.syvedor.gitchat.R.id.tv_details, true);
        }
    }
}
