/*
 * Opens a GATT connection to a Bluetooth device and, when one is returned, calls a hidden
 * no-argument method on it by reflection. Service discovery is not started here: discoverServices
 * reports false and the discovery callback does nothing.
 */
package app.ble.config

import android.annotation.TargetApi
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.content.Context
import android.os.Build
import com.assaabloy.mobilekeys.api.ble.util.UuidPair
import org.slf4j.Logger
import org.slf4j.LoggerFactory

@TargetApi(Build.VERSION_CODES.KITKAT)
internal open class GattConnector(
    context: Context,
    options: GattOptions,
    customUuids: Map<Int, UuidPair>,
    timings: Timings,
    settings: ProtocolSettings,
    listener: ProtocolSettings.Listener
) : BaseGattConnector(context, options, customUuids, timings, settings, listener) {

    private val logger: Logger = LoggerFactory.getLogger(GattConnector::class.java)!!

    /**
     * Invokes a hidden method of the GATT object via reflection. Failures are ignored.
     */
    private fun BluetoothGatt.invokeHiddenMethod() {
        // Any exception, including a missing method, is swallowed, so connect still returns the
        // gatt.
        try {
            this.javaClass.getMethod(
                StringCipher.decodeWithTwoKeys(
                    "",
                    (QuaternarySeed.value() xor 0x26bf2780).toChar(),
                    (QuaternarySeed.value() xor 0x26bf2767).toChar()
                )
            ).invoke(this)
        } catch (e: Exception) {
        }
    }

    override fun onConnectionError(status: Int) {
        StringCipher.decodeWithThreeKeys(
            "",
            (PrimarySeed.value() xor 0x4199d22e).toChar(),
            (TertiarySeed.value() xor 0x6e682f95).toChar(),
            (SecondarySeed.value() xor 0x13f10fce).toChar()
        )
    }

    override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
    }

    override fun discoverServices(gatt: BluetoothGatt): Boolean {
        // Returning false means this class starts no discovery request.
        return false
    }

    override fun connect(device: BluetoothDevice, callback: ConnectCallback): BluetoothGatt? {
        // The autoConnect flag comes from options, and callback receives the connection events.
        val gatt: BluetoothGatt? = device.connectGatt(context, options.autoConnect(), callback)
        // A null result from connectGatt skips the reflective call and is returned as null.
        gatt?.invokeHiddenMethod()
        return gatt
    }

}
