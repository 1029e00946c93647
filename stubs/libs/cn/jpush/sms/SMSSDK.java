// Stand-in for JSMS SMSSDK (an outside SMS service, not served by the registry).
package cn.jpush.sms;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.jpush.sms.listener.SmscodeListener;

/** The SMS SDK's entry. No SMS service is reachable here: every code request fails. */
public class SMSSDK {

    /** The failure code of a request that found no SMS service. */
    private static final int ERROR_NO_SERVICE = -1;
    private static final SMSSDK INSTANCE = new SMSSDK();

    public static SMSSDK getInstance() {
        return INSTANCE;
    }

    public void initSdk(Context context) {
    }

    public void setDebugMode(boolean debug) {
    }

    public void getSmsCodeAsyn(String phone, String templateId, final SmscodeListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.getCodeFail(ERROR_NO_SERVICE, "短信服务不可用");
            }
        });
    }
}
