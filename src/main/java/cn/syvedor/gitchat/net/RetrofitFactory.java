/*
 * Builds, once per process, the single RetrofitService used for network calls and the OkHttpClient
 * behind it. Static fields initialize in declaration order. First come two clients that share the
 * same signing-header interceptor and body logger and differ only by a ChuckInterceptor. Next,
 * httpClient picks one of them from UrlInterface.is_Debug_Url, and then the Retrofit service is
 * built on that client. getInstance returns the shared service and sets the logging tag; the class
 * also offers a connectivity check and a Gson configured for BaseBean.
 */
package cn.syvedor.gitchat.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import cn.syvedor.gitchat.BuildConfig;
import cn.syvedor.gitchat.MyApplication;
import cn.syvedor.gitchat.bean.BaseBean;
import cn.syvedor.gitchat.util.NetKeyUtils;
import cn.syvedor.gitchat.util.SSLSocketClientUtils;
import cn.syvedor.gitchat.util.SystemUtils;
import cn.syvedor.gitchat.util.UserUtilsKt;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.readystatesoftware.chuck.ChuckInterceptor;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 封装Retrofit，统一配置相关信息
 */
public class RetrofitFactory {

    /**
     * Used in seconds for both the connect and read timeouts; the write timeout stays at OkHttp's
     * default.
     */
    private static final long TIMEOUT = 30;
    /**
     * One static log tag serves all callers: each getInstance call overwrites it, so a logged
     * request carries the tag of the most recent caller, which need not be the caller that issued
     * it.
     */
    private static String tag;

    /**
     * Client variant that also records traffic through ChuckInterceptor; the
     * MyApplication.getInstance() passed to it is evaluated when this class is first loaded.
     */
    private static OkHttpClient httpClientChuck = new OkHttpClient.Builder()
            .addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    // randnum and timestamp are generated fresh for each request, and the
                    // signature is computed from exactly these two values, so the three headers
                    // sent together always belong to one another.
                    String randnum = NetKeyUtils.getRandnum();
                    String timeStamp = NetKeyUtils.getTimestamp();
                    String userToken = UserUtilsKt.getUserToken();
                    String appVersionName = SystemUtils.getAppVersionName(MyApplication.getAppContext());
                    // addHeader appends rather than replaces, so a header already present on the
                    // original request would be sent twice.
                    Request request = chain.request()
                            .newBuilder()
                            .addHeader("Content-Type", "application/x-www-form-urlencoded")
                            .addHeader("signature", NetKeyUtils.getNetKey(timeStamp, randnum))
                            .addHeader("channel", NetKeyUtils.getAppMetaData(MyApplication.getAppContext(), "UMENG_CHANNEL"))
                            .addHeader("randnum", randnum)
                            .addHeader("deviceType", "1")
                            .addHeader("appVersion", appVersionName)
                            .addHeader("timestamp", timeStamp)
                            .addHeader("shence_anonymusId", SensorsDataAPI.sharedInstance().getAnonymousId())
                            .build();
                    // usertoken is only attached when a token exists, so requests made without a
                    // token carry no such header instead of an empty one.
                    if (!TextUtils.isEmpty(userToken)) {
                        request = request.newBuilder().addHeader("usertoken", userToken).build();
                    }
                    return chain.proceed(request);
                }
            })
            .addInterceptor(new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                // Receives every line the interceptor produces at BODY level, which means request
                // and response lines, headers and bodies, and logs them under the static tag.
                @Override
                public void log(String message) {
                    // request logs carry the user token, keep them out of release builds
                    if (BuildConfig.DEBUG) {
                        Log.d(tag, message);
                    }
                }
            }).setLevel(HttpLoggingInterceptor.Level.BODY))
            .addInterceptor(new ChuckInterceptor(MyApplication.getInstance()))
            .sslSocketFactory(SSLSocketClientUtils.getSSLSocketFactory())
            .hostnameVerifier(SSLSocketClientUtils.getHostnameVerifier())
            .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT, TimeUnit.SECONDS)
            .build();

    /**
     * Same headers, logging, timeouts and TLS setup as httpClientChuck, but without
     * ChuckInterceptor.
     */
    private static OkHttpClient httpClientNoChuck = new OkHttpClient.Builder()
            .addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    String randnum = NetKeyUtils.getRandnum();
                    String timeStamp = NetKeyUtils.getTimestamp();
                    String userToken = UserUtilsKt.getUserToken();
                    String appVersionName = SystemUtils.getAppVersionName(MyApplication.getAppContext());
                    Request request = chain.request()
                            .newBuilder()
                            .addHeader("Content-Type", "application/x-www-form-urlencoded")
                            .addHeader("signature", NetKeyUtils.getNetKey(timeStamp, randnum))
                            .addHeader("channel", NetKeyUtils.getAppMetaData(MyApplication.getAppContext(), "UMENG_CHANNEL"))
                            .addHeader("randnum", randnum)
                            .addHeader("timestamp", timeStamp)
                            .addHeader("deviceType", "1")
                            .addHeader("appVersion", appVersionName)
                            .addHeader("shence_anonymusId", SensorsDataAPI.sharedInstance().getAnonymousId())
                            .build();
                    if (!TextUtils.isEmpty(userToken)) {
                        request = request.newBuilder().addHeader("usertoken", userToken).build();
                    }
                    return chain.proceed(request);
                }
            })
            .addInterceptor(new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    // request logs carry the user token, keep them out of release builds
                    if (BuildConfig.DEBUG) {
                        Log.d(tag, message);
                    }
                }
            }).setLevel(HttpLoggingInterceptor.Level.BODY))
            .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT, TimeUnit.SECONDS)
            .sslSocketFactory(SSLSocketClientUtils.getSSLSocketFactory())
            .hostnameVerifier(SSLSocketClientUtils.getHostnameVerifier())
            .build();

    /**
     * Must be declared after both clients, because static initializers run top to bottom and an
     * earlier position would read null. Math.abs makes both 1 and -1 select the Chuck variant; any
     * other value selects the plain one.
     */
    private static OkHttpClient httpClient = Math.abs(UrlInterface.is_Debug_Url) == 1 ? httpClientChuck : httpClientNoChuck;

    /**
     * Built once with the host from UrlInterface, MyGsonConverterFactory for bodies and the
     * RxJava2 adapter, so service methods can return Observables; it relies on httpClient above
     * already being set.
     */
    private static RetrofitService retrofitService = new Retrofit.Builder()
            .baseUrl(UrlInterface.getHostUrl())
            .addConverterFactory(MyGsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(httpClient)
            .build()
            .create(RetrofitService.class);

    /**
     * Returns the same service for every caller; the TAG argument only changes the static log tag.
     */
    public static RetrofitService getInstance(String TAG) {
        tag = TAG;
        return retrofitService;
    }

    /**
     * 检测网络是否连接
     *
     * @return 网络连接状态
     */
    public static boolean isNetworkConnected(Context context) {
        // Returns false for a null context or when there is no active network; otherwise it
        // reports whether the active network is available.
        if (context != null) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();
            if (activeNetworkInfo != null) {
                return activeNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * Nulls are serialized, field names are used unchanged, and BaseBeanAdapter handles values
     * whose declared type is exactly BaseBean, since registerTypeAdapter does not cover
     * subclasses.
     */
    private static Gson buildGson() {
        GsonBuilder gsonBuilder = new GsonBuilder()
                // 当属性为null时，正常进行序列化
                .serializeNulls()
                .setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
                .registerTypeAdapter(BaseBean.class, new BaseBeanAdapter());
        return gsonBuilder.create();
    }

}
