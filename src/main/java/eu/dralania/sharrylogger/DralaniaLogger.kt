/*
 * Keeps a process-wide logger that writes log events into a local database and schedules the
 * LogWorker job through WorkManager. Call init first: its settings sit in notNull delegates, which
 * throw if read before they are set. The API client and DAO are built lazily from those settings.
 * logEvent stores each event on a background coroutine, and for ERROR or CRITICAL it also queues
 * the uniquely named worker job.
 */
package eu.dralania.sharrylogger

import android.content.Context
import androidx.annotation.Keep
import androidx.annotation.WorkerThread
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import eu.dralania.sharrylogger.api.LogApi
import eu.dralania.sharrylogger.api.createLogApiInstance
import eu.dralania.sharrylogger.api.createOkHttpClient
import eu.dralania.sharrylogger.dao.LogDao
import eu.dralania.sharrylogger.database.createLogDaoInstance
import eu.dralania.sharrylogger.entity.KibanaMessageType
import eu.dralania.sharrylogger.entity.LogComponent
import eu.dralania.sharrylogger.entity.LogExtraItem
import eu.dralania.sharrylogger.entity.LogItem
import eu.dralania.sharrylogger.entity.LogLevel
import eu.dralania.sharrylogger.worker.LogWorker
import java.lang.ref.WeakReference
import kotlin.properties.Delegates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@Keep
object DralaniaLogger {

    /**
     * Reading any of these notNull fields before init has assigned it throws
     * IllegalStateException.
     */
    internal var apiToken: String by Delegates.notNull()
        private set
    internal var databaseEncryptionKey: String by Delegates.notNull()
        private set
    /**
     * Only a weak reference is held, so applicationContext throws once the referenced context has
     * been collected.
     */
    private var context: WeakReference<Context> by Delegates.notNull()
    internal var enableHttpLogs: Boolean by Delegates.notNull()
        private set
    private var version: String by Delegates.notNull()
    private var packageName: String by Delegates.notNull()

    internal val applicationContext: Context
        get() = context.get()
            ?: throw IllegalStateException("Dralania log library has lost application context")

    /**
     * Built once, on first access, from the settings current at that moment; calling init again
     * does not rebuild it.
     */
    val logApiInstance: LogApi by lazy {
        createOkHttpClient(
            applicationContext,
            apiToken,
            enableHttpLogs
        ).let(::createLogApiInstance)
    }

    val logDaoInstance: LogDao by lazy {
        createLogDaoInstance(applicationContext, databaseEncryptionKey)
    }

    @JvmOverloads
    fun logEvent(
        userUuid: String,
        component: LogComponent,
        level: LogLevel,
        kibanaMessageType: KibanaMessageType,
        extras: Map<String, String> = emptyMap()
    ) {
        // Runs off the caller's thread, so logEvent returns before the row is written, and the
        // multi-threaded Default dispatcher does not keep concurrent calls in order.
        GlobalScope.launch(Dispatchers.Default) {
            persistLog(userUuid, component, level, kibanaMessageType, extras)
        }
        // Only ERROR and CRITICAL trigger scheduling here; with KEEP, a pending job of the same
        // name is kept and this request is dropped.
        if (listOf(LogLevel.ERROR, LogLevel.CRITICAL).contains(level)) {
            WorkManager.getInstance(applicationContext).enqueueUniqueWork(
                LogWorker::class.java.simpleName,
                ExistingWorkPolicy.KEEP,
                LogWorker.createOneTimeWorkRequest()
            )
        }
    }

    @WorkerThread
    internal fun persistLog(
        userUuid: String,
        component: LogComponent,
        level: LogLevel,
        kibanaMessageType: KibanaMessageType,
        extras: Map<String, String>?
    ) {
        LogItem(
            userUuid = userUuid,
            component = component,
            timestamp = System.currentTimeMillis(),
            level = level,
            message = kibanaMessageType.message,
            version = version,
            os = packageName
        ).also { item ->
            logDaoInstance.insert(item)
            // Null extras skips this step, while an empty map still passes an empty list to
            // insertExtras; the extra rows point at the item through item.id.
            extras?.let { map ->
                map.entries.map { (key, value) ->
                    LogExtraItem(
                        logId = item.id,
                        key = key,
                        value = value
                    )
                }.let(logDaoInstance::insertExtras)
            }
        }
    }


    fun init(
        context: Context,
        apiToken: String,
        enableHttpLogs: Boolean = false,
        version: String,
        databaseEncryptionKey: String
    ) {
        this.context = WeakReference(context)
        this.apiToken = apiToken
        this.enableHttpLogs = enableHttpLogs
        this.version = version
        // The package name is read from the application context and stored in each LogItem's os
        // field.
        this.packageName = context.applicationContext.packageName
        this.databaseEncryptionKey = databaseEncryptionKey

        // Queues the same unique job that logEvent uses, under KEEP, so repeated init calls do not
        // stack jobs.
        WorkManager.getInstance(context).enqueueUniqueWork(
            LogWorker::class.java.simpleName,
            ExistingWorkPolicy.KEEP,
            LogWorker.createOneTimeWorkRequest()
        )
    }
}
