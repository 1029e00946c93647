/*
 * Carries the introduction of one video course: author, descriptions in three forms, images,
 * prices, sale and subscription state, tags and topic count. Every field is public and paired with
 * getters and setters that read or write it directly, so the bean holds exactly what was put into
 * it and derives nothing. Because it is Serializable, the whole object, including its author and
 * tag list, can be written in one piece, and that works only if those referenced objects are
 * serializable at the moment of writing.
 */
package cn.syvedor.gitchat.features.videoClass;

import cn.syvedor.gitchat.features.chatAndCouresFragment.bean.AuthorItemBean;

import java.io.Serializable;
import java.util.List;

/*
 **********************************************************************
 *@Description 视频课程简介 bean
 **********************************************************************
 */
public class  VideoDetailsInfoBean implements Serializable {
    /**
     * Java serialization of this bean throws NotSerializableException if the author object's class
     * does not implement Serializable.
     */
    public AuthorItemBean author; //作者信息
    public String id; //ID
    /**
     * Type and status are plain ints that get no meaning here.
     */
    public int type; //类型
    public String category; //分类
    /**
     * The three description fields are independent; none is converted from another in this class.
     */
    public String desc; //描述
    public String descHtml; //描述(HTML)
    public String descText;//描述(纯文本)
    public String detailImage; //详情页面图片
    public boolean isCompleted; //课程是否完结
    public boolean isOffSale; //是否下架
    public boolean isSubscribed; //是否已订阅
    public boolean isUpdating; //是否更新中
    /**
     * Prices and the VIP discount are kept as strings, so any formatting or arithmetic happens
     * wherever they are used.
     */
    public String linePrice ;//划线价格
    public String listImage; //列表页面图片
    public String price ;//价格
    public String shareDesc; //分享描述
    public int status; //状态
    public int subscriptionNum; //订阅数
    /**
     * The tag list is stored and returned by reference, so a caller that changes the returned list
     * changes this bean.
     */
    public List<String> tags ;//标签
    public String title; //标题
    /**
     * The topic total is a stored count, not computed from any topic list.
     */
    public int topicTotalNum; //话题总数
    public String vipDiscount; //会员折扣
    public int index;//索引
    /**
     * With no declared serialVersionUID, the JVM computes one from the class structure, so adding
     * or removing fields breaks reading instances serialized earlier.
     */
    public int resId;//资源ID

    public AuthorItemBean getAuthor() {
        return author;
    }

    public String getCategory() {
        return category;
    }

    public String getDesc() {
        return desc;
    }

    public String getDescHtml() {
        return descHtml;
    }

    public String getDescText() {
        return descText;
    }

    public String getDetailImage() {
        return detailImage;
    }

    public String getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public String getLinePrice() {
        return linePrice;
    }

    public String getListImage() {
        return listImage;
    }

    public String getPrice() {
        return price;
    }

    public int getResId() {
        return resId;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public int getStatus() {
        return status;
    }

    public int getSubscriptionNum() {
        return subscriptionNum;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }

    public int getTopicTotalNum() {
        return topicTotalNum;
    }

    public int getType() {
        return type;
    }

    public String getVipDiscount() {
        return vipDiscount;
    }

    public boolean isCompleted() {
        return isCompleted;
    }

    public boolean isOffSale() {
        return isOffSale;
    }

    public boolean isSubscribed() {
        return isSubscribed;
    }

    public boolean isUpdating() {
        return isUpdating;
    }

    public void setAuthor(AuthorItemBean author) {
        this.author = author;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Boolean setters drop the is prefix: setCompleted, setOffSale, setSubscribed and setUpdating
     * write isCompleted, isOffSale, isSubscribed and isUpdating.
     */
    public void setCompleted(boolean completed) {
        isCompleted = completed;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDescHtml(String descHtml) {
        this.descHtml = descHtml;
    }

    public void setDescText(String descText) {
        this.descText = descText;
    }

    public void setDetailImage(String detailImage) {
        this.detailImage = detailImage;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLinePrice(String linePrice) {
        this.linePrice = linePrice;
    }

    public void setListImage(String listImage) {
        this.listImage = listImage;
    }

    public void setOffSale(boolean offSale) {
        isOffSale = offSale;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubscribed(boolean subscribed) {
        isSubscribed = subscribed;
    }

    public void setSubscriptionNum(int subscriptionNum) {
        this.subscriptionNum = subscriptionNum;
    }

    /**
     * No copy is made and null is accepted, so getTags may return null.
     */
    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopicTotalNum(int topicTotalNum) {
        this.topicTotalNum = topicTotalNum;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdating(boolean updating) {
        isUpdating = updating;
    }

    public void setVipDiscount(String vipDiscount) {
        this.vipDiscount = vipDiscount;
    }
}
