/*
 * Caches child lookups per id in a SparseArray stored as the receiver view's tag.
 */
package unnamed

import android.util.SparseArray
import android.view.View

/**
 * 将控件加入SparseArray后，相同的findViewById就不用再次调用了
 * @param viewId Int
 * @return T
 */
fun <T : View> View.findCachedView(viewId: Int): T {
    // If the tag holds something other than a SparseArray, that value is replaced.
    val viewArray = tag as? SparseArray<View> ?: SparseArray<View>()
    tag = viewArray
    var view: View? = viewArray.get(viewId)
    if (view == null) {
        view = findViewById(viewId)
        viewArray.put(viewId, view)
    }
    return view as T
}
