/*
 * Four severity constants with ordinals 0 to 3 from INFO to CRITICAL, kept by @Keep.
 */
package eu.dralania.sharrylogger.entity

import androidx.annotation.Keep

@Keep
enum class LogLevel {
    INFO,
    WARNING,
    ERROR,
    CRITICAL
}
