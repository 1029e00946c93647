package cn.syvedor.gitchat.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import cn.syvedor.gitchat.MyApplication;

/**
 * Request signing values (random number, timestamp, signature), the channel from the manifest,
 * and the same headers as a map for pages loaded in a WebView.
 */
public class NetKeyUtils {

    private static final Random RANDOM = new Random();

    public static String getRandnum() {
        return String.valueOf(100000 + RANDOM.nextInt(900000));
    }

    public static String getTimestamp() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /**
     * Signature of one request: MD5 hex of timestamp + randnum.
     */
    public static String getNetKey(String timestamp, String randnum) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((timestamp + randnum).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The manifest meta-data value under key, or "" when there is none.
     */
    public static String getAppMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get(key) != null) {
                return String.valueOf(info.metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Headers for WebView.loadUrl: the API's signing headers plus the user's token when logged in.
     */
    public static Map<String, String> getHeader() {
        Context context = MyApplication.getAppContext();
        String randnum = getRandnum();
        String timestamp = getTimestamp();
        Map<String, String> header = new HashMap<>();
        header.put("signature", getNetKey(timestamp, randnum));
        header.put("channel", getAppMetaData(context, "UMENG_CHANNEL"));
        header.put("randnum", randnum);
        header.put("timestamp", timestamp);
        header.put("deviceType", "1");
        header.put("appVersion", SystemUtils.getAppVersionName(context));
        String userToken = UserUtilsKt.getUserToken();
        if (!TextUtils.isEmpty(userToken)) {
            header.put("usertoken", userToken);
        }
        return header;
    }
}
