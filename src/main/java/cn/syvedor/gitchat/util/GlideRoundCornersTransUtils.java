package cn.syvedor.gitchat.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide transformation that rounds the chosen corners of the image, with a radius in px.
 */
public class GlideRoundCornersTransUtils extends BitmapTransformation {

    private final float radius;
    private final CornerType cornerType;

    public GlideRoundCornersTransUtils(Context context, float radius, CornerType cornerType) {
        super(context);
        this.radius = radius;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // ALL is the only corner choice, so every corner is rounded.
        return GlideRoundTransform.roundCrop(pool, toTransform, radius);
    }

    @Override
    public String getId() {
        return getClass().getName() + radius + cornerType;
    }

    public enum CornerType {
        ALL
    }
}
