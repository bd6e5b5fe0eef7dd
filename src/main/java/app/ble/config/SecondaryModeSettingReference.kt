package app.ble.config

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

/**
 * A mutable reference to the mode property of a [ModeSettings] receiver.
 *
 * Every call to [get] delegates to [ModeSettings.getMode] and every call to [set]
 * delegates to [ModeSettings.setMode].
 */
internal class SecondaryModeSettingReference(receiver: ModeSettings) :
	MutablePropertyReference0(receiver) {

	override fun get(): Any? {
		return ModeSettings.getMode(receiver as ModeSettings)
	}

	override fun set(value: Any?) {
		ModeSettings.setMode(receiver as ModeSettings, value as PeripheralState?)
	}

	override val name: String get() {
		return StringDecoder.decodeWithTwoKeys(
			"",
			(XorKeySourceTwo.key() xor 0x4199d271).toChar(),
			(XorKeySourceFour.key() xor 0x26bf2767).toChar())
	}

	override fun getOwner(): KDeclarationContainer {
		return ModeSettings::class
	}

	override fun getSignature(): String {
		return StringDecoder.decodeWithTwoKeys(
			"",
			(XorKeySourceOne.key() xor 0x13f10f4c).toChar(),
			(XorKeySourceTwo.key() xor 0x4199d28b).toChar())
	}
}
