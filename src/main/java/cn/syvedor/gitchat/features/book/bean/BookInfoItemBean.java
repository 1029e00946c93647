package cn.syvedor.gitchat.features.book.bean;

import java.io.Serializable;

/**
 * Serializable book record holding BookItemBean's fields plus isSubscribed, with plain accessors
 * and no logic. Being Serializable lets NeedBuyBookActivity put it into a Bundle for the payment
 * screen. It is also the single data item of BookInfoStatueBean.
 */
public class BookInfoItemBean implements Serializable {
    private String id;
    private String title;
    /**
     * NeedBuyBookActivity sets only price, id and title, with price parsed from a string.
     * offSalePrice, isOffSale, readNum and isSubscribed then keep their defaults of 0 or false,
     * and homePageImg and authorName stay null.
     */
    private double price;
    private double offSalePrice;
    private boolean isOffSale;
    private String homePageImg;
    private int readNum;
    private String authorName;
    private boolean isSubscribed;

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

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getOffSalePrice() {
        return offSalePrice;
    }

    public void setOffSalePrice(double offSalePrice) {
        this.offSalePrice = offSalePrice;
    }

    /**
     * Boolean flags use the isIs/setIs accessor prefix, as in isIsOffSale and setIsSubscribed.
     */
    public boolean isIsOffSale() {
        return isOffSale;
    }

    public void setIsOffSale(boolean isOffSale) {
        this.isOffSale = isOffSale;
    }

    public String getHomePageImg() {
        return homePageImg;
    }

    public void setHomePageImg(String homePageImg) {
        this.homePageImg = homePageImg;
    }

    public int getReadNum() {
        return readNum;
    }

    public void setReadNum(int readNum) {
        this.readNum = readNum;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public boolean isIsSubscribed() {
        return isSubscribed;
    }

    public void setIsSubscribed(boolean isSubscribed) {
        this.isSubscribed = isSubscribed;
    }
}
