package unnamed;

import android.view.View;

import butterknife.internal.Utils;

/**
 * Stands in for ButterKnife's {@code butterknife.internal.Utils} under the name the view bindings
 * use. {@code findRequiredViewAs} and the short names {@code e}/{@code f}/{@code c} are the same
 * lookups as findRequiredView/findRequiredViewAsType/castView.
 */
public final class ButterKnifeUtils {

    private ButterKnifeUtils() {
    }

    public static View findRequiredView(View source, int id, String who) {
        return Utils.findRequiredView(source, id, who);
    }

    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }

    public static <T> T findRequiredViewAs(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }

    public static <T> T castView(View view, int id, String who, Class<T> cls) {
        return Utils.castView(view, id, who, cls);
    }

    public static View e(View source, int id, String who) {
        return Utils.findRequiredView(source, id, who);
    }

    public static <T> T f(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }

    public static <T> T c(View view, int id, String who, Class<T> cls) {
        return Utils.castView(view, id, who, cls);
    }
}
