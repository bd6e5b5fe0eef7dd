package eu.dralania.sharrylogger.entity

import androidx.annotation.Keep

/**
 * One logged event. id is set by LogDao.insert; extras are filled by LogDao.getAll for the upload.
 */
@Keep
data class LogItem(
    val userUuid: String,
    val component: LogComponent,
    val timestamp: Long,
    val level: LogLevel,
    val message: String,
    val version: String,
    val os: String
) {
    var id: Long = 0
    var extras: Map<String, String> = emptyMap()
}
