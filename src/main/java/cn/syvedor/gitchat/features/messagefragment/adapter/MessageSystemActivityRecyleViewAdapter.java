/*
 * Binds a system message to a row. It shows the title and content in a read or unread colour, a
 * date passed through TimeCommentUtil.getStandardDay, and a tv_operability note whose visibility
 * depends on the detail type.
 */
package cn.syvedor.gitchat.features.messagefragment.adapter;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.features.messagefragment.bean.MessageSystemInfoBean;
import cn.syvedor.gitchat.util.TimeCommentUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MessageSystemActivityRecyleViewAdapter extends BaseQuickAdapter<MessageSystemInfoBean, BaseViewHolder> {


    public MessageSystemActivityRecyleViewAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }


    @Override
    public void convert(final BaseViewHolder helper, final MessageSystemInfoBean item) {
        helper.setText(R.id.title, item.getTitle());
        helper.setText(R.id.context, item.getContent());

        int isRead = item.getIsRead();
        int packet_type = item.getDetailType();
        String createdAt = item.getCreatedAt();


        createdAt = TimeCommentUtil.getStandardDay(createdAt);

        // Both branches set both colours, so a recycled row never keeps the read state of its
        // previous item; 0 means unread and gets the darker colours.
        if (isRead == 0) {

            helper.setTextColor(R.id.title, mContext.getResources().getColor(R.color.gray_333333));
            helper.setTextColor(R.id.context, mContext.getResources().getColor(R.color.gray_222933));


        } else {

            helper.setTextColor(R.id.title, mContext.getResources().getColor(R.color.gray_9B9B9B));
            helper.setTextColor(R.id.context, mContext.getResources().getColor(R.color.gray_9B9B9B));

        }

        helper.setText(R.id.time, createdAt);

        // setGone hides the view when its flag is false. Types 1–4 hide tv_operability; every
        // other type sets its text again and shows it.
        switch (packet_type) {
            case 1:
            case 2:
            case 3:
            case 4:
                helper.setGone(R.id.tv_operability, false);
                break;

            default:
                helper.setText(R.id.tv_operability, "请在网站操作");
                helper.setGone(R.id.tv_operability, true);
                break;

        }

    }
}
