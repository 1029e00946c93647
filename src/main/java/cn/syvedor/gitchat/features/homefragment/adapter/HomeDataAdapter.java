/*
 * Fills one column order row for the list in MyCouresFragment: title, author line, cover image,
 * read percentage, and a line that shows the last topic read or a start label; taps on ll_in are
 * forwarded to the fragment.
 */
package cn.syvedor.gitchat.features.homefragment.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.features.homefragment.bean.ColumnOrderRecordListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import com.bumptech.glide.Glide;

public class HomeDataAdapter extends BaseQuickAdapter<ColumnOrderRecordListBean.ColumnOrderRecordListStatusBean.ColumnOrderRecordListInfoBean, BaseViewHolder> {

    public HomeDataAdapter(int layoutResId, List<ColumnOrderRecordListBean.ColumnOrderRecordListStatusBean.ColumnOrderRecordListInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ColumnOrderRecordListBean.ColumnOrderRecordListStatusBean.ColumnOrderRecordListInfoBean bean) {

        String title = bean.getColumn().getTitle();
        String current = "";
        // With a current topic the row shows the last-read label and its title, otherwise the
        // start label; the fragment makes the same null test to choose between the reader and the
        // column page.
        if (bean.getColumn().getCurrent_topic() != null) {
            current = "上次读到: " + bean.getColumn().getCurrent_topic().getTitle();
        } else {
            current = "开始阅读";
        }

        // rate is shown as a whole percent, e.g. 35 becomes "已读35%".
        int percentage = bean.getColumn().getRate();

        ColumnOrderRecordListBean.ColumnOrderRecordListStatusBean.ColumnOrderRecordListInfoBean.ColumnBean.AuthorBean author = bean.getColumn().getAuthor();
        String authorTitle = author.getName() + "·" + author.getTitle();
        String avatar_header = bean.getColumn().getListImage();
        ImageView iv_author_header = (ImageView) helper.getView(R.id.iv_author_header);
        // Loads getListImage into the header view with centerCrop and no placeholder.
        Glide.with(mContext).load(avatar_header).asBitmap().centerCrop()
                .into(iv_author_header);


        helper.setText(R.id.tv_title, title);
        helper.setText(R.id.tv_author, authorTitle);
        helper.setText(R.id.tv_current, current);
        helper.setText(R.id.tv_percentage, "已读" + percentage + "%");
        // Registers ll_in so taps on it reach the fragment's child-click listener rather than its
        // row click listener.
        helper.addOnClickListener(R.id.ll_in);

        if (TextUtils.isEmpty(current))
            helper.setText(R.id.tv_current, "开始阅读");

    }
}
