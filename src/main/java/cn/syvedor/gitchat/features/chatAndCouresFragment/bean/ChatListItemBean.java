/*
 * Holds one home-feed row. A multi-type list adapter reads getItemType to choose the row layout
 * from itemType. Chat cards read the scalar fields, category and author. Collection and video rows
 * share items, and an author row reads authorItems. The class has only getters, so nothing in it
 * changes a field.
 */
package cn.syvedor.gitchat.features.chatAndCouresFragment.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * One row of the home feed: itemType 1 a chat card, 2 a collection row (items), 3 an author row
 * (authorItems), 4 a video row (items).
 */
public class ChatListItemBean implements MultiItemEntity, Serializable {
    private int itemType;
    private String id;
    private String title;
    private String description;
    /**
     * type is kept apart from itemType; only itemType is handed to the adapter for choosing a
     * layout.
     */
    private int type;
    private int state;
    private int yanxuan;
    private float price;
    private int totalReadersNum;
    private ChatTabListItemBean category;
    private AuthorBean author;
    private List<VideoAndCollectItemBean> items;
    private List<AuthorItemBean> authorItems;

    /**
     * Returns itemType unchanged, so a value outside 1 to 4 reaches the adapter as is.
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

    public String getDescription() {
        return description;
    }

    public int getType() {
        return type;
    }

    public int getState() {
        return state;
    }

    public int getYanxuan() {
        return yanxuan;
    }

    public float getPrice() {
        return price;
    }

    public int getTotalReadersNum() {
        return totalReadersNum;
    }

    public ChatTabListItemBean getCategory() {
        return category;
    }

    public AuthorBean getAuthor() {
        return author;
    }

    /**
     * Shared by the collection row and the video row; the cards of an author row are in
     * authorItems instead.
     */
    public List<VideoAndCollectItemBean> getItems() {
        return items;
    }

    public List<AuthorItemBean> getAuthorItems() {
        return authorItems;
    }

    /**
     * Author of a chat card, held as flat name, title and avatar strings; it is a separate type
     * from AuthorItemBean, which the author row uses.
     */
    public static class AuthorBean implements Serializable {
        private String authorName;
        private String authorTitle;
        private String authorAvatar;

        public String getAuthorName() {
            return authorName;
        }

        public String getAuthorTitle() {
            return authorTitle;
        }

        public String getAuthorAvatar() {
            return authorAvatar;
        }
    }
}
