/*
 * Gives haptic and observable feedback for reader outcomes. makeReaderVisualCallback fetches the
 * vibrator, then inside uiWork stops any running pattern, plays a success or error pattern and
 * posts the message to DralaniaAccess.userMessage. The Vibrator extensions build timing arrays
 * that alternate off and on. With Android O or newer and amplitude control they use a waveform
 * effect; otherwise they use the deprecated timing-only call. A repeat index of -1 plays the
 * pattern once.
 */
package eu.dralania.sharryaccess.manager

import android.annotation.SuppressLint
import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator
import com.mitanix.base.data.extension.isAtLeastAndroidO
import com.mitanix.base.device.BaseApp
import com.mitanix.base.device.extension.uiWork
import eu.dralania.sharryaccess.DralaniaAccess
import eu.dralania.sharryaccess.domain.entity.UserMessage

/**
 * Returns null when the hardware has no vibrator, so callers use safe calls and skip vibration
 * silently.
 */
internal fun getVibratorInstance(): Vibrator? {
    val vibrator = BaseApp.instance.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    return if (vibrator.hasVibrator()) vibrator else null
}

/**
 * The device's vibrator, or null without one.
 */
internal val vibratorInstance: Vibrator?
    @JvmName("vibratorInstanceOrNull") get() = getVibratorInstance()

fun makeReaderVisualCallback(userMessage: UserMessage) {
    val vibrator = getVibratorInstance()
    uiWork {
        // Cancelling first keeps a pattern that is still running, such as the waiting one, from
        // overlapping the result pattern.
        vibrator?.onStopVibrating()
        // Only Unlocked counts as success. Every other message, including an ApiErrorUserMessage,
        // plays the error pattern.
        if (userMessage == UserMessage.Unlocked)
            vibrator?.onVibrateSuccessClick()
        else
            vibrator?.onVibrateErrorClick()
        DralaniaAccess.userMessage.postValue(userMessage)
    }
}

@SuppressLint("MissingPermission")
fun Vibrator.onVibrateErrorClick() {
    // The pattern is 0 ms off, then three 100 ms full-strength pulses separated by 100 ms pauses.
    val waveform = longArrayOf(0, 100, 100, 100, 100, 100, 100)
    val amplitudes = intArrayOf(0, 255, 0, 255, 0, 255, 0)
    if (isAtLeastAndroidO() && hasAmplitudeControl()) {
        vibrate(VibrationEffect.createWaveform(waveform, amplitudes, -1))
    } else {
        // Support pre-Android O.
        @Suppress("DEPRECATION")
        vibrate(waveform, -1)
    }
}

@SuppressLint("MissingPermission")
fun Vibrator.onVibrateSuccessClick() {
    // A single 400 ms full-strength pulse with no lead-in delay.
    val waveform = longArrayOf(0, 400)
    val amplitude = intArrayOf(0, 255)
    if (isAtLeastAndroidO() && hasAmplitudeControl()) {
        vibrate(VibrationEffect.createWaveform(waveform, amplitude, -1))
    } else {
        // Support pre-Android O.
        @Suppress("DEPRECATION")
        vibrate(waveform, -1)
    }
}

@SuppressLint("MissingPermission")
fun Vibrator.onVibrateWaitingClick() {
    // Twenty repeats of 0, 200 and 400 give 60 timings. Paired with amplitudes 0, 10 and 0, each
    // group is a 200 ms weak pulse followed by 400 ms of silence.
    val waveform = mutableListOf<Long>().apply {
        repeat(20) {
            addAll(listOf(0, 200, 400))
        }
    }.toLongArray()
    val amplitude = mutableListOf<Int>().apply {
        repeat(20) {
            addAll(listOf(0, 10, 0))
        }
    }.toIntArray()
    // On the timing-only path the filter removes indices 3, 6 up to 57, leaving 41 entries. For
    // example, 0,200,400,0,200,400 becomes 0,200,400,200,400.
    if (isAtLeastAndroidO() && hasAmplitudeControl()) {
        vibrate(VibrationEffect.createWaveform(waveform, amplitude, -1))
    } else {
        // Support pre-Android O. Drops the inner 0 ms delays so timings keep alternating off and on.
        @Suppress("DEPRECATION")
        vibrate(waveform.filterIndexed { index, _ -> index == 0 || index % 3 != 0 }.toLongArray(), -1)
    }
}

@SuppressLint("MissingPermission")
fun Vibrator.onStopVibrating() {
    cancel()
}
