/*
 * Turns broadcasts into listener callbacks. register() subscribes this receiver with a filter for
 * one action, and onReceive checks that action again before it reads an integer extra.
 * unregister() stops delivery. The registered flag lets each call act only once in a row, and
 * unregister has no effect until a register call has succeeded.
 */
package app.ble.config

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

class ConnectionReceiver(private val context: Context, private val listener: Listener) :
    BroadcastReceiver() {

    interface Listener {
        fun onOpened()
        fun onClosed()
    }

    /**
     * Set only after registerReceiver succeeds and cleared only after unregisterReceiver succeeds.
     * A caught IllegalArgumentException leaves it unchanged.
     */
    private var registered = false

    private fun createFilter(): IntentFilter {
        return IntentFilter().apply {
            addAction(
                StringDecoder.decode(
                    "",
                    (XorKey13f1.value() xor 0x13f10fd9).toChar(),
                    (XorKey13f1.value() xor 0x13f10f91).toChar(),
                    (XorKey26bf.value() xor 0x26bf2767).toChar()
                )
            )
        }
    }

    override fun onReceive(context: Context?, intent: Intent) {

        if (intent.action == StringDecoder.decode(
                "",
                (XorKey6e68.value() xor 0x6e682f75).toChar(),
                (XorKey4199.value() xor 0x4199d28f).toChar()
            )
        ) {
            // A missing extra defaults to 1, so such a broadcast still calls onOpened. Values
            // other than 1 or 3 call nothing.
            when (intent.getIntExtra(
                StringDecoder.decode(
                    "",
                    (XorKey6e68.value() xor 0x6e682fc5).toChar(),
                    (XorKey26bf.value() xor 0x26bf278b).toChar(),
                    (XorKey6e68.value() xor 0x6e682fe4).toChar()
                ),
                1
            )
            ) {
                1 -> listener.onOpened()
                3 -> listener.onClosed()
            }
        }
    }

    /**
     * Stop receiving the state change broadcasts.
     */
    fun unregister() {
        if (registered) {
            try {
                context.unregisterReceiver(this)
                // The flag is cleared only after the call returns, so a failed unregister can be
                // retried.
                registered = false
            } catch (e: IllegalArgumentException) { }
        }
    }

    /**
     * Start listening for the state change broadcasts.
     */
    fun register() {
        if (!registered) {
            try {
                context.registerReceiver(this, createFilter())
                registered = true
            } catch (e: IllegalArgumentException) { }
        }
    }
}
