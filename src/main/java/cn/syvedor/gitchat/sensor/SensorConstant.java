/*
 * Holds the string names and property keys for analytics events: paid video-column orders, column
 * page views, column article page views and login triggers. Each event has one SENSOR_NAME
 * constant and SENSOR_VAR keys for its properties. Keys such as "course_name", "price" and
 * "Chat_ispay" appear under several events as separate constants with equal values, so changing
 * one leaves the others as they are. The login event differs from the rest because its values are
 * fixed too.
 */
package cn.syvedor.gitchat.sensor;

/**
 * Holds only static final strings and is never instantiated in this class, so callers use the
 * constants directly.
 */
public class SensorConstant {

    /**
     * --------------- 成功购买支付 ---------------------
     */
    public static final String SENSOR_NAME_order_submit_video_column = "order_submit_video_column";

    //视频课专栏名称
    public static final String SENSOR_VAR_order_submit_video_column_course_name = "course_name";
    //视频课专栏价格
    public static final String SENSOR_VAR_order_submit_video_column_price = "price";

    /**
     * ------------ 专栏页面浏览 -----------------
     */
    //专栏页面浏览
    public static final String SENSOR_NAME_COLUMN_PAGEVIEW = "video_column_pageview";

    //专栏名称
    public static final String SENSOR_VAR_COLUMN_PAGEVIEW_course_name = "course_name";
    //专栏ID
    public static final String SENSOR_VAR_COLUMN_PAGEVIEW_courseID = "courseID";
    //专栏作者
    public static final String SENSOR_VAR_COLUMN_PAGEVIEW_author_name = "author_name";
    //是否购买
    public static final String SENSOR_VAR_COLUMN_PAGEVIEW_Chat_ispay = "Chat_ispay";
    //页面入口来源
    public static final String SENSOR_VAR_COLUMN_PAGEVIEW_course_entrance = "course_entrance";
    // 专栏价格
    public static final String SENSOR_VAR_COLUMN_PAGEVIEW_price = "price";


    /**
     * ------------ 节点页面浏览 -----------------
     */
    public static final String SENSOR_NAME_video_column_article_pageview="video_column_article_pageview";
    // 专栏名称
    public static final String SENSOR_VAR_video_column_article_pageview_course_name = "course_name";
    //是否购买
    public static final String SENSOR_VAR_video_column_article_pageview_Chat_ispay = "Chat_ispay";

    /**
     * ------------ 登录事件方式埋点 -----------------
     */
    public static final String SENSOR_NAME_login_trigger = "login_trigger";
    /**
     * Property key under which one of the login trigger labels below is sent with the
     * login_trigger event.
     */
    public static final String SENSOR_VAR_login_trigger_type = "login_trigger_type";
    /**
     * These labels are sent as values, not keys, so editing the Chinese text changes the data
     * recorded from then on.
     */
    public static final String SENSOR_VAR_login_trigger_type_video_pay = "视频课落地页下单";
    public static final String SENSOR_VAR_login_trigger_type_column_pay = "专栏落地页下单";
    public static final String SENSOR_VAR_login_trigger_type_chat = "Chat 落地页下单";
    public static final String SENSOR_VAR_login_trigger_type_chat_fav = "Chat 收藏";

    /**
     * Labels for logins started by favouriting a collection or following a topic or author.
     */
    public static final String SENSOR_VAR_login_trigger_type_collection_fav = "收藏收藏集";
    public static final String SENSOR_VAR_login_trigger_type_topic_fav = "关注话题";
    public static final String SENSOR_VAR_login_trigger_type_author_fav = "关注作者";

    /**
     * Labels for logins started from the personal centre, the settings account page or the
     * creation centre.
     */
    public static final String SENSOR_VAR_login_trigger_type_my_login = "个人中心页面登录按钮";
    public static final String SENSOR_VAR_login_trigger_type_my_other = "个人中心页面其他入口";
    public static final String SENSOR_VAR_login_trigger_type_setting = "设置页面账号管理入口";
    public static final String SENSOR_VAR_login_trigger_type_create = "创作中心";

    /**
     * Labels for logins started from the membership, message list, reading list, column item and
     * search-result item pages.
     */
    public static final String SENSOR_VAR_login_trigger_type_vip = "会员页面办理按钮";
    public static final String SENSOR_VAR_login_trigger_type_messagelist = "消息清单页面触发登录";
    public static final String SENSOR_VAR_login_trigger_type_readlist = "阅读清单页面触发登录";
    public static final String SENSOR_VAR_login_trigger_type_column_item = "专栏落地页小节点击";
    public static final String SENSOR_VAR_login_trigger_type_column_item_search = "搜索结果专栏小节点击";

}
