/*
 * Models one collection as the server sends it. BaseBean wraps a status object whose data holds
 * the collection's text, cover, flags, owner and star count, plus its entries as
 * CollectListItemBean. Each nested type is Serializable, so the info object can travel whole in a
 * Bundle to the edit screen.
 */
package cn.syvedor.gitchat.features.collect.bean;

import cn.syvedor.gitchat.bean.BaseBean;
import cn.syvedor.gitchat.bean.BaseStatusBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Response wrapper for one collection with its owner and items; also handed to the edit screen.
 */
public class CollectListDetailBean extends BaseBean<CollectListDetailBean.CollectListDetailStatusBean> {

    public static class CollectListDetailStatusBean extends BaseStatusBean {
        private CollectListDetailInfoBean data;

        public CollectListDetailInfoBean getData() {
            return data;
        }

        public static class CollectListDetailInfoBean implements Serializable {
            private String id;
            private String title;
            private String desc;
            private String coverImage;
            /**
             * 0 = private.
             */
            private int isOpen;
            /**
             * isDefault and isMarked are ints like isOpen; this class gives no meaning to their
             * values.
             */
            private int isDefault;
            private int isMarked;
            /**
             * userId is a number, while user holds the owner's display fields; the ids of
             * collections and entries are strings.
             */
            private int userId;
            private UserBean user;
            private int starCount;
            /**
             * Declared as ArrayList, which is Serializable, so the entries travel along when the
             * info object is put in a Bundle.
             */
            private ArrayList<CollectListItemBean> items;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getDesc() {
                return desc;
            }

            public String getCoverImage() {
                return coverImage;
            }

            public int getIsOpen() {
                return isOpen;
            }

            public int getIsDefault() {
                return isDefault;
            }

            public int getIsMarked() {
                return isMarked;
            }

            public int getUserId() {
                return userId;
            }

            public UserBean getUser() {
                return user;
            }

            public int getStarCount() {
                return starCount;
            }

            public ArrayList<CollectListItemBean> getItems() {
                return items;
            }

            /**
             * The owner as shown on the page: only a nickname and an avatar.
             */
            public static class UserBean implements Serializable {
                private String nickname;
                private String avatar;

                public String getNickname() {
                    return nickname;
                }

                public String getAvatar() {
                    return avatar;
                }
            }
        }
    }
}
