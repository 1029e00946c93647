package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Stands in for Glide 3's {@code Glide} entry point under the name its callers import:
 * {@code with}, {@code J} and {@code L} all return {@code Glide.with(..)}'s request manager.
 */
public final class GlideImageLoader2 {

    private GlideImageLoader2() {
    }

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }

    public static RequestManager J(Context context) {
        return Glide.with(context);
    }

    public static RequestManager L(Activity activity) {
        return Glide.with(activity);
    }
}
