/*
 * Holds the user agent string naming the OkHttp library and version.
 */
package unnamed

const val userAgent = "okhttp/4.2.2"
