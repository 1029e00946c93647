/*
 * Models the answer for one column: the status bean carries a single info bean with price, sale
 * and subscription flags, counts, tags and a nested author. Each nested type is Serializable, so
 * the info bean can travel between screens as one object. No field here has a setter, so values
 * come only from deserialization and stay at Java defaults (null, 0, false) when absent.
 */
package cn.syvedor.gitchat.features.courseDetails.bean;

import cn.syvedor.gitchat.bean.BaseBean;
import cn.syvedor.gitchat.bean.BaseStatusBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Response wrapper for the details of one column; the info bean is also handed to checkout.
 */
public class ColumnDetailBean extends BaseBean<ColumnDetailBean.ColumnDetailStatusBean> {

    public static class ColumnDetailStatusBean extends BaseStatusBean {
        /**
         * Null when the answer carries no column, so callers check it before reading any field.
         */
        private ColumnDetailInfoBean data;

        public ColumnDetailInfoBean getData() {
            return data;
        }

        public static class ColumnDetailInfoBean implements Serializable {
            private String id;
            private String title;
            private String desc;
            private String detailImage;
            private String shareDesc;
            private String category;
            /**
             * Both prices are doubles that read 0.0 when absent, the same value a free column has,
             * so a missing price and a zero price look alike here.
             */
            private double price;
            private double linePrice;
            /**
             * The three flags default to false, so a column whose answer omits them reads as on
             * sale, not pre-sale and not subscribed.
             */
            private boolean isOffSale;
            private boolean isPreSale;
            private boolean isSubscribed;
            private int subscriptionNum;
            private int topicTotalNum;
            /**
             * Tag names; the column page reads them as strings.
             */
            private ArrayList<String> tags;
            private AuthorBean author;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getDesc() {
                return desc;
            }

            public String getDetailImage() {
                return detailImage;
            }

            public String getShareDesc() {
                return shareDesc;
            }

            public String getCategory() {
                return category;
            }

            public double getPrice() {
                return price;
            }

            public double getLinePrice() {
                return linePrice;
            }

            /**
             * The getters keep the field's own prefix, giving isIsOffSale rather than isOffSale,
             * so callers must use these exact names.
             */
            public boolean isIsOffSale() {
                return isOffSale;
            }

            public boolean isIsPreSale() {
                return isPreSale;
            }

            public boolean isIsSubscribed() {
                return isSubscribed;
            }

            public int getSubscriptionNum() {
                return subscriptionNum;
            }

            public int getTopicTotalNum() {
                return topicTotalNum;
            }

            /**
             * Returned as List<?> though it holds strings, so a caller gets Object elements and
             * casts each one or calls toString on it.
             */
            public List<?> getTags() {
                return tags;
            }

            public AuthorBean getAuthor() {
                return author;
            }

            /**
             * Also Serializable, since serializing the info bean walks into its author, and a
             * member that is not serializable would make that fail.
             */
            public static class AuthorBean implements Serializable {
                private String id;
                private String name;
                private String title;
                private String avatar;
                private String background;
                private String authorUrl;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getTitle() {
                    return title;
                }

                public String getAvatar() {
                    return avatar;
                }

                public String getBackground() {
                    return background;
                }

                public String getAuthorUrl() {
                    return authorUrl;
                }
            }
        }
    }
}
