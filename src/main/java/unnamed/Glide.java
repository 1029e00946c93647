package unnamed;

import android.content.Context;

import com.bumptech.glide.RequestManager;

/**
 * Stands in for Glide 3's {@code com.bumptech.glide.Glide} under the name one adapter imports.
 */
public final class Glide {

    private Glide() {
    }

    public static RequestManager with(Context context) {
        return com.bumptech.glide.Glide.with(context);
    }
}
