/*
 * Models the answer that lists recommended compilations. BaseBean wraps a status object whose data
 * lists the compilations. Only the id and title of each compilation are kept.
 */
package cn.syvedor.gitchat.features.compilations.bean;

import cn.syvedor.gitchat.bean.BaseBean;
import cn.syvedor.gitchat.bean.BaseStatusBean;

import java.io.Serializable;
import java.util.List;

/**
 * Response wrapper for the recommended compilations shown on the home feed.
 */
public class NewCollectBean extends BaseBean<NewCollectBean.NewCollectStatusBean> {

    public static class NewCollectStatusBean extends BaseStatusBean {
        private List<NewCollectItemBean> data;

        public List<NewCollectItemBean> getData() {
            return data;
        }

        public static class NewCollectItemBean implements Serializable {
            private String id;
            private String title;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
