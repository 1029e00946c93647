/*
 * Strips trailing zeros, then a leftover trailing dot, from strings with a dot after the first
 * character: "3.00" becomes "3", "2.50" becomes "2.5", and "100" stays.
 */
@file:JvmName("StringUtilKt")

package cn.syvedor.gitchat.util

/**
 * 使用正则表达式去掉多余的.与0
 */
fun trimZero(s: String?): String? {
    return if (s == null) {
        ""
    } else if (s.indexOf(".") > 0) {
        s.replace("0+?$".toRegex(), "").replace("[.]$".toRegex(), "")
    } else {
        s
    }
}

/**
 * 使用正则表达式去掉多余的.与0
 */
fun String.trimZeroString(): String? {
    return if (indexOf(".") > 0) {
        this.replace("0+?$".toRegex(), "").replace("[.]$".toRegex(), "")
    } else {
        this
    }
}
