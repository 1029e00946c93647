/*
 * Holds a column's topic list response in nested serializable classes. ColumnTopicsBean wraps a
 * status object through BaseBean's type parameter, and that object carries one info object. The
 * info object holds the list of topics, plus separate current, previous and next topics and an int
 * rate. The classes here only store and return values and nothing checks or links them, so any
 * field can be null, zero or false when absent. Because each nested class implements Serializable,
 * the whole tree can go through Java serialization, and any field added must be serializable too.
 */
package cn.syvedor.gitchat.features.courseDetails.bean;

import cn.syvedor.gitchat.bean.BaseBean;
import cn.syvedor.gitchat.bean.BaseStatusBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Adds no members; the payload type comes only from the generic argument.
 */
public class ColumnTopicsBean extends BaseBean<ColumnTopicsBean.ColumnTopicsStatusBean> implements Serializable {

    public static class ColumnTopicsStatusBean extends BaseStatusBean implements Serializable {

        /**
         * Null until setData runs, so callers must check it before reading the topics.
         */
        private ColumnTopicsInfoBean data;

        public ColumnTopicsInfoBean getData() {
            return data;
        }

        public void setData(ColumnTopicsInfoBean data) {
            this.data = data;
        }

        public static class ColumnTopicsInfoBean implements Serializable {
            /**
             * Nothing keeps these three topics consistent with the entries in topics or with their
             * isCurrent flags.
             */
            private TopicsBean currentTopic;
            private TopicsBean nextTopic;
            private TopicsBean preTopic;
            private int rate;
            /**
             * getTopics hands out this same list, not a copy, so a change made by one caller is
             * seen by every other holder of this object.
             */
            private ArrayList<TopicsBean> topics;

            public TopicsBean getCurrentTopic() {
                return currentTopic;
            }

            public TopicsBean getNextTopic() {
                return nextTopic;
            }

            public TopicsBean getPreTopic() {
                return preTopic;
            }

            public int getRate() {
                return rate;
            }

            public ArrayList<TopicsBean> getTopics() {
                return topics;
            }

            public void setCurrentTopic(TopicsBean currentTopic) {
                this.currentTopic = currentTopic;
            }

            public void setNextTopic(TopicsBean nextTopic) {
                this.nextTopic = nextTopic;
            }

            public void setPreTopic(TopicsBean preTopic) {
                this.preTopic = preTopic;
            }

            public void setRate(int rate) {
                this.rate = rate;
            }

            public void setTopics(ArrayList<TopicsBean> topics) {
                this.topics = topics;
            }
            /**
             * One topic entry. CouresListNewAdapter reads its title and its completed, read,
             * current and free-read flags to draw a row.
             */
            public static class TopicsBean implements Serializable {
                private String columnId;
                private int favNum;
                private String id;
                private int index;
                private boolean isCompleted;
                private boolean isCurrent;
                private boolean isFreeRead;
                private boolean isReaded;
                /**
                 * status is an int kept beside the boolean flags; the adapter picks its label from
                 * the flags, not from this value.
                 */
                private int status;
                private String title;

                public String getColumnId() { return columnId; }

                public int getFavNum() { return favNum; }

                public String getId() { return id; }

                public int getIndex() { return index; }

                public int getStatus() { return status; }

                public String getTitle() { return title; }

                public boolean isIsCompleted() { return isCompleted; }

                public boolean isIsCurrent() { return isCurrent; }

                public boolean isIsFreeRead() { return isFreeRead; }

                public boolean isReaded() { return isReaded; }

                public void setColumnId(String columnId) { this.columnId = columnId; }

                public void setFavNum(int favNum) { this.favNum = favNum; }

                public void setId(String id) { this.id = id; }

                public void setIndex(int index) { this.index = index; }

                public void setIsCompleted(boolean isCompleted) { this.isCompleted = isCompleted; }

                public void setIsCurrent(boolean isCurrent) { this.isCurrent = isCurrent; }

                public void setIsFreeRead(boolean isFreeRead) { this.isFreeRead = isFreeRead; }

                public void setReaded(boolean readed) { isReaded = readed; }

                public void setStatus(int status) { this.status = status; }

                public void setTitle(String title) { this.title = title; }
            }

        }

    }
}
