package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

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
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.logging.HttpLoggingInterceptor;

public class ApiClientHolder {
    private static ApiService apiService;
    private static b11 client;
    private static b11 clientWithHeaders;
    private static b11 selectedClient;
    private static final long TIMEOUT_SECONDS=30;

    static {
        b11.a builder = new b11.a().c(new y01() {
            @Override
            public f11 a(y01.a chain) throws IOException {
                String randnum = NetKeyUtils.getRandnum();
                String timestamp = NetKeyUtils.getTimestamp();
                String usertoken = UserUtilsKt.getUserToken();
                String currentVersion = SystemUtils.getAppVersionName(MyApplication.getAppContext());
                d11.a rBuild = chain.S().n();
                rBuild.a("Content-Type", "application/x-www-form-urlencoded");
                rBuild.a("signature", NetKeyUtils.getNetKey(timestamp, randnum));
                rBuild.a("channel", NetKeyUtils.getAppMetaData(MyApplication.getAppContext(), "UMENG_CHANNEL"));
                rBuild.a("randnum", randnum);
                rBuild.a("deviceType", "1");
                rBuild.a("appVersion", currentVersion);
                rBuild.a("timestamp", timestamp);
                String anonymousID = SensorsDataAPI.sharedInstance().getAnonymousId();
                rBuild.a("shence_anonymusId",anonymousID);
                if (!TextUtils.isEmpty(usertoken)) {
                    rBuild.a("usertoken", usertoken);
                }
                d11 build = rBuild.b();
                return chain.f(build);
            }
        });
        client=builder.c(new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String s) {

            }
        }).setLevel(HttpLoggingInterceptor.Level.BODY))
                .c(new ChuckInterceptor(MyApplication.getInstance()))
                .K0(SSLSocketClientUtils.getSSLSocketFactory())
                .X(SSLSocketClientUtils.getHostnameVerifier())
                .k(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .g0(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .f();

        clientWithHeaders=new b11.a()
                .c(new y01() {
                    @Override
                    public f11 a(y01.a chain) throws IOException {
                        String randnum = NetKeyUtils.getRandnum();
                        String timestamp = NetKeyUtils.getTimestamp();
                        String usertoken = UserUtilsKt.getUserToken();
                        String currentVersion = SystemUtils.getAppVersionName(MyApplication.getAppContext());
                        d11.a rBuild = chain.S().n();
                        rBuild.a("Content-Type", "application/x-www-form-urlencoded");
                        rBuild.a("signature", NetKeyUtils.getNetKey(timestamp, randnum));
                        rBuild.a("channel", NetKeyUtils.getAppMetaData(MyApplication.getAppContext(), "UMENG_CHANNEL"));
                        rBuild.a("randnum", randnum);
                        rBuild.a("timestamp", timestamp);
                        rBuild.a("deviceType", "1");
                        rBuild.a("appVersion", currentVersion);
                        rBuild.a("shence_anonymusId",UUID.randomUUID().toString());
                        if (!TextUtils.isEmpty(usertoken)) {
                            rBuild.a("usertoken", usertoken);
                        }
                        d11 build = rBuild.b();
                        return chain.f(build);
                    }
                })
                .c(new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                    @Override
                    public void log(String s) {

                    }
                }).setLevel(HttpLoggingInterceptor.Level.BODY))
                .k(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .g0(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .K0(SSLSocketClientUtils.getSSLSocketFactory())
                .X(SSLSocketClientUtils.getHostnameVerifier())
                .f();
        selectedClient=Math.abs(ApiEnvironment.envType)==1?client:clientWithHeaders;
        apiService = new ja1.b()
                .c(ApiEnvironment.getBaseUrl())
                .b(ApiUrls.create())
                .a(sa1.d())
                .h(selectedClient)
                .e()
                .g(ApiService.class);

    }

    private static Gson createGson(){
        return  new GsonBuilder()
                .serializeNulls()
                .setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
                .registerTypeAdapter(BaseBean.class, new BaseBeanSerializer())
                .create();
    }

    private static String tag = null;
    public static ApiService getApi(String tag) {
        ApiClientHolder.tag = tag;
        return apiService;
    }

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
