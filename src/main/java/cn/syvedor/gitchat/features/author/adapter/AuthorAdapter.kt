/*
 * Caches child-view lookups for each view in a SparseArray kept in that view's tag, so repeated
 * lookups skip findViewById.
 */
package cn.syvedor.gitchat.features.author.adapter

import android.util.SparseArray
import android.view.View

fun <T : View> View.findViewOften(viewId: Int): T {
    val tag = this.tag
    // A tag that is not a SparseArray is replaced by a new, empty cache.
    val holder = tag as? SparseArray<View> ?: SparseArray()
    this.tag = holder
    var childView: View? = holder.get(viewId)
    if (childView == null) {
        childView = findViewById(viewId)
        holder.put(viewId, childView)
    }
    return childView as T
}
