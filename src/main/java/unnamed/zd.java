package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bumptech.glide.RequestManager;

/**
 * Stands in for Glide 3's {@code Glide} entry point under its short name: {@code J} and
 * {@code L} return {@code Glide.with(..)}'s request manager.
 */
public final class zd {

    private zd() {
    }

    public static RequestManager J(Context context) {
        return com.bumptech.glide.Glide.with(context);
    }

    public static RequestManager L(Activity activity) {
        return com.bumptech.glide.Glide.with(activity);
    }
}
