/*
 * Exposes the mode of one ModeSettings object as a mutable property reference bound to that
 * object. Reads and writes go through the static ModeSettings.getMode and setMode. The name and
 * signature strings are rebuilt by StringDecoder on every call.
 */
package app.ble.config

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

/**
 * Mutable reference to the mode property of a [ModeSettings] receiver.
 */
internal class ModeSettingReference(receiver: ModeSettings) :
        MutablePropertyReference0(receiver) {
    /**
     * The receiver is cast on every call, so a receiver that is not a ModeSettings fails here with
     * a ClassCastException.
     */
    override fun get(): Any? {
        return ModeSettings.getMode(this.receiver as ModeSettings)
    }

    /**
     * A null value passes the cast and reaches setMode, while any non-PeripheralState value throws
     * a ClassCastException.
     */
    override fun set(value: Any?) {
        ModeSettings.setMode(
                this.receiver as ModeSettings,
                value as PeripheralState? )
    }

    override val name: String get() {
        return StringDecoder.decodeWithTwoKeys(
                "",
                (XorKeySourceThree.key() xor 0x6e682fa3).toChar(),
                (XorKeySourceThree.key() xor 0x6e682fee).toChar())
    }

    override fun getOwner(): KDeclarationContainer {
        return ModeSettings::class
    }

    override fun getSignature(): String {
        return StringDecoder.decodeWithThreeKeys(
                "",
                (XorKeySourceTwo.key() xor 0x4199d23f).toChar(),
                (XorKeySourceThree.key() xor 0x6e682fbc).toChar(),
                (XorKeySourceFour.key() xor 0x26bf2760).toChar())
    }
}
