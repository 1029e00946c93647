/*
 * Holds a server response listing collection entries: BaseBean is parameterized with the nested
 * status bean, whose data field carries an ArrayList of CollectListListInfoBean. Each info bean is
 * a Serializable value object with plain getters and setters and no logic of its own. The
 * six-argument constructor fills only id, title, isOpen, length, coverImage and check. Every other
 * field keeps its Java default until a setter runs.
 */
package cn.syvedor.gitchat.features.collect.bean;

import cn.syvedor.gitchat.bean.BaseBean;
import cn.syvedor.gitchat.bean.BaseStatusBean;

import java.io.Serializable;
import java.util.ArrayList;

public class CollectListListBean extends BaseBean<CollectListListBean.CollectListListStatusBean> {
    public static class CollectListListStatusBean extends BaseStatusBean {

        /**
         * Stays null until setData is called; getData returns it as is, so callers must handle
         * null as well as an empty list.
         */
        private ArrayList<CollectListListInfoBean> data;

        public ArrayList<CollectListListInfoBean> getData() {
            return data;
        }

        public void setData(ArrayList<CollectListListInfoBean> data) {
            this.data = data;
        }

        /**
         * Serializable, so instances can be written with Java serialization, for example as an
         * Intent or Bundle extra.
         */
        public static class CollectListListInfoBean implements Serializable {
            /**
             * Declaring this constructor removes the implicit no-argument one. Fields not passed
             * here keep defaults: isSuper false, isDefaule and isMarked 0, starCount and
             * userNickName null.
             */
            public CollectListListInfoBean(String id, String title, int isOpen, int length,String coverImage,Boolean check) {
                this.id = id;
                this.title = title;
                this.isOpen = isOpen;
                this.coverImage = coverImage;
                this.length = length;
                this.check = check;
            }

            private String id;
            private String title;
            /**
             * Exposed through isSuper() and setSuper(), not a getIsSuper/setIsSuper pair like the
             * int flags.
             */
            private boolean isSuper;
            private int isDefaule;
            private int isMarked;
            private int isOpen;
            /**
             * Kept as a String, not a number, so any arithmetic needs parsing first.
             */
            private String starCount;
            private String coverImage;
            private int length;
            private String userNickName;


            /**
             * A boxed Boolean, so it can be null; getCheck returns null in that case, and unboxing
             * it in a condition throws NullPointerException.
             */
            private Boolean check;

            public Boolean getCheck() {
                return check;
            }

            public void setCheck(Boolean check) {
                this.check = check;
            }

            public String getCoverImage() {
                return coverImage;
            }

            public void setCoverImage(String coverImage) {
                this.coverImage = coverImage;
            }

            public int getLength() {
                return length;
            }

            public void setLength(int length) {
                this.length = length;
            }


            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public boolean isSuper() {
                return isSuper;
            }

            public void setSuper(boolean aSuper) {
                isSuper = aSuper;
            }

            public int getIsDefaule() {
                return isDefaule;
            }

            public void setIsDefaule(int isDefaule) {
                this.isDefaule = isDefaule;
            }

            public int getIsMarked() {
                return isMarked;
            }

            public void setIsMarked(int isMarked) {
                this.isMarked = isMarked;
            }

            public int getIsOpen() {
                return isOpen;
            }

            public void setIsOpen(int isOpen) {
                this.isOpen = isOpen;
            }

            public String getStarCount() {
                return starCount;
            }

            public void setStarCount(String starCount) {
                this.starCount = starCount;
            }

            public String getUserNickName() {
                return userNickName;
            }

            public void setUserNickName(String userNickName) {
                this.userNickName = userNickName;
            }
        }
    }
}
