/*
 * Binds each collection in a collection-picker list to a row showing its title, its content count
 * followed by "个内容", a radio button and a private marker.
 */
package cn.syvedor.gitchat.features.collect.adapter;

import android.widget.RadioButton;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.features.collect.bean.CollectListListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AddCollectListDailogAdapter extends BaseQuickAdapter<CollectListListBean.CollectListListStatusBean.CollectListListInfoBean,
        BaseViewHolder> {
    public AddCollectListDailogAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(final BaseViewHolder helper, CollectListListBean.CollectListListStatusBean.CollectListListInfoBean item) {
        helper.setText(R.id.tv_name, item.getTitle());
        helper.setText(R.id.tv_size, item.getLength() + " 个内容");
        RadioButton rb = helper.getView(R.id.rb);
        // Both states are set explicitly because rows are recycled and would otherwise keep the
        // previous item's check.
        if (item.getCheck()) {
            rb.setChecked(true);
        } else {
            rb.setChecked(false);
        }
        // The private label is hidden when isOpen is 1 and shown for any other value.
        if (item.getIsOpen()!=1){
            helper.setGone(R.id.tv_private,true);
        }else{
            helper.setGone(R.id.tv_private,false);
        }
    }
}
