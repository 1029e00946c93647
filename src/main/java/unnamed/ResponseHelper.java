/*
 * Routes every toast and answer check of the screens to GitChatToastKt under many names and keeps
 * no state of its own. The four toast methods differ only in name, and each passes its type
 * through shown() first. The two-argument checks return getNetError's result as is, except
 * isSuccess, which negates it. The one-argument checks call getNetErrorNotToast instead, so they
 * need no Context.
 */
package unnamed;

import android.content.Context;

import cn.syvedor.gitchat.bean.BaseBean;
import cn.syvedor.gitchat.bean.BaseStatusBean;
import cn.syvedor.gitchat.dialog.GitChatToastKt;

/**
 * Stands in for the app's response helper: the toast and answer checks of dialog/GitChatToast.kt
 * under the names the screens call.
 * The toasts take a type: 0 normal, 1 error; the -1 that the screens pass with their failure
 * messages shows as the error toast (showGitChatToast itself shows only 0 and 1).
 * The two-argument checks return true when the answer failed (code != 200), after logging out on
 * code -1 or showing the server error toast; the one-argument checks also count a negative status
 * as failed and show no toast (getNetErrorNotToast).
 */
public class ResponseHelper {

    /**
     * Any of the four toast methods can be used; they run the same call.
     */
    public static void showToast(Context context, String message, int type) {
        GitChatToastKt.showGitChatToast(context, message, shown(type));
    }

    public static void showMessage(Context context, String message, int type) {
        GitChatToastKt.showGitChatToast(context, message, shown(type));
    }

    public static void toast(Context context, String message, int type) {
        GitChatToastKt.showGitChatToast(context, message, shown(type));
    }

    public static void showError(Context context, String message, int type) {
        GitChatToastKt.showGitChatToast(context, message, shown(type));
    }

    /**
     * Only -1 is changed: shown(-1) gives Toast_Error, while shown(0) gives 0 and shown(1) gives
     * 1, and any other value, such as 2, reaches showGitChatToast untouched.
     */
    private static int shown(int type) {
        return type == -1 ? GitChatToastKt.Toast_Error : type;
    }

    /**
     * Every two-argument check from here through isFailed answers true when the call failed, and
     * getNetError has by then already logged out or toasted.
     */
    public static boolean handleError(Context context, BaseBean<? extends BaseStatusBean> bean) {
        return GitChatToastKt.getNetError(context, bean);
    }

    public static boolean hasError(Context context, BaseBean<? extends BaseStatusBean> bean) {
        return GitChatToastKt.getNetError(context, bean);
    }

    public static boolean isError(Context context, BaseBean<? extends BaseStatusBean> bean) {
        return GitChatToastKt.getNetError(context, bean);
    }

    public static boolean handleFailure(Context context, BaseBean<? extends BaseStatusBean> bean) {
        return GitChatToastKt.getNetError(context, bean);
    }

    public static boolean isErrorResponse(Context context, BaseBean<? extends BaseStatusBean> bean) {
        return GitChatToastKt.getNetError(context, bean);
    }

    public static boolean checkError(Context context, BaseBean<? extends BaseStatusBean> bean) {
        return GitChatToastKt.getNetError(context, bean);
    }

    public static boolean handleResponseError(Context context, BaseBean<? extends BaseStatusBean> bean) {
        return GitChatToastKt.getNetError(context, bean);
    }

    public static boolean isResponseError(Context context, BaseBean<? extends BaseStatusBean> bean) {
        return GitChatToastKt.getNetError(context, bean);
    }

    public static boolean handleErrorResponse(Context context, BaseBean<? extends BaseStatusBean> bean) {
        return GitChatToastKt.getNetError(context, bean);
    }

    public static boolean checkFailure(Context context, BaseBean<? extends BaseStatusBean> bean) {
        return GitChatToastKt.getNetError(context, bean);
    }

    public static boolean checkFailed(Context context, BaseBean<? extends BaseStatusBean> bean) {
        return GitChatToastKt.getNetError(context, bean);
    }

    public static boolean checkResponseError(Context context, BaseBean<? extends BaseStatusBean> bean) {
        return GitChatToastKt.getNetError(context, bean);
    }

    /**
     * Despite the name, true here means failure, as with the checks around it.
     */
    public static boolean checkResponse(Context context, BaseBean<? extends BaseStatusBean> bean) {
        return GitChatToastKt.getNetError(context, bean);
    }

    /**
     * True on failure as well, and a failed answer toasts here too.
     */
    public static boolean checkAndHandlerNoData(Context context, BaseBean<? extends BaseStatusBean> bean) {
        return GitChatToastKt.getNetError(context, bean);
    }

    public static boolean handleResponse(Context context, BaseBean<? extends BaseStatusBean> bean) {
        return GitChatToastKt.getNetError(context, bean);
    }

    public static boolean isFailed(Context context, BaseBean<? extends BaseStatusBean> bean) {
        return GitChatToastKt.getNetError(context, bean);
    }

    /**
     * This is the only check that answers true on success. On failure getNetError's logout or
     * toast still runs before false comes back.
     */
    public static boolean isSuccess(Context context, BaseBean<? extends BaseStatusBean> bean) {
        return !GitChatToastKt.getNetError(context, bean);
    }

    /**
     * With no Context there is no toast; the answer is true on failure, and a negative status also
     * counts as failure.
     */
    public static boolean hasError(BaseBean<? extends BaseStatusBean> bean) {
        return GitChatToastKt.getNetErrorNotToast(bean);
    }

    public static boolean isFailed(BaseBean<? extends BaseStatusBean> bean) {
        return GitChatToastKt.getNetErrorNotToast(bean);
    }

    public static boolean isResponseError(BaseBean<? extends BaseStatusBean> bean) {
        return GitChatToastKt.getNetErrorNotToast(bean);
    }
}
