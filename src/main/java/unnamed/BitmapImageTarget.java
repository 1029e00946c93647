package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * Stands in for Glide 3's {@code BitmapImageViewTarget} under the name its callers import. They
 * take the loaded bitmap by overriding setResource, onResourceReady(Bitmap) or m(Bitmap): each
 * hands on to the next, and the last one shows the bitmap in the view.
 */
public class BitmapImageTarget extends BitmapImageViewTarget {

    public BitmapImageTarget(ImageView view) {
        super(view);
    }

    @Override
    protected void setResource(Bitmap resource) {
        onResourceReady(resource);
    }

    public void onResourceReady(Bitmap resource) {
        m(resource);
    }

    public void m(Bitmap resource) {
        super.setResource(resource);
    }
}
