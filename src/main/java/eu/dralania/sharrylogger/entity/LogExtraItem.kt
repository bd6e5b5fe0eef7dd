/*
 * One key and value string pair tied to the log entry whose id is logId.
 */
package eu.dralania.sharrylogger.entity

import androidx.annotation.Keep

@Keep
data class LogExtraItem(
    val logId: Long,
    val key: String,
    val value: String
)
