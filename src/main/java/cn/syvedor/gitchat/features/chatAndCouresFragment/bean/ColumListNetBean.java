/*
 * Models the answer for one page of columns in a group. BaseBean wraps a status object, and that
 * object's data holds the columns of the page. Each column has its text, price strings, sale
 * flags, subscriber count and author. The nested types are Serializable, so a column can be put
 * whole into a Bundle or Intent extra.
 */
package cn.syvedor.gitchat.features.chatAndCouresFragment.bean;

import cn.syvedor.gitchat.bean.BaseBean;
import cn.syvedor.gitchat.bean.BaseStatusBean;

import java.io.Serializable;
import java.util.List;

/**
 * Response wrapper for one page of columns of a group.
 */
public class ColumListNetBean extends BaseBean<ColumListNetBean.ColumListNetStatusBean> {

    /**
     * Adds the column list to the status fields that BaseStatusBean already holds.
     */
    public static class ColumListNetStatusBean extends BaseStatusBean {
        private List<ColumBean> data;

        public List<ColumBean> getData() {
            return data;
        }

        public static class ColumBean implements Serializable {
            private String id;
            private String title;
            private String listImage;
            /**
             * price and linePrice are kept as strings, so they reach the screen exactly as sent,
             * with no number formatting here.
             */
            private String price;
            private String linePrice;
            private boolean isOffSale;
            private boolean isPreSale;
            private int subscriptionNum;
            private AuthorBean author;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getListImage() {
                return listImage;
            }

            public String getPrice() {
                return price;
            }

            public String getLinePrice() {
                return linePrice;
            }

            /**
             * The getters repeat the Is of the field names, as isIsOffSale and isIsPreSale;
             * callers use these exact names.
             */
            public boolean isIsOffSale() {
                return isOffSale;
            }

            public boolean isIsPreSale() {
                return isPreSale;
            }

            public int getSubscriptionNum() {
                return subscriptionNum;
            }

            public AuthorBean getAuthor() {
                return author;
            }

            /**
             * A column's author carries only a name and a title, unlike the chat card author,
             * which also has an avatar.
             */
            public static class AuthorBean implements Serializable {
                private String authorName;
                private String authorTitle;

                public String getAuthorName() {
                    return authorName;
                }

                public String getAuthorTitle() {
                    return authorTitle;
                }
            }
        }
    }
}
