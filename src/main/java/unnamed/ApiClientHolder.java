/*
 * Builds, once per process in a static initializer, the one Retrofit ApiService used to call the
 * backend, plus a check for an active network. Two OkHttp clients are built. Both add signed
 * headers to each request, log at BODY level and take their SSL settings from
 * SSLSocketClientUtils; only the first also carries a ChuckInterceptor. ApiEnvironment.envType and
 * getBaseUrl() are read only when the class loads, so they must be set before anything touches
 * this class, and later changes never reach the service that getApi returns.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import cn.syvedor.gitchat.MyApplication;
import cn.syvedor.gitchat.bean.BaseBean;
import cn.syvedor.gitchat.net.BaseBeanAdapter;
import cn.syvedor.gitchat.net.MyGsonConverterFactory;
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

public class ApiClientHolder {
    /**
     * Built once in the static block and shared by every getApi caller.
     */
    private static ApiService apiService;
    /**
     * Header, logging and ChuckInterceptor client, chosen when the absolute value of
     * ApiEnvironment.envType is 1.
     */
    private static OkHttpClient client;
    /**
     * Same header and logging setup as client but without ChuckInterceptor; chosen for every other
     * envType value.
     */
    private static OkHttpClient clientWithHeaders;
    private static OkHttpClient selectedClient;
    private static final long TIMEOUT_SECONDS=30;

    static {
        // Runs on every request. The random number and timestamp are fetched once per call and
        // used both for the signature and for their own headers, so the values sent are the ones
        // signed. addHeader appends rather than replaces, so a header of the same name already on
        // the request is sent alongside these.
        OkHttpClient.Builder builder = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                String randnum = NetKeyUtils.getRandnum();
                String timestamp = NetKeyUtils.getTimestamp();
                String usertoken = UserUtilsKt.getUserToken();
                String currentVersion = SystemUtils.getAppVersionName(MyApplication.getAppContext());
                Request.Builder rBuild = chain.request().newBuilder();
                rBuild.addHeader("Content-Type", "application/x-www-form-urlencoded");
                rBuild.addHeader("signature", NetKeyUtils.getNetKey(timestamp, randnum));
                rBuild.addHeader("channel", NetKeyUtils.getAppMetaData(MyApplication.getAppContext(), "UMENG_CHANNEL"));
                rBuild.addHeader("randnum", randnum);
                rBuild.addHeader("deviceType", "1");
                rBuild.addHeader("appVersion", currentVersion);
                rBuild.addHeader("timestamp", timestamp);
                String anonymousID = SensorsDataAPI.sharedInstance().getAnonymousId();
                rBuild.addHeader("shence_anonymusId",anonymousID);
                // TextUtils.isEmpty treats null and "" alike, so a request with no token carries
                // no usertoken header at all.
                if (!TextUtils.isEmpty(usertoken)) {
                    rBuild.addHeader("usertoken", usertoken);
                }
                Request build = rBuild.build();
                return chain.proceed(build);
            }
        });
        // Interceptors run in the order added, so the logging and Chuck interceptors see the
        // request with its headers attached. The logger's log method is empty, so BODY-level
        // output is produced and then dropped.
        client=builder.addInterceptor(new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String s) {

            }
        }).setLevel(HttpLoggingInterceptor.Level.BODY))
                .addInterceptor(new ChuckInterceptor(MyApplication.getInstance()))
                .sslSocketFactory(SSLSocketClientUtils.getSSLSocketFactory())
                .hostnameVerifier(SSLSocketClientUtils.getHostnameVerifier())
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();

        // Repeats the first header interceptor with the headers in a slightly different order; a
        // header change has to be made in both places, or the two envType paths will send
        // different headers.
        clientWithHeaders=new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        String randnum = NetKeyUtils.getRandnum();
                        String timestamp = NetKeyUtils.getTimestamp();
                        String usertoken = UserUtilsKt.getUserToken();
                        String currentVersion = SystemUtils.getAppVersionName(MyApplication.getAppContext());
                        Request.Builder rBuild = chain.request().newBuilder();
                        rBuild.addHeader("Content-Type", "application/x-www-form-urlencoded");
                        rBuild.addHeader("signature", NetKeyUtils.getNetKey(timestamp, randnum));
                        rBuild.addHeader("channel", NetKeyUtils.getAppMetaData(MyApplication.getAppContext(), "UMENG_CHANNEL"));
                        rBuild.addHeader("randnum", randnum);
                        rBuild.addHeader("timestamp", timestamp);
                        rBuild.addHeader("deviceType", "1");
                        rBuild.addHeader("appVersion", currentVersion);
                        rBuild.addHeader("shence_anonymusId",SensorsDataAPI.sharedInstance().getAnonymousId());
                        if (!TextUtils.isEmpty(usertoken)) {
                            rBuild.addHeader("usertoken", usertoken);
                        }
                        Request build = rBuild.build();
                        return chain.proceed(build);
                    }
                })
                .addInterceptor(new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                    @Override
                    public void log(String s) {

                    }
                }).setLevel(HttpLoggingInterceptor.Level.BODY))
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .sslSocketFactory(SSLSocketClientUtils.getSSLSocketFactory())
                .hostnameVerifier(SSLSocketClientUtils.getHostnameVerifier())
                .build();
        // Math.abs makes envType 1 and -1 both pick client, while 0 or 2, for example, pick
        // clientWithHeaders.
        selectedClient=Math.abs(ApiEnvironment.envType)==1?client:clientWithHeaders;
        // JSON conversion goes through MyGsonConverterFactory, not the Gson from createGson;
        // RxJava2CallAdapterFactory lets ApiService methods return RxJava 2 types.
        apiService = new Retrofit.Builder()
                .baseUrl(ApiEnvironment.getBaseUrl())
                .addConverterFactory(MyGsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(selectedClient)
                .build()
                .create(ApiService.class);

    }

    /**
     * Gson that writes null fields, keeps Java field names unchanged and decodes BaseBean through
     * BaseBeanAdapter.
     */
    private static Gson createGson(){
        return  new GsonBuilder()
                .serializeNulls()
                .setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
                .registerTypeAdapter(BaseBean.class, new BaseBeanAdapter())
                .create();
    }

    /**
     * Last tag passed to getApi; each call overwrites it.
     */
    private static Object tag = null;
    /**
     * Returns the same ApiService whatever the tag; the tag is only recorded.
     */
    public static ApiService getApi(Object tag) {
        ApiClientHolder.tag = tag;
        return apiService;
    }

    /**
     * Returns false for a null context or when there is no active network; otherwise returns
     * NetworkInfo.isAvailable().
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null) {
                return info.isAvailable();
            }
        }
        return false;
    }
}
