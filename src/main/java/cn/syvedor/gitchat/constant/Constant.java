/*
 * Shared constants for the app: third-party identifiers, storage paths built on the external
 * storage root, preference and cache key strings, purchase type codes, content type codes kept as
 * string and int pairs, VIP type names, and assorted request and time values. Paths are assembled
 * by concatenation when the class first loads, so each later path inherits the root resolved at
 * that moment.
 */
package cn.syvedor.gitchat.constant;

import android.os.Environment;

import java.io.Serializable;

/**
 * 默认常量.
 */

public class Constant implements Serializable {
    public final static String UMENG = "4bcac61c80de012e1012170be4275cfa35fe35397bda8c74feb959b7d4642fcb";

    public final static String APPID_WX = "c9147847b2197a7945b98ae7f53113438d0a36a13eab437a";

    /**
     * Evaluated once at class initialization; later storage changes are not picked up, and
     * PATH_IMAGE_DIR and every path built on it are fixed from this value.
     */
    public final static String BASE_DATA_DIR = Environment.getExternalStorageDirectory().toString()+"/Hoolai/teamun";
    public final static String PATH_IMAGE_DIR = BASE_DATA_DIR + "/images";
    public final static String FILE_TEMP = "temp.png";
    public final static String FILE_AVATAR = "avatar.png";
    public final static String FILE_SCREENSHOT = "screenshot.png";
    public final static String FILE_POSTER = "poster.png";
    // EXERCISE_PHOTO
    /**
     * 使用 /storage/emulated/0/Hoolai/teamun/images/ExercisePhoto/
     */
    public static final String PATH_EXERCISE_PHOTO_DIR = PATH_IMAGE_DIR + "/ExercisePhoto";
    /**
     * DOWNLOAD
     * 使用 /storage/emulated/0/Hoolai/teamun/images/Download/
     */
    public static final String PATH_DOWNLOAD_DIR = PATH_IMAGE_DIR + "/Download";

    /**
     * Joins the images folder with FILE_SCREENSHOT, giving the images folder followed by
     * /screenshot.png.
     */
    public static final String PATH_SCREENSHOT = PATH_IMAGE_DIR + "/" + FILE_SCREENSHOT;



    /**
     * Key strings match by exact text, so changing a value here stops any lookup made with it from
     * finding entries saved under the previous text.
     */
    public static final String SP_UserPhone = "SP_UserPhone";
    public final static String SP_FileName_User = "SP_FileName_User";
    public final static String SP_UserInfoToken = "SP_UserInfo_token";

    public final static String ACache_Key_Config_BEAN = "Cache_Key_Config_bean"; //配置
    public final static String ACache_Key_tab_BEAN = "Cache_Key_tab_bean"; //tab配置
    public final static String ACache_Key_FIRST_PLAN = "Cache_Key_first_plan"; //第一个计划
    public final static String ACache_Key_LoginResult_BEAN = "Cache_Key_LoginResult_bean"; //用户信息
    public final static String ACache_Key_LoginResult_refresh = "ACache_Key_LoginResult_refresh";
    public final static String ACache_SHOW_CLICK_BEAN = "ACache_SHOW_CLICK_BEAN"; //点击统计
    public final static String SP_Key_Search_Cache = "SP_Key_Search_Cache";


    public final static String SP_CSDN_FIRST = "SP_CSDN_FIRST";
    public final static String SP_GuidePage = "SP_GuidePage";
    public final static String LEARN_GUIDE = "LEARNLEARN";
    public final static String SP_GuideLearing = "SP_GuideLearing";
    public final static String SP_GuideHOME = "SP_GuideHOME";


    // 支付
    public static final int CONVERT_COURES_SUPER = 1;
    public static final int CONVERT_COURES_ELITE = 2;
    public static final int CONVERT_CHAT = 3;
    public static final int CONVERT_BOOK = 4;
    public static final int CONVERT_PRIVACY = 5;

    /**
     * 课程
     */
    public static final String WECHAT_COURSE = "0";
    /**
     * Each string code has an int twin with the same digit, e.g. "0" and 0, so one form converts
     * to the other with Integer.parseInt or String.valueOf.
     */
    public static final int WECHAT_COURSE_INT = 0;
    /**
     * 会话
     */
    public static final String WECHAT_CHAT = "1";
    public static final int WECHAT_CHAT_INT = 1;
    /**
     * 新书
     */
    public static final String WECHAT_BOOK= "2";
    public static final int WECHAT_BOOK_INT = 2;

    /**
     * 视频
     */
    public static final String WECHAT_VIDEO= "3";
    public static final int WECHAT_VIP_INT = 3;

    public static final String HeaderImg1 = "https://images.app.example/2020-07-01-img_boy%403x.png";
    public static final String HeaderImg2 = "https://images.app.example/2020-07-01-img_girl%403x.png";

    // Vip 类型字符串
    public static final String VIP_TYPE_CHAT = "CHAT";//纯会话版
    public static final String VIP_TYPE_Elite = "normal";//精英版
    public static final String VIP_TYPE_SUPER = "super";//超级版
    public static final String VIP_TYPE_BIG = "high";//超精版


    /**
     * 60 * 60 * 24 = 86,400 seconds, and multiplying by 1000L gives 86,400,000 ms as a long.
     */
    public static final long ONE_DAY_MILLIS = 60 * 60 * 24 * 1000L;//一天毫秒数

    //隐私条款
    public static final String PRIVACY = "privacy";
    public static final int EXITCODE = 5959;

    public static final int CollectListChange = 10101;

    public static final String DEBUG_TAG = "debug";
    /**
     * The same folder as BASE_DATA_DIR, without the storage root in front.
     */
    public static final String DATA_DIR = "/Hoolai/teamun";
}
