package unnamed;

/**
 * Stands in for Glide 3's {@code com.bumptech.glide.request.target.SimpleTarget} under the name
 * one adapter imports.
 */
public abstract class SimpleTarget<Z> extends com.bumptech.glide.request.target.SimpleTarget<Z> {
}
