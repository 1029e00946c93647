/*
 * Serializable item for video and collection lists. Its fields are public, so direct writes and
 * the setters change the same state. CollectADAdapter reads getTitle, getLength, getCoverImage and
 * getIsMarked from it, and treats an isMarked of 0 as not collected. Prices are plain ints here,
 * unlike the string prices in other course beans.
 */
package cn.syvedor.gitchat.features.chatAndCouresFragment.bean;

import java.io.Serializable;

public class VideoAndCollectItemBean implements Serializable {

    public String id;
    public String author;
    public String authorTitle;
    public String coverImage;
    public String title;
    public String homePageImg;
    public int isMarked;//是否收藏
    /**
     * CollectADAdapter shows this value as the row's content count.
     */
    public int length;
    public int price;
    public int subscriptionNum;
    public int type;
    public boolean isOffSale; // false 正常   true 下架
    public boolean isAssemble;//是否打包售卖
    public boolean isUpdating;//是否更新 true 正在更新    false 更新完成
    public boolean preSale;//是否是预售课程
    public int offSalePrice;
    public String getAuthor() {
        return author;
    }

    public String getAuthorTitle() {
        return authorTitle;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getHomePageImg() {
        return homePageImg;
    }

    public int getLength() {
        return length;
    }

    public String getId() {
        return id;
    }

    public int getOffSalePrice() {
        return offSalePrice;
    }

    public int getPrice() {
        return price;
    }

    public int getSubscriptionNum() {
        return subscriptionNum;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public boolean isAssemble() {
        return isAssemble;
    }

    public boolean isOffSale() {
        return isOffSale;
    }

    public boolean isPreSale() {
        return preSale;
    }

    /**
     * getIsMarked and getMarked both return isMarked, and setIsMarked and setMarked both write it.
     * A change through either pair is therefore seen through the other.
     */
    public int getIsMarked() {
        return isMarked;
    }

    public boolean isUpdating() {
        return isUpdating;
    }

    public void setIsMarked(int isMarked) {
        this.isMarked = isMarked;
    }

    /**
     * Duplicate accessor of isMarked, returning the same value as getIsMarked.
     */
    public int getMarked() {
        return isMarked;
    }

    public void setAssemble(boolean assemble) {
        isAssemble = assemble;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setAuthorTitle(String authorTitle) {
        this.authorTitle = authorTitle;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setHomePageImg(String homePageImg) {
        this.homePageImg = homePageImg;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setMarked(int isMarked) {
        this.isMarked = isMarked;
    }

    /**
     * Writes the isOffSale field that isOffSale() returns, where true means the item is off sale.
     */
    public void setOffSale(boolean offSale) {
        isOffSale = offSale;
    }

    public void setOffSalePrice(int offSalePrice) {
        this.offSalePrice = offSalePrice;
    }

    public void setPreSale(boolean preSale) {
        this.preSale = preSale;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setSubscriptionNum(int subscriptionNum) {
        this.subscriptionNum = subscriptionNum;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdating(boolean updating) {
        isUpdating = updating;
    }
}
