/*
 * Models one page of a compilation. BaseBean wraps a status object whose data holds the topic
 * header and the page's topicItems. The header carries text, images, follow state and counts, with
 * followers as FollowedUsersBean. Each item carries an id and a type string that decides what it
 * opens, plus its text and author.
 */
package cn.syvedor.gitchat.features.compilations.bean;

import cn.syvedor.gitchat.bean.BaseBean;
import cn.syvedor.gitchat.bean.BaseStatusBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Response wrapper for one page of a compilation: its header (topic) and a page of its items.
 */
public class NewCollectPageBean extends BaseBean<NewCollectPageBean.NewCollectPageStatusBean> {

    public static class NewCollectPageStatusBean extends BaseStatusBean {
        private NewCollecttPageItemBean data;

        public NewCollecttPageItemBean getData() {
            return data;
        }

        public static class NewCollecttPageItemBean implements Serializable {
            private TopicBean topic;
            private List<TopicItemsBean> topicItems;

            public TopicBean getTopic() {
                return topic;
            }

            public List<TopicItemsBean> getTopicItems() {
                return topicItems;
            }

            public static class TopicBean implements Serializable {
                private String title;
                private String desc;
                private String coverImage;
                private String bgImage;
                /**
                 * followedCount is a separate number, not the size of followedUsers.
                 */
                private int followedCount;
                /**
                 * ArrayList, which is Serializable, so the header stays Serializable together with
                 * its followers.
                 */
                private ArrayList<FollowedUsersBean> followedUsers;
                /**
                 * A boolean read through isIsFollowing, unlike the int flags on collections.
                 */
                private boolean isFollowing;
                /**
                 * Kept apart from topicItems, which holds only the current page of items.
                 */
                private int totalCount;

                public String getTitle() {
                    return title;
                }

                public String getDesc() {
                    return desc;
                }

                public String getCoverImage() {
                    return coverImage;
                }

                public String getBgImage() {
                    return bgImage;
                }

                public int getFollowedCount() {
                    return followedCount;
                }

                public ArrayList<FollowedUsersBean> getFollowedUsers() {
                    return followedUsers;
                }

                public boolean isIsFollowing() {
                    return isFollowing;
                }

                public int getTotalCount() {
                    return totalCount;
                }
            }

            /**
             * type "column" opens the column, anything else the chat.
             */
            public static class TopicItemsBean implements Serializable {
                /**
                 * This id names a column or a chat depending on type, so it is read together with
                 * type.
                 */
                private String id;
                private String type;
                private String title;
                private String desc;
                private String authorName;
                private String authorTitle;

                public String getId() {
                    return id;
                }

                public String getType() {
                    return type;
                }

                public String getTitle() {
                    return title;
                }

                public String getDesc() {
                    return desc;
                }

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
