package unnamed

import kotlin.DeprecationLevel

/**
 * Kotlin 1.3 compatibility for `Result`.
 */
@Deprecated(message = "Renamed to Result", replaceWith = ReplaceWith("Result"), level = DeprecationLevel.ERROR)
@SinceKotlin("1.3")
public fun deprecatedResult() {}
