// Stand-in for JSMS SmscodeListener (an outside SMS service, not served by the registry).
package cn.jpush.sms.listener;

/** Hears the end of a request for an SMS code: sent (with its uuid) or failed. */
public interface SmscodeListener {

    void getCodeSuccess(String uuid);

    void getCodeFail(int errCode, String errmsg);
}
