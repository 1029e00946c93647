/*
 * Models the list of bought columns. The status bean holds a list of items, each item wraps one
 * column bean, and that column carries its cover, read rate, author name and title, and the topic
 * reached. Every level is Serializable and read-only, filled only by deserialization.
 */
package cn.syvedor.gitchat.features.homefragment.bean;

import cn.syvedor.gitchat.bean.BaseBean;
import cn.syvedor.gitchat.bean.BaseStatusBean;

import java.io.Serializable;
import java.util.List;

/**
 * Response wrapper for the columns the user bought, with where they stopped reading.
 */
public class ColumnOrderRecordListBean extends BaseBean<ColumnOrderRecordListBean.ColumnOrderRecordListStatusBean> {

    public static class ColumnOrderRecordListStatusBean extends BaseStatusBean {
        /**
         * Null when the answer has no list, so callers check it before iterating; an empty list
         * simply yields no rows.
         */
        private List<ColumnOrderRecordListInfoBean> data;

        public List<ColumnOrderRecordListInfoBean> getData() {
            return data;
        }

        public static class ColumnOrderRecordListInfoBean implements Serializable {
            /**
             * Each item adds one level of nesting, so a column is read as item.getColumn(), which
             * may itself be null.
             */
            private ColumnBean column;

            public ColumnBean getColumn() {
                return column;
            }

            /**
             * rate is the read share in percent; current_topic is null before the first read.
             */
            public static class ColumnBean implements Serializable {
                private String id;
                private String title;
                private String listImage;
                /**
                 * Held as an int, so it reads 0 both for an unread column and for one whose answer
                 * omits the rate.
                 */
                private int rate;
                private AuthorBean author;
                private CurrentTopicBean current_topic;

                public String getId() {
                    return id;
                }

                public String getTitle() {
                    return title;
                }

                public String getListImage() {
                    return listImage;
                }

                public int getRate() {
                    return rate;
                }

                public AuthorBean getAuthor() {
                    return author;
                }

                /**
                 * Keeps the field's underscore in its name; callers need a null check here before
                 * reading the topic's id or title.
                 */
                public CurrentTopicBean getCurrent_topic() {
                    return current_topic;
                }

                public static class AuthorBean implements Serializable {
                    private String name;
                    private String title;

                    public String getName() {
                        return name;
                    }

                    public String getTitle() {
                        return title;
                    }
                }

                public static class CurrentTopicBean implements Serializable {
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
    }
}
