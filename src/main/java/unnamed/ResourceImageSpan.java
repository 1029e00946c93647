package unnamed;

import android.content.Context;
import android.text.style.ImageSpan;

/**
 * Stands in for Android's {@code ImageSpan} under the name its callers import: an image span made
 * from a drawable resource.
 */
public class ResourceImageSpan extends ImageSpan {

    public ResourceImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }
}
