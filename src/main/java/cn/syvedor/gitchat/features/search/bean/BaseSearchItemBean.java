/*
 * Carries a search hit of any of the four kinds in one flat class, so a single adapter list can
 * mix them. Each kind fills only its own fields and leaves the rest null, zero or false. The row
 * type is not read from the answer. It is set afterwards through setMItemType and handed to the
 * multi-type adapter through getItemType. Follow state is the only value a screen can change after
 * loading.
 */
package cn.syvedor.gitchat.features.search.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * One search result: a chat, a column, a user or a collection, each using its own fields. The
 * row type (0 chat, 1 column, 2 user, 3 collection) is set by the screen that merges the groups.
 */
public class BaseSearchItemBean implements MultiItemEntity, Serializable {
    /**
     * Stays 0, the chat row type, until it is set, so an item whose type is never set shows as a
     * chat.
     */
    private int mItemType;
    private String id;
    private String title;
    private String desc;
    private String author;
    private String authorName;
    private String columnId;
    private String columnTitle;
    private String homePageImg;
    /**
     * Null when the answer has no topics, so readers must check before iterating.
     */
    private List<TopicsBean> topics;
    private String converImage;
    private int itemCount;
    private String customerName;
    private String nickname;
    private String avatar;
    private String customerUrl;
    private int isAuthor;
    private int columnNum;
    private int topicNum;
    private boolean isVip;
    private boolean isFollowed;

    @Override
    public int getItemType() {
        return mItemType;
    }

    /**
     * Must be called before the item reaches the adapter, since getItemType decides which row
     * layout it gets.
     */
    public void setMItemType(int itemType) {
        mItemType = itemType;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getAuthor() {
        return author;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getColumnId() {
        return columnId;
    }

    public String getColumnTitle() {
        return columnTitle;
    }

    public String getHomePageImg() {
        return homePageImg;
    }

    public List<TopicsBean> getTopics() {
        return topics;
    }

    public String getConverImage() {
        return converImage;
    }

    public int getItemCount() {
        return itemCount;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCustomerUrl() {
        return customerUrl;
    }

    public int getIsAuthor() {
        return isAuthor;
    }

    public int getColumnNum() {
        return columnNum;
    }

    public int getTopicNum() {
        return topicNum;
    }

    public boolean isVip() {
        return isVip;
    }

    public boolean isFollowed() {
        return isFollowed;
    }

    /**
     * Lets a screen flip the follow mark locally after a follow or unfollow, without loading the
     * results again.
     */
    public void setFollowed(boolean followed) {
        isFollowed = followed;
    }

    public static class TopicsBean implements Serializable {
        /**
         * Each topic carries only an id and a title. Either stays null when the answer lacks it.
         */
        private String topicId;
        private String topicTitle;

        public String getTopicId() {
            return topicId;
        }

        public String getTopicTitle() {
            return topicTitle;
        }
    }
}
