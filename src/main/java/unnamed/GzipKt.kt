/*
 * Provides a bit test for flag bytes, wraps an l51 as a v41, and defines GZIP header flag bit
 * positions and stream section markers.
 */
package unnamed

fun isBitSet(
  value: Int,
  bit: Int,
): Boolean {
  // Shifts the wanted bit down to position 0 and masks it off; for example, value 0b1010 with bit
  // 3 gives 1, so true, and bit 0 gives false.
  return ((value shr bit) and 1) == 1
}

fun l51.asGzipSource(): v41 {
  return v41(this)
}

private fun testBit(
  value: Int,
  bit: Int,
): Boolean {
  return ((value shr bit) and 1) == 1
}

// GZIP header flags
private const val FHCRC: Int = 1

private const val FEXTRA: Int = 2

/**
 * These are bit indices rather than masks, so FNAME 3 selects the 0x08 bit of the flag byte.
 */
private const val FNAME: Int = 3

private const val FCOMMENT: Int = 4

// Sections of a GZIP stream
private const val SECTION_HEADER: Byte = 0

private const val SECTION_BODY: Byte = 1

private const val SECTION_TRAILER: Byte = 2

private const val SECTION_DONE: Byte = 3
