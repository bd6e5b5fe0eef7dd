/*
 * Binds a reader id and settings to ConnectionContract. It builds closed, opened and info network
 * events that all carry that reader id, and it runs tasks by calling their own execute.
 */
package app.ble.config

import com.assaabloy.mobilekeys.api.ReaderConnectionInfoType
import com.assaabloy.mobilekeys.api.network.NetworkConnectionEvent
import com.assaabloy.seos.access.apdu.StatusWord
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class ReaderConnection(
    override val readerId: String,
    override val settings: ConnectionSettings
) : ConnectionContract {

    override val logger: Logger = LoggerFactory.getLogger(ReaderConnection::class.java)!!

    override fun connectionClosedEvent(): NetworkConnectionEvent {
        return NetworkConnectionEvent.connectionClosed(readerId)
    }

    override fun connectionOpenedEvent(): NetworkConnectionEvent {
        return NetworkConnectionEvent.connectionOpened(readerId)
    }

    /**
     * ReaderConnectionInfoType.fromStatusWord chooses the info type, so the mapping from status
     * word to event type lives there.
     */
    override fun connectionInfoFor(statusWord: StatusWord): NetworkConnectionEvent {
        return NetworkConnectionEvent.connectionInfo(
            readerId,
            ReaderConnectionInfoType.fromStatusWord(statusWord)
        )
    }

    /**
     * Returns whatever task.execute() returns, with no thread switch or error handling added here.
     */
    override fun execute(task: Task<Void?>) = task.execute()

}
