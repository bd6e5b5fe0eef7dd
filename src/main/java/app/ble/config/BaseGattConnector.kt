package app.ble.config

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.content.Context
import com.assaabloy.mobilekeys.api.ble.util.UuidPair

interface GattOptions {
    fun autoConnect(): Boolean
}

/** The timeouts of a GATT connection. */
interface Timings

/** Receives a GATT connection's events. */
abstract class ConnectCallback : BluetoothGattCallback()

/** Connects to a reader over GATT; subclasses open the connection and discover its services. */
internal abstract class BaseGattConnector(
    protected val context: Context,
    protected val options: GattOptions,
    protected val customUuids: Map<Int, UuidPair>,
    protected val timings: Timings,
    protected val settings: ProtocolSettings,
    protected val listener: ProtocolSettings.Listener
) {
    abstract fun connect(device: BluetoothDevice, callback: ConnectCallback): BluetoothGatt?
    abstract fun discoverServices(gatt: BluetoothGatt): Boolean
    abstract fun onServicesDiscovered(gatt: BluetoothGatt, status: Int)
    abstract fun onConnectionError(status: Int)
}
