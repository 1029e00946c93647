package unnamed;

import android.widget.ImageView;

/**
 * Stands in for Glide 3's {@code BitmapImageViewTarget} under its short name; its caller
 * overrides {@code m(Bitmap)}.
 */
public class nl extends BitmapImageTarget {

    public nl(ImageView view) {
        super(view);
    }
}
