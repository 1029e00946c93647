/*
 * Holds one column of an author's list as the server sends it, read through getters only, with the
 * column's author nested as its own small type.
 */
package cn.syvedor.gitchat.features.author.bean;

import java.io.Serializable;

/**
 * One column in an author's column list.
 */
public class AuthorColumnItemBean implements Serializable {
    private String id;
    private String title;
    private String listImage;
    private String price;
    private String linePrice;
    private boolean isOffSale;
    private boolean isPreSale;
    private int subscriptionNum;
    private AuthorBean author;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getListImage() {
        return listImage;
    }

    public String getPrice() {
        return price;
    }

    public String getLinePrice() {
        return linePrice;
    }

    /**
     * The boolean getters put "is" before the field name, which already starts with "is", hence
     * isIsOffSale and isIsPreSale.
     */
    public boolean isIsOffSale() {
        return isOffSale;
    }

    public boolean isIsPreSale() {
        return isPreSale;
    }

    public int getSubscriptionNum() {
        return subscriptionNum;
    }

    public AuthorBean getAuthor() {
        return author;
    }

    /**
     * Not the AuthorBean response wrapper of the liveData package: this static nested type holds
     * just the column author's name and behindName.
     */
    public static class AuthorBean implements Serializable {
        private String name;
        private String behindName;

        public String getName() {
            return name;
        }

        public String getBehindName() {
            return behindName;
        }
    }
}
