/*
 * Holds the parsed reply for one topic within a column, nested three levels deep. ColumnTopicBean
 * fixes BaseBean's type parameter to ColumnTopicStatusBean, that status bean carries one
 * ColumnTopicInfoBean as data, and the info bean bundles the column detail type from courseDetails
 * with per-user flags, counts and one TopicBean. Every class only stores fields behind accessors
 * with no validation, so unset ints read as 0, booleans as false and references as null at any
 * level of the chain.
 */
package cn.syvedor.gitchat.features.learning.bean;

import cn.syvedor.gitchat.bean.BaseBean;
import cn.syvedor.gitchat.bean.BaseStatusBean;
import cn.syvedor.gitchat.features.courseDetails.bean.ColumnDetailBean;

import java.io.Serializable;

public class ColumnTopicBean extends BaseBean<ColumnTopicBean.ColumnTopicStatusBean> {

    /**
     * Adds only the data payload to whatever BaseStatusBean supplies; getData returns null until
     * setData runs.
     */
    public static class ColumnTopicStatusBean extends BaseStatusBean {
        private ColumnTopicInfoBean data;

        public ColumnTopicInfoBean getData() {
            return data;
        }

        public void setData(ColumnTopicInfoBean data) {
            this.data = data;
        }

        /**
         * Java serialization of this object also writes column and topic, so both referenced types
         * must be serializable whenever those fields are non-null, or writing throws
         * NotSerializableException.
         */
        public static class ColumnTopicInfoBean implements Serializable {

            private ColumnDetailBean.ColumnDetailStatusBean.ColumnDetailInfoBean column;
            private int discussCount;
            /**
             * Accessors come in two naming styles: isCollected/setCollected expose a JavaBeans
             * property called collected, while isIsSubscribed/setIsSubscribed expose one called
             * isSubscribed, so tools that map by accessor name see different keys.
             */
            private boolean isCollected;
            private boolean isSubscribed;
            /**
             * Plain int with no range check here; 0 when never set.
             */
            private int rate;
            private TopicBean topic;

            public ColumnDetailBean.ColumnDetailStatusBean.ColumnDetailInfoBean getColumn() {
                return column;
            }

            public void setColumn(ColumnDetailBean.ColumnDetailStatusBean.ColumnDetailInfoBean column) {
                this.column = column;
            }

            public int getDiscussCount() {
                return discussCount;
            }

            public void setDiscussCount(int discussCount) {
                this.discussCount = discussCount;
            }

            public boolean isIsSubscribed() {
                return isSubscribed;
            }

            public void setIsSubscribed(boolean isSubscribed) {
                this.isSubscribed = isSubscribed;
            }

            public int getRate() {
                return rate;
            }

            public void setRate(int rate) {
                this.rate = rate;
            }

            public TopicBean getTopic() {
                return topic;
            }

            public void setTopic(TopicBean topic) {
                this.topic = topic;
            }

            public boolean isCollected() {
                return isCollected;
            }

            public void setCollected(boolean collected) {
                isCollected = collected;
            }

            public static class TopicBean implements Serializable {

                private String columnId;
                /**
                 * Kept as the raw String, so no date parsing or format check happens in this
                 * class.
                 */
                private String createdAt;
                private int favNum;
                private String id;
                /**
                 * These three flags use the isIs accessor style, giving JavaBeans properties named
                 * isCompleted, isCurrent and isFreeRead.
                 */
                private boolean isCompleted;
                private boolean isCurrent;
                private boolean isFreeRead;
                /**
                 * Stored as given with no check; reads 0 both when absent and when sent as 0.
                 */
                private int status;
                private String title;

                public String getColumnId() {
                    return columnId;
                }

                public void setColumnId(String columnId) {
                    this.columnId = columnId;
                }

                public String getCreatedAt() {
                    return createdAt;
                }

                public void setCreatedAt(String createdAt) {
                    this.createdAt = createdAt;
                }

                public int getFavNum() {
                    return favNum;
                }

                public void setFavNum(int favNum) {
                    this.favNum = favNum;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public boolean isIsCompleted() {
                    return isCompleted;
                }

                public void setIsCompleted(boolean isCompleted) {
                    this.isCompleted = isCompleted;
                }

                public boolean isIsCurrent() {
                    return isCurrent;
                }

                public void setIsCurrent(boolean isCurrent) {
                    this.isCurrent = isCurrent;
                }

                public boolean isIsFreeRead() {
                    return isFreeRead;
                }

                public void setIsFreeRead(boolean isFreeRead) {
                    this.isFreeRead = isFreeRead;
                }

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }
            }
        }
    }
}
