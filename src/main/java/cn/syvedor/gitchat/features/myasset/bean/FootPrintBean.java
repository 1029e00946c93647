/*
 * Models one page of reading history, where each item is one of several kinds told apart by
 * itemType. Items implement MultiItemEntity, so a multi-type adapter picks each row's layout from
 * getItemType. Each kind fills its own subset of fields, such as topicId for a column topic or
 * bookTopicId for a book, and leaves the others unset.
 */
package cn.syvedor.gitchat.features.myasset.bean;

import cn.syvedor.gitchat.bean.BaseBean;
import cn.syvedor.gitchat.bean.BaseStatusBean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Response wrapper for one page of the reading history (footprints).
 */
public class FootPrintBean extends BaseBean<FootPrintBean.FootPrintStatusBean> {

    public static class FootPrintStatusBean extends BaseStatusBean {
        /**
         * Unset if the answer has no list, so it must be null-checked before paging or display.
         */
        private List<FootPrintItemBean> data;

        public List<FootPrintItemBean> getData() {
            return data;
        }

        /**
         * itemType 1 a chat, 2 a column topic (topicId), 3 a book (bookTopicId).
         */
        public static class FootPrintItemBean implements MultiItemEntity, Serializable {
            /**
             * Read through getItemType; a value that the adapter has no layout for has no row type
             * to use.
             */
            private int itemType;
            private String id;
            private String title;
            private AuthorBean author;
            private String topicId;
            private String topicTitle;
            private String columnTitle;
            private String columnAuthor;
            private String bookTopicId;
            private String authorName;
            /**
             * Price and offSalePrice are doubles, so exact equality checks on money can fail after
             * arithmetic.
             */
            private double price;
            private double offSalePrice;
            /**
             * Decides whether offSalePrice or price applies; the getter is named isIsOffSale.
             */
            private boolean isOffSale;

            /**
             * Required by MultiItemEntity, and the multi-type adapter calls it to choose the view
             * type for this row.
             */
            @Override
            public int getItemType() {
                return itemType;
            }

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public AuthorBean getAuthor() {
                return author;
            }

            public String getTopicId() {
                return topicId;
            }

            public String getTopicTitle() {
                return topicTitle;
            }

            public String getColumnTitle() {
                return columnTitle;
            }

            public String getColumnAuthor() {
                return columnAuthor;
            }

            public String getBookTopicId() {
                return bookTopicId;
            }

            public String getAuthorName() {
                return authorName;
            }

            public double getPrice() {
                return price;
            }

            public double getOffSalePrice() {
                return offSalePrice;
            }

            public boolean isIsOffSale() {
                return isOffSale;
            }

            /**
             * Holds the author's name and title for chat items; author stays null where an item
             * has none.
             */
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
        }
    }
}
