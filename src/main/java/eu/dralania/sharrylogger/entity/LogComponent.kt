/*
 * Three component constants, kept by @Keep from removal or renaming when shrinking.
 */
package eu.dralania.sharrylogger.entity

import androidx.annotation.Keep

@Keep
enum class LogComponent {
    ACCESS,
    CORE,
    NOTIFICATIONS
}
