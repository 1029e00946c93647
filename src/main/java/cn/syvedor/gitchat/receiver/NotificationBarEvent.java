/*
 * Turns a push notification's JSON payload into a screen to open. openNotification parses the text
 * with Gson into a TypeBean and switches on its notice type. Each branch starts an Activity, in
 * some cases passing the target id or URL inside a Bundle extra. Every start adds
 * FLAG_ACTIVITY_NEW_TASK because the Context may not be an Activity. receivingNotification has an
 * empty body.
 */
package cn.syvedor.gitchat.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.syvedor.gitchat.features.chat.ChatDetailsActivity;
import cn.syvedor.gitchat.features.compilations.CompilationsDetailsActivity;
import cn.syvedor.gitchat.features.coupon.CouponActivity;
import cn.syvedor.gitchat.features.courseDetails.ColumnActivity;
import cn.syvedor.gitchat.features.creation.v.MyCreationActivity;
import cn.syvedor.gitchat.features.main.WebViewActivity;
import cn.syvedor.gitchat.features.messagefragment.MessageChatDiscussActivity;
import cn.syvedor.gitchat.features.messagefragment.MessageFiveAndCollectActivity;
import cn.syvedor.gitchat.features.splashAndGuide.SplashActivity;
import cn.syvedor.gitchat.features.star.StarActivity;
import cn.syvedor.gitchat.features.videoClass.VideoClassActivity;
import cn.syvedor.gitchat.util.SystemUtils;

import com.google.gson.Gson;

public class NotificationBarEvent {

    /**
     * The description must be a non-null JSON object string, because Gson returns null for null
     * input and throws on malformed JSON. The type, target id and URL are read once up front, and
     * each branch uses only what it needs. For example, a payload with noticeType 41 and targetId
     * 7 opens ChatDetailsActivity with id "7".
     */
    public void openNotification(Context context, String description) {
        Gson gson = new Gson();
        TypeBean bean = gson.fromJson(description, TypeBean.class);
        int type = bean.getNoticeType();
        String imgUrl = bean.getImgUrl();
        String targetId = bean.getTargetId();
        String url = bean.getUrl();
        switch (type) {
            // Types 14 and 71 open the column screen, passing id and from="push" in a Bundle
            // stored under the extra key "data".
            case 14://系列课程
            case 71:
                Intent intent_column = new Intent(context, ColumnActivity.class);
                Bundle bundle_column = new Bundle();
                bundle_column.putString("id", targetId);
                bundle_column.putString("from", "push");
                intent_column.putExtra("data", bundle_column);
                // Android requires this flag when an Activity is started from a non-Activity
                // Context such as a receiver or the application; without it startActivity throws.
                intent_column.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent_column);
                break;

            // These reply and like types open a list screen with no extras, so targetId is not
            // passed on.
            case 48://评论有回复、点赞
            case 49:
            case 51:
                Intent intent_chat1 = new Intent(context, MessageFiveAndCollectActivity.class);
                intent_chat1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent_chat1);
                break;

            // Discussion types 46 and 47 likewise open their list screen without an id.
            case 46:// chat讨论
            case 47:
                Intent intent_discuss = new Intent(context, MessageChatDiscussActivity.class);
                intent_discuss.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent_discuss);
                break;

            // Type 90 passes the id and a title of a single space under "data"; no title from the
            // payload is used.
            case 90:
                //跳转合集
                Intent intent2 = new Intent(context, CompilationsDetailsActivity.class);
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Bundle bundle2 = new Bundle();
                bundle2.putString("id", targetId);
                bundle2.putString("title", " ");
                intent2.putExtra("data", bundle2);
                context.startActivity(intent2);
                break;
            // Type 80 mirrors the column branch: it passes from="push" and id.
            case 80://视频
                //跳转视频
                Intent intent_video = new Intent(context, VideoClassActivity.class);
                intent_video.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Bundle bundle_video = new Bundle();
                bundle_video.putString("from", "push");
                bundle_video.putString("id", targetId);
                intent_video.putExtra("data", bundle_video);
                context.startActivity(intent_video);
                break;
            // Article types pass only id, without the from="push" marker that the column and video
            // branches set.
            case 41://chat文章
            case 42:
            case 43:
            case 44:
            case 45:
            case 72:
                Intent intent_chat = new Intent(context, ChatDetailsActivity.class);
                Bundle bundle_chat = new Bundle();
                bundle_chat.putString("id", targetId);
                intent_chat.putExtra("data", bundle_chat);
                intent_chat.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent_chat);
                break;
            // Here the extra key is "URLBUNDLE" and the bundle key is "URL", not "data"/"id". url
            // holds whatever the payload carried, possibly null.
            case 31://网页跳转
            case 32:
                Intent intent_webview = new Intent(context, WebViewActivity.class);
                Bundle bundle_webview = new Bundle();
                bundle_webview.putString("URL", url);
                intent_webview.putExtra("URLBUNDLE", bundle_webview);
                intent_webview.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent_webview);
                break;
            // Types 61, 73 and 70 each open a fixed screen with no extras.
            case 61: //优惠
                Intent intent_coupon = new Intent(context, CouponActivity.class);
                intent_coupon.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent_coupon);

                break;
            case 73: //收藏
                Intent intent_chat2 = new Intent(context, StarActivity.class);
                intent_chat2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent_chat2);
                break;

            case 70:// 我的创作
                Intent intent_chat3 = new Intent(context, MyCreationActivity.class);
                intent_chat3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent_chat3);
                break;
            // Reached for any type not listed above, for example 50 or 81. The screen it opens
            // depends on whether the app process is running.
            default:
                // The package name is passed as literal text, so it does not follow any change to
                // the application id.
                boolean isAlive = SystemUtils.isAppAlive(context,"cn.syvedor.gitchat");
                if (isAlive) {
                    // When the app is alive, WebViewActivity opens without a "URLBUNDLE" extra,
                    // unlike the 31/32 branch.
                    Intent intent1 = new Intent(context, WebViewActivity.class);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent1);
                }else {

                    // When the app is not running, the splash screen starts instead.
                    Intent intent1 = new Intent(context, SplashActivity.class);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent1);
                }
                break;
        }


    }

    /**
     * The body is empty, so calling this has no effect.
     */
    public void receivingNotification(Context context, String message) {
    }

}
