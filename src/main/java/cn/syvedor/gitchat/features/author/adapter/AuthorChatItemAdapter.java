/*
 * Binds each chat item into a list row: name, description, its tags joined into one line, and the
 * reader count followed by the subscribe label.
 */
package cn.syvedor.gitchat.features.author.adapter;

import androidx.annotation.Nullable;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.features.author.bean.AuthorChatItemBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AuthorChatItemAdapter extends BaseQuickAdapter<AuthorChatItemBean,BaseViewHolder> {


    public AuthorChatItemAdapter(int layoutResId, @Nullable List<AuthorChatItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(final BaseViewHolder helper, AuthorChatItemBean item) {
        // Each tag is followed by a space, so ["java", "web"] becomes "java web " with a trailing
        // space; a null tag list leaves the field empty.
        StringBuffer stringBuffer = new StringBuffer();
        ArrayList<String> stringArrayList = item.getTags();
        if(stringArrayList!=null){
            for (int i = 0; i < stringArrayList.size(); i++) {
                stringBuffer .append(stringArrayList.get(i)).append(" ");
            }

        }

        helper.setText(R.id.tv_chat_name, item.getName());
        helper.setText(R.id.tv_chat_info, item.getDesc());
        helper.setText(R.id.tv_chat_author, stringBuffer.toString());

        // The count is joined as text, e.g. 120 gives "120 订阅".
        helper.setText(R.id.tv_chat_num, item.getReadersNum()+" 订阅");



    }
}
