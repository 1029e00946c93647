package unnamed;

import android.view.View;

import butterknife.internal.Utils;

/**
 * Stands in for ButterKnife's {@code butterknife.internal.Utils} under its short name:
 * e = findRequiredView, f = findRequiredViewAsType, c = castView.
 */
public final class i {

    private i() {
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
