package cn.syvedor.gitchat.util

/**
 * Whether s holds an emoji: a pictograph outside the Basic Multilingual Plane, a symbol of the
 * dingbat / misc-symbol blocks, or an emoji joiner / variation selector.
 */
fun hasEmoji(s: String?): Boolean {
    if (s.isNullOrEmpty()) return false
    var i = 0
    while (i < s.length) {
        val cp = s.codePointAt(i)
        if (cp in 0x1F000..0x1FAFF || cp in 0x2600..0x27BF || cp in 0x2300..0x23FF ||
            cp in 0x2B00..0x2BFF || cp == 0x200D || cp == 0xFE0F || cp == 0x20E3
        ) {
            return true
        }
        i += Character.charCount(cp)
    }
    return false
}
