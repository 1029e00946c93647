/*
 * Declares an empty interface whose only content is its annotations.
 */
package unnamed

@SinceKotlin("1.3")
@DslApi
@ExperimentalApi
interface Marker
