/*
 * Models the server's answer to creating or editing a collection. BaseBean wraps a status object,
 * and that object's data holds the collection's id, title and visibility flag. The info type is
 * Serializable, so the whole object can be placed in a result Intent.
 */
package cn.syvedor.gitchat.features.collect.bean;

import cn.syvedor.gitchat.bean.BaseBean;
import cn.syvedor.gitchat.bean.BaseStatusBean;

import java.io.Serializable;

/**
 * Response wrapper for creating or editing a collection; handed back to the caller under "BEAN".
 */
public class CollectListCreateBean extends BaseBean<CollectListCreateBean.CollectListCreateStatusBean> {

    public static class CollectListCreateStatusBean extends BaseStatusBean {
        private CollectListCreateInfoBean data;

        public CollectListCreateInfoBean getData() {
            return data;
        }

        public static class CollectListCreateInfoBean implements Serializable {
            private String id;
            private String title;
            /**
             * 1 = public.
             */
            private int isOpen;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public int getIsOpen() {
                return isOpen;
            }
        }
    }
}
