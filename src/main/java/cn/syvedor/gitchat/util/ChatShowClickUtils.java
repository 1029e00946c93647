package cn.syvedor.gitchat.util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import cn.syvedor.gitchat.MyApplication;
import cn.syvedor.gitchat.constant.Constant;
import cn.syvedor.gitchat.features.chatAndCouresFragment.bean.ChatListItemBean;
import cn.syvedor.gitchat.features.chatAndCouresFragment.bean.ShowClickedBean;

/**
 * Keeps today's shown and clicked chat ids of the home chat list in a ShowClickedBean, cached in
 * MyApplication.cache under Constant.ACache_SHOW_CLICK_BEAN. Each id is recorded once a day.
 */
public class ChatShowClickUtils {

    /**
     * Loads the cached record, or starts an empty one when there is none or it is from an earlier
     * day.
     */
    public static ShowClickedBean initOrNew() {
        Object cached = MyApplication.cache.getAsObject(Constant.ACache_SHOW_CLICK_BEAN);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        if (cached instanceof ShowClickedBean && today.equals(((ShowClickedBean) cached).getCreatedAt())) {
            return (ShowClickedBean) cached;
        }
        ShowClickedBean bean = new ShowClickedBean();
        bean.setmDate(new Date());
        bean.setShowIDList(new ArrayList<>());
        bean.setClickedIDList(new ArrayList<>());
        MyApplication.cache.put(Constant.ACache_SHOW_CLICK_BEAN, bean);
        return bean;
    }

    /**
     * Records the ids of the items at positions from (inclusive) to to (exclusive) as shown.
     */
    public static void addShow(ArrayList items, int from, int to) {
        if (items == null) {
            return;
        }
        ShowClickedBean bean = initOrNew();
        for (int i = Math.max(from, 0); i < Math.min(to, items.size()); i++) {
            add(bean.getShowIDList(), items.get(i));
        }
        MyApplication.cache.put(Constant.ACache_SHOW_CLICK_BEAN, bean);
    }

    /**
     * Records the id of the item at position as clicked.
     */
    public static void addClick(ArrayList items, int position) {
        if (items == null || position < 0 || position >= items.size()) {
            return;
        }
        ShowClickedBean bean = initOrNew();
        add(bean.getClickedIDList(), items.get(position));
        MyApplication.cache.put(Constant.ACache_SHOW_CLICK_BEAN, bean);
    }

    private static void add(ArrayList<String> ids, Object item) {
        if (!(item instanceof ChatListItemBean)) {
            return;
        }
        String id = String.valueOf(((ChatListItemBean) item).getId());
        if (!ids.contains(id)) {
            ids.add(id);
        }
    }
}
