/*
 * Supplies list rows for video items from the VideoAndCollectItemBean list given to the
 * constructor, in the same way as the author adapter. A row layout is inflated only when no
 * recycled view is passed in, and its ViewHolder is kept as the view tag. Each call refills the
 * cover image, author, title and subscriber count for the position.
 */
package cn.syvedor.gitchat.features.chatAndCouresFragment.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.syvedor.gitchat.MyApplication;
import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.features.chatAndCouresFragment.bean.VideoAndCollectItemBean;

import java.util.ArrayList;

import com.bumptech.glide.Glide;

public class HorizontalListViewVideoAdapter extends BaseAdapter {
    private final ArrayList<VideoAndCollectItemBean> videoItems;
    private final Context context;

    public HorizontalListViewVideoAdapter(Context applicationContext, ArrayList<VideoAndCollectItemBean> items) {
        this.context = applicationContext;
        videoItems = items;
    }

    @Override
    public int getCount() {
        return videoItems.size();
    }

    @Override
    public Object getItem(int position) {
        return videoItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            // Inflation uses the application context and a null parent, while image loading uses
            // the context passed to the constructor.
            convertView = View.inflate(MyApplication.getAppContext(), R.layout.item_ad_home_video_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String imgUrl = videoItems.get(position).getHomePageImg();
        // Unlike the author avatar, the cover image is loaded with no crop transform.
        Glide.with(context).load(imgUrl).dontAnimate().into(holder.iv_big);
        holder.tv_aname.setText(videoItems.get(position).getAuthor());
        holder.tv_title1.setText(videoItems.get(position).getTitle());
        // The count is joined to a fixed suffix, so 30 becomes "30 人订阅".
        holder.tv_num.setText(videoItems.get(position).getSubscriptionNum() + " 人订阅");

        return convertView;
    }

    public static class ViewHolder {
        @BindView(R.id.iv_big)
        public ImageView iv_big;
        @BindView(R.id.tv_title1)
        public TextView tv_title1;
        @BindView(R.id.tv_aname)
        public TextView tv_aname;
        @BindView(R.id.tv_num)
        public TextView tv_num;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
