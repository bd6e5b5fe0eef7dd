package app.ble.config

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

/**
 * Represents a task that is expiring peripherals.
 *
 *
 * @property peripherals map of peripherals to be expired at timeout
 * @property removeExpired function called with the current time value
 *
 * @constructor Creates task to remove expired peripherals.
 */
internal class ExpiringPeripheralTask<T>(
	val peripherals: MutableMap<String, T>,
	val removeExpired: (Long) -> Unit
) : Task<Void?> {
	override fun run(arg: Void?) {
		if (!peripherals.isEmpty()) {
			// The time source is resolved reflectively by class and method name
			val method: Method = Class.forName(StringDecoder.decodeWithThreeKeys(
				"",
				(XorKeySourceOne.key() xor 0x13f10fd1).toChar(),
				(XorKeySourceTwo.key() xor 0x4199d271).toChar(),
				(XorKeySourceOne.key() xor 0x13f10fca).toChar()
			)).getMethod(StringDecoder.decodeWithTwoKeys(
				"",
				(XorKeySourceOne.key() xor 0x13f10ffe).toChar(),
				(XorKeySourceFour.key() xor 0x26bf2761).toChar()
			))
			val result: Any? = try {
				method.invoke(null)
			} catch (e: InvocationTargetException) {
				throw e.cause!!
			}
			removeExpired(result as Long)
		}
	}
}
