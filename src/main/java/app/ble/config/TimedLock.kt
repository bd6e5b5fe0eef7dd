package app.ble.config

/**
 * A lock held by one owner at a time. Releasing the lock can block new acquisitions for a given time.
 * A failed acquisition throws if the current owner has held the lock longer than its lease time.
 */
internal class TimedLock(private val clock: Clock = SystemClock()) {

    companion object {
        /**
         * Time in milliseconds an owner may hold the lock.
         */
        private const val LEASE_TIME = 20000L
    }

    private var owner: Any? = null

    private var lockedAt: Long = 0

    private var blockedUntil: Long = 0

    private fun checkLockWindow(currentTime: Long) {
        // Outside a block period, a lock held past its lease time is treated as an error.
        check(currentTime < blockedUntil || currentTime <= lockedAt + LEASE_TIME) {
            StringCipher.decodeWithTwoKeys(
                "",
                (PrimarySeed.value() xor 0x4199d2a2).toChar(),
                (TertiarySeed.value() xor 0x6e682fef).toChar()
            ) + currentTime +
                StringCipher.decodeWithTwoKeys(
                    "",
                    (PrimarySeed.value() xor 0x4199d291).toChar(),
                    (PrimarySeed.value() xor 0x4199d28c).toChar()
                ) + lockedAt +
                StringCipher.decodeWithTwoKeys(
                    "",
                    (TertiarySeed.value() xor 0x6e682f12).toChar(),
                    (PrimarySeed.value() xor 0x4199d28f).toChar()
                ) + blockedUntil +
                StringCipher.decodeWithThreeKeys(
                    "",
                    (TertiarySeed.value() xor 0x6e682f7a).toChar(),
                    (TertiarySeed.value() xor 0x6e682fc1).toChar(),
                    (PrimarySeed.value() xor 0x4199d28a).toChar()
                ) + owner
        }
    }

    fun isOwner(id: Any): Boolean {
        return id === owner
    }

    @Synchronized
    fun acquire(id: Any): Boolean {
        val currentTime = clock.now()
        return if (owner == null && currentTime >= blockedUntil) {
            owner = id
            lockedAt = currentTime
            true
        } else {
            checkLockWindow(currentTime)
            false
        }
    }

    @JvmOverloads
    @Synchronized
    fun release(id: Any, blockTimeMillis: Long = 0) =
        // Only the owner is allowed to release the lock.
        if (id === owner) {
            blockedUntil = clock.now() + blockTimeMillis
            owner = null
            true
        } else false
}
