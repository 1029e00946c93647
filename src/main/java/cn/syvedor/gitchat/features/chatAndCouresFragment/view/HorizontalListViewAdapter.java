/*
 * Supplies list rows that show author cards, where each position maps to one AuthorItemBean in the
 * list given to the constructor. getView inflates a row layout only when no recycled view is
 * passed in, keeps that row's views in a ViewHolder stored as the view tag, and on every call
 * refills the holder with the avatar, name, title and article count. The list reference is held as
 * passed, so its size at each getCount call decides how many rows the host asks for.
 */
package cn.syvedor.gitchat.features.chatAndCouresFragment.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.syvedor.gitchat.MyApplication;
import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.features.chatAndCouresFragment.bean.AuthorItemBean;
import cn.syvedor.gitchat.util.GlideCircleTransform;

import java.util.ArrayList;

import com.bumptech.glide.Glide;

public class HorizontalListViewAdapter extends BaseAdapter {
    private final ArrayList<AuthorItemBean> authorItems;
    private final Context context;

    public HorizontalListViewAdapter(Context applicationContext, ArrayList<AuthorItemBean> items) {
        this.context = applicationContext;
        authorItems = items;
    }

    @Override
    public int getCount() {
        return authorItems.size();
    }

    @Override
    public Object getItem(int position) {
        return authorItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while the list order does not
        // change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Recycled views already carry a holder in their tag, so the inflate and the field lookups
        // run only for new rows.
        if (null == convertView) {
            convertView = View.inflate(MyApplication.getAppContext(), R.layout.item_ad_home_author_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String avatar = authorItems.get(position).getAvatar();
        // Load the avatar cropped to a circle
        Glide.with(context).load(avatar).dontAnimate()
                .transform(new GlideCircleTransform(context)).dontAnimate().into(holder.iv);
        holder.name.setText(authorItems.get(position).getName());
        holder.title.setText(authorItems.get(position).getTitle());
        // The count is joined to a fixed suffix, so a topic count of 12 shows as "12 篇文章".
        holder.more.setText(authorItems.get(position).getTopicCount() + " 篇文章");
        return convertView;
    }

    public static class ViewHolder {
        @BindView(R.id.iv)
        public ImageView iv;
        @BindView(R.id.name)
        public TextView name;
        @BindView(R.id.title)
        public TextView title;
        @BindView(R.id.more)
        public TextView more;
        @BindView(R.id.ll_all)
        public LinearLayout llAll;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
