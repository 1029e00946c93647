package unnamed;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Stands in for Glide 3's {@code SimpleTarget} under its short name, whose callers override
 * {@code b}: each loaded resource is handed on to it.
 */
public abstract class ul<Z> extends SimpleTarget<Z> {

    @Override
    public void onResourceReady(Z resource, GlideAnimation<? super Z> glideAnimation) {
        b(resource, glideAnimation);
    }

    public abstract void b(Z resource, GlideAnimation<? super Z> glideAnimation);
}
