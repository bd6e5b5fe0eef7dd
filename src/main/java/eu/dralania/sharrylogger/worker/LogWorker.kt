package eu.dralania.sharrylogger.worker

import android.content.Context
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.Worker
import androidx.work.WorkerParameters
import eu.dralania.sharrylogger.DralaniaLogger
import java.io.IOException

/**
 * Sends every stored log item to the log server and removes those sent. A failed upload keeps them
 * and asks to be retried.
 */
class LogWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        val items = DralaniaLogger.logDaoInstance.getAll()
        if (items.isEmpty()) return Result.success()
        return try {
            if (DralaniaLogger.logApiInstance.sendLogs(items).execute().isSuccessful) {
                DralaniaLogger.logDaoInstance.delete(items)
                Result.success()
            } else {
                Result.retry()
            }
        } catch (e: IOException) {
            Result.retry()
        }
    }

    companion object {
        fun createOneTimeWorkRequest(): OneTimeWorkRequest = OneTimeWorkRequestBuilder<LogWorker>().build()
    }
}
