/*
 * Posts a list of log items to the log server in one request.
 */
package eu.dralania.sharrylogger.api

import eu.dralania.sharrylogger.entity.LogItem
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface LogApi {

    @POST("logs")
    fun sendLogs(@Body logs: List<LogItem>): Call<Unit>
}
