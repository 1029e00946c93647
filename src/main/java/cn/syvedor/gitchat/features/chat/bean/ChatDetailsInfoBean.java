/*
 * Holds the detail data of one course: author, category, description, price, QR code strings,
 * reader counts, a list of same-course readers, state fields and the schedule points. Values are
 * only stored and returned; nothing here validates or derives them. ChatDetailsStatusBean carries
 * an instance as its data, and ChatScheduleAdapter binds the statePointList elements row by row.
 * The class and both nested beans implement Serializable, which Java object serialization needs on
 * the class of every non-transient field as well.
 */
package cn.syvedor.gitchat.features.chat.bean;

import cn.syvedor.gitchat.features.chatAndCouresFragment.bean.ChatTabListItemBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * 直播详情 数据内容
 */

public class ChatDetailsInfoBean implements Serializable {


    /**
     * 作者信息
     */
    private AuthorBean author;
    private String authorUrl;
    /**
     * 类别 标签
     */
    private ChatTabListItemBean category;
    /**
     * communicateThreshold and its date string are stored as given; this class neither parses the
     * date nor compares the two.
     */
    private int communicateThreshold;
    private String communicateThresholdDate;
    /**
     * 课程描述
     */
    private String description;
    /**
     * 课程Id
     */
    private String id;
    /**
     * 是否已收藏
     */
    private int isCollected;
    /**
     * 普通用户二维码
     */
    private String normalQrcode;
    /**
     * 价格
     */
    private float price;
    /**
     * 二维码
     */
    private String qrCode;
    /**
     * 二维码地址
     */
    private String qrUrl;

    /**
     * Stored as float; the setters of readerRate and reader_limit each come as an int and a float
     * overload, and the compiler picks one by the argument's static type.
     */
    private float readerRate;
    private float reader_limit;
    /**
     * 读者数量
     */
    private int readersNum;
    /**
     * 同一课程的读者列表
     */
    private ArrayList<ChatReadersBean> sameChatReaders;

    /**
     * 课程标签
     */
    private String signal;
    /**
     * 课程状态
     */
    private int state;
    /**
     * 课程状态中文展示标签
     */
    private String stateCN;
    /**
     * 状态解析
     */
    private String stateCNParse;
    /**
     * 课程安排情况
     */
    private List<StatePointListBean> statePointList;
    /**
     * 是否已订阅
     */
    private Boolean isSubscribed;
    /**
     * 课程名称
     */
    private String title;
    /**
     * 课程类别
     */
    private int type;
    /**
     * VIP用户二维码
     */
    private String vipQrcode;
    /**
     * 严选
     */
    private int yanxuan;

    /**
     * The getters below copy nothing: getSameChatReaders and getStatePointList return the stored
     * list itself, so changes made through it show in this bean.
     */
    public AuthorBean getAuthor() {
        return author;
    }

    public String getAuthorUrl() {
        return authorUrl;
    }

    public ChatTabListItemBean getCategory() {
        return category;
    }

    public int getCommunicateThreshold() {
        return communicateThreshold;
    }

    public String getCommunicateThresholdDate() {
        return communicateThresholdDate;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the raw int; this class gives no meaning to particular values.
     */
    public int getIsCollected() {
        return isCollected;
    }

    public String getNormalQrcode() {
        return normalQrcode;
    }

    public float getPrice() {
        return price;
    }

    public String getQrCode() {
        return qrCode;
    }

    public String getQrUrl() {
        return qrUrl;
    }

    public float getReaderRate() {
        return readerRate;
    }
    public float getReader_limit(){
        return reader_limit;
    }

    public int getReadersNum() {
        return readersNum;
    }

    public ArrayList<ChatReadersBean> getSameChatReaders() {
        return sameChatReaders;
    }

    /**
     * Second spelling of the same accessor: getSameChatreaders and setSameChatreaders read and
     * write the same sameChatReaders field as the camel-case pair.
     */
    public ArrayList<ChatReadersBean> getSameChatreaders() {
        return sameChatReaders;
    }

    public String getSignal() {
        return signal;
    }

    /**
     * Course state as an int, with stateCN and stateCNParse as separate strings; the three are set
     * independently, and nothing here keeps them in agreement.
     */
    public int getState() {
        return state;
    }

    public String getStateCN() {
        return stateCN;
    }

    public String getStateCNParse() {
        return stateCNParse;
    }

    public List<StatePointListBean> getStatePointList() {
        return statePointList;
    }

    /**
     * Returns the boxed Boolean, which is null when never set; unboxing a null into boolean throws
     * NullPointerException, so a caller needs a null check first.
     */
    public Boolean getSubscribed() {
        return isSubscribed;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getVipQrcode() {
        return vipQrcode;
    }

    public int getYanxuan() {
        return yanxuan;
    }

    public void setAuthor(AuthorBean author) {
        this.author = author;
    }

    public void setAuthorUrl(String authorUrl) {
        this.authorUrl = authorUrl;
    }

    public void setCategory(ChatTabListItemBean category) {
        this.category = category;
    }

    public void setCommunicateThreshold(int communicateThreshold) {
        this.communicateThreshold = communicateThreshold;
    }

    public void setCommunicateThresholdDate(String communicateThresholdDate) {
        this.communicateThresholdDate = communicateThresholdDate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsCollected(int isCollected) {
        this.isCollected = isCollected;
    }

    public void setNormalQrcode(String normalQrcode) {
        this.normalQrcode = normalQrcode;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setQrUrl(String qrUrl) {
        this.qrUrl = qrUrl;
    }

    /**
     * int overload: the value widens to float, so setReaderRate(3) stores 3.0f.
     */
    public void setReaderRate(int readerRate) {
        this.readerRate = readerRate;
    }
    /**
     * int overload: setReader_limit(100) stores 100.0f.
     */
    public void setReader_limit(int reader_limit){
        this.reader_limit = reader_limit;
    }

    public void setReadersNum(int readersNum) {
        this.readersNum = readersNum;
    }

    /**
     * Stores the list reference as given; null is accepted and is later returned by both getters.
     */
    public void setSameChatReaders(ArrayList<ChatReadersBean> sameChatReaders) {
        this.sameChatReaders = sameChatReaders;
    }

    public void setSameChatreaders(ArrayList<ChatReadersBean> sameChatreaders) {
        this.sameChatReaders = sameChatreaders;
    }

    public void setSignal(String signal) {
        this.signal = signal;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStateCN(String stateCN) {
        this.stateCN = stateCN;
    }

    public void setStateCNParse(String stateCNParse) {
        this.stateCNParse = stateCNParse;
    }

    /**
     * ChatScheduleAdapter's constructor calls size() on the list it receives, so a null stored
     * here must be handled before this list is passed to it.
     */
    public void setStatePointList(List<StatePointListBean> statePointList) {
        this.statePointList = statePointList;
    }

    /**
     * Accepts null, which getSubscribed then returns as is.
     */
    public void setSubscribed(Boolean subscribed) {
        isSubscribed = subscribed;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVipQrcode(String vipQrcode) {
        this.vipQrcode = vipQrcode;
    }

    public void setYanxuan(int yanxuan) {
        this.yanxuan = yanxuan;
    }

    /**
     * Float overload: a call like setReaderRate(2.5f) picks this one and keeps the fraction, while
     * an int argument picks the int version above.
     */
    public void setReaderRate(float readerRate) {
        this.readerRate = readerRate;
    }

    public void setReader_limit(float reader_limit) {
        this.reader_limit = reader_limit;
    }



    /**
     * 课程进度
     */
    public static class StatePointListBean implements Serializable{
        /**
         * One schedule point. ChatScheduleAdapter reads stateCN, pointTime and description for
         * each row; state is stored but not read by that adapter, and pointTime is a string shown
         * without parsing.
         */
        private String description;
        private String pointTime;
        private int state;
        private String stateCN;

        public String getDescription() {
            return description;
        }

        public String getPointTime() {
            return pointTime;
        }

        public int getState() {
            return state;
        }

        public String getStateCN() {
            return stateCN;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setPointTime(String pointTime) {
            this.pointTime = pointTime;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setStateCN(String stateCN) {
            this.stateCN = stateCN;
        }
    }


    /**
     * 作者信息
     */
    public static class AuthorBean implements Serializable {
        /**
         * Author data for the detail view, reached through getAuthor(); every field is stored and
         * returned as given, and ratingScore is a float with no range enforced here.
         */
        private String authorBackground;
        private String authorId;
        private String authorName;
        /**
         * 职称
         */
        private String authorTitle;
        /**
         * 是否已关注
         */
        private boolean isFollowed;
        /**
         * 评分
         */
        private float ratingScore;
        private String thumbImage;

        public String getAuthorBackground() {
            return authorBackground;
        }

        public String getAuthorId() {
            return authorId;
        }

        public String getAuthorName() {
            return authorName;
        }

        public String getAuthorTitle() {
            return authorTitle;
        }

        public float getRatingScore() {
            return ratingScore;
        }

        public String getThumbImage() {
            return thumbImage;
        }

        /**
         * The boolean getter uses the is prefix and the setter is setFollowed, so bean tooling
         * sees a property named followed, while the field is named isFollowed.
         */
        public boolean isFollowed() {
            return isFollowed;
        }

        public void setAuthorBackground(String authorBackground) {
            this.authorBackground = authorBackground;
        }

        public void setAuthorId(String authorId) {
            this.authorId = authorId;
        }

        public void setAuthorName(String authorName) {
            this.authorName = authorName;
        }

        public void setAuthorTitle(String authorTitle) {
            this.authorTitle = authorTitle;
        }

        public void setFollowed(boolean followed) {
            isFollowed = followed;
        }

        public void setRatingScore(float ratingScore) {
            this.ratingScore = ratingScore;
        }

        public void setThumbImage(String thumbImage) {
            this.thumbImage = thumbImage;
        }
    }


}
