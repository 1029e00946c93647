/*
 * Adds an extension that wraps any Wrapped receiver in a Wrapper.
 */
package unnamed

fun Wrapped.toWrapper() = Wrapper(this)
