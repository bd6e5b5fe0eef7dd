// Stands for the log server that eu.dralania.sharrylogger uploads to (BuildConfig.LOG_API_URL,
// path api/v1/): keeps every log item posted.
package stubs.server

import java.util.concurrent.CopyOnWriteArrayList

object LogServer {

    /** The log items received, as posted (JSON objects), in order. */
    val logs = CopyOnWriteArrayList<Map<String, Any?>>()

    fun register(router: Router) {
        router.route("POST", "api/v1/logs") { request ->
            val items = request.json<List<Map<String, Any?>>>()
            logs.addAll(items)
            Response(201, mapOf("received" to items.size))
        }
    }
}
