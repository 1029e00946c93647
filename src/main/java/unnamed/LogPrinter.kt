/*
 * Writes a message and any stack trace to the Android log under the tag "OkHttp", split at
 * newlines and into chunks of at most 4000 characters.
 */
package unnamed

import android.util.Log

private const val MAX_LOG_LENGTH = 4000

internal fun logMessage(logLevel: Int, message: String, t: Throwable?) {
  val type = if (logLevel == Log.WARN) Log.WARN else Log.DEBUG
  val message = if (t != null) message + '\n' + Log.getStackTraceString(t) else message
  var i = 0
  val length = message.length
  while (i < length) {
    var newline = message.indexOf('\n', i)
    newline = if (newline != -1) newline else length
    do {
      val end = minOf(newline, i + MAX_LOG_LENGTH)
      Log.println(type, "OkHttp", message.substring(i, end))
      i = end
    } while (i < newline)
    // Steps past the newline so it is never printed.
    i++
  }
}
