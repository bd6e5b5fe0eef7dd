/*
 * Captures a throwable's printed stack trace as a string.
 */
package app.ble.config

import java.io.PrintWriter
import java.io.StringWriter

fun Throwable.stackTraceToString(): String {
    val sw = StringWriter()
    // Prints into the in-memory buffer instead of standard error.
    printStackTrace(PrintWriter(sw))
    return sw.toString()
}
