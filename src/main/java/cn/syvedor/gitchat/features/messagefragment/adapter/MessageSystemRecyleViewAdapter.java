/*
 * Binds a system message to a row in the same way as the activity adapter above, with two
 * differences. It shows createdAt exactly as received, with no date formatting. In place of an
 * operability note, it shows or hides a divider line and ll_more according to the detail type.
 */
package cn.syvedor.gitchat.features.messagefragment.adapter;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.features.messagefragment.bean.MessageSystemInfoBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MessageSystemRecyleViewAdapter extends BaseQuickAdapter<MessageSystemInfoBean, BaseViewHolder> {


    public MessageSystemRecyleViewAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }


    @Override
    public void convert(final BaseViewHolder helper, final MessageSystemInfoBean item) {
        helper.setText(R.id.title, item.getTitle());
        helper.setText(R.id.context, item.getContent());
        int isRead = item.getIsRead();
        int packet_type = item.getDetailType();
        String createdAt = item.getCreatedAt();

        // An isRead value of 0 is drawn in the darker unread colours and any other value in 9B9B9B
        // grey. Each branch sets both views, so recycled rows are always reset.
        if (isRead == 0) {
            helper.setTextColor(R.id.title, mContext.getResources().getColor(R.color.gray_333333));
            helper.setTextColor(R.id.context, mContext.getResources().getColor(R.color.gray_222933));
        } else {
            helper.setTextColor(R.id.title, mContext.getResources().getColor(R.color.gray_9B9B9B));
            helper.setTextColor(R.id.context, mContext.getResources().getColor(R.color.gray_9B9B9B));

        }

        // The raw createdAt string goes to the view unchanged, unlike the activity adapter, which
        // formats it first.
        helper.setText(R.id.time, createdAt);

        // Types 1–4 show the line and ll_more; type 5 and any other type hide them, so a
        // recycled holder never keeps the state of the item it last showed.
        switch (packet_type) {

            case 1:
            case 2:
            case 3:
            case 4:

                helper.setGone(R.id.line, true);
                helper.setGone(R.id.ll_more, true);

                break;
            case 5:
            default:
                helper.setGone(R.id.line, false);
                helper.setGone(R.id.ll_more, false);

                break;

        }

    }
}
