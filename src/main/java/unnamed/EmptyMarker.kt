/*
 * Declares a public interface with no members, marked since Kotlin 1.3.
 */
package unnamed

@SinceKotlin("1.3")
public interface EmptyMarker
