package unnamed;

import cn.syvedor.gitchat.sensor.SensorUtilKt;

/**
 * Stands in for the app's analytics helper: the events of sensor/SensorUtilKt.kt under the names
 * the screens call.
 */
public class AnalyticsHelper {

    public static void trackAuthorClick(String authorId, String authorName, String entrance) {
        SensorUtilKt.sensorsForAuthorWeb(authorId, authorName, entrance);
    }

    public static void trackPay(String courseName, double price) {
        SensorUtilKt.sensorsForOrder_submit_video_column(courseName, price);
    }

    public static void trackVideoLearn(String courseName, Boolean isPay) {
        SensorUtilKt.sensorsForVideo_column_article_pageview(courseName, isPay);
    }

    /**
     * Reports which entry (2 to 16, see sensorsForLogin) asked the user to log in.
     */
    public static void track(int loginType) {
        SensorUtilKt.sensorsForLogin(loginType);
    }

    public static void setSensorType(int loginType) {
        SensorUtilKt.sensorsForLogin(loginType);
    }
}
