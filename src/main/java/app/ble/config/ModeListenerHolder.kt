package app.ble.config

import com.assaabloy.mobilekeys.api.ble.BluetoothMode

/**
 * Holds a listener for mode changes.
 *
 * @constructor Constructs listener holder.
 */
open class ModeListenerHolder {

    /**
     * Listener interface for receiving notifications on mode changes and resets.
     */
    interface ModeListener {

        /**
         * Invoked when the mode has been reset.
         */
        fun onModeReset()

        /**
         * Invoked when the mode has been changed.
         *
         * @param fromMode the mode that was in use before the change.
         * @param toMode the mode that is now in use.
         */
        fun onModeChanged(fromMode: BluetoothMode, toMode: BluetoothMode)
    }

    /**
     * Listener for receiving notifications on mode changes and resets.
     */
    private var listener: ModeListener? = null

    /**
     * Set mode listener
     *
     * @param listener mode listener to set
     */
    fun setListener(listener: ModeListener) {
        this.listener = listener
    }

    /**
     * Clear mode listener
     */
    fun clearListener() {
        listener = null
    }

    /**
     * Notify about mode reset.
     */
    fun notifyModeReset() {
        listener?.onModeReset()
    }

    /**
     * Notifies the listener, if any, of a mode change.
     *
     * @param from the mode that was in use before the change
     * @param to the mode that is now in use
     */
    fun notifyModeChanged(from: BluetoothMode, to: BluetoothMode) {
        listener?.onModeChanged(from, to)
    }
}
