/*
 * Formats doubles with locale-independent symbols. It uses "e" or "e+" as the exponent separator
 * and HALF_UP rounding for fixed decimals. DecimalFormat instances are cached in ThreadLocals, so
 * each thread reuses its own instance. Precision formats are cached only for 0 to 3 decimals.
 */
package unnamed

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

private val rootNegativeExpFormatSymbols = DecimalFormatSymbols(Locale.ROOT)
    .apply { exponentSeparator = "e" }

private val rootPositiveExpFormatSymbols = DecimalFormatSymbols(Locale.ROOT)
    .apply { exponentSeparator = "e+" }

/**
 * One per-thread slot for each decimals value from 0 to 3; larger values get a new format on each
 * call.
 */
private val precisionFormats = Array(4) { ThreadLocal<DecimalFormat>() }

private val scientificFormat = ThreadLocal<DecimalFormat>()

private fun createFormatForDecimals2(decimals: Int): DecimalFormat {
    val decimalFormat = DecimalFormat("0", rootNegativeExpFormatSymbols)
    // minimumFractionDigits also raises the maximum, so 2 formats 1.0 as "1.00"; with 0, HALF_UP
    // turns 2.5 into "3".
    if (decimals > 0)
        decimalFormat.minimumFractionDigits = decimals
    decimalFormat.roundingMode = RoundingMode.HALF_UP
    return decimalFormat
}

fun Double.formatScientific(): String {
    var currentThreadFormat = scientificFormat.get()
    if (currentThreadFormat == null) {
        // With two fraction digits, 12345.0 becomes "1.23e+4" and 0.00123 becomes "1.23e-3".
        currentThreadFormat = DecimalFormat("0E0", rootNegativeExpFormatSymbols)
        currentThreadFormat.minimumFractionDigits = 2
        scientificFormat.set(currentThreadFormat)
    }

    // Values of magnitude 1 or more get the "e+" exponent separator, all others "e"
    currentThreadFormat.decimalFormatSymbols = if (this >= 1 || this <= -1) rootPositiveExpFormatSymbols else rootNegativeExpFormatSymbols

    return currentThreadFormat.format(this)
}

fun Double.formatWithPrecision(decimals: Int): String {
    var currentThreadFormat = if (decimals < precisionFormats.size) precisionFormats[decimals].get() else null
    if (currentThreadFormat == null) {
        currentThreadFormat = createFormatForDecimals2(decimals)
        if (decimals < precisionFormats.size) {
            precisionFormats[decimals].set(currentThreadFormat)
        }
    }

    return currentThreadFormat.format(this)
}

fun Double.formatWithDecimals(decimals: Int): String {
    // Builds a new format on each call, and trailing zeros are dropped, so 1.50 with 2 decimals
    // gives "1.5".
    val decimalFormat = createFormatForDecimals2(0)
    decimalFormat.maximumFractionDigits = decimals
    return decimalFormat.format(this)
}
