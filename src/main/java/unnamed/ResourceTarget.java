package unnamed;

import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Stands in for Glide 3's {@code SimpleTarget} under the name its callers import: they override
 * {@code onResourceReady(Z, GlideAnimation)}.
 */
public abstract class ResourceTarget<Z> extends SimpleTarget<Z> {
}
