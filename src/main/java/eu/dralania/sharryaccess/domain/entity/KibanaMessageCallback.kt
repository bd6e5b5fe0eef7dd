/*
 * Receives one log entry made of a level, a message type, optional text and extra string pairs,
 * where extras default to an empty map.
 */
package eu.dralania.sharryaccess.domain.entity

import eu.dralania.sharrylogger.entity.KibanaMessageType
import eu.dralania.sharrylogger.entity.LogLevel

interface KibanaMessageCallback {
    fun invoke(
        level: LogLevel,
        kibanaMessage: KibanaMessageType,
        logMessage: String?,
        extras: Map<String, String> = mapOf(),
    )
}
