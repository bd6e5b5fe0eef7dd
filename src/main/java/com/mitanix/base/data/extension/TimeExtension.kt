package com.mitanix.base.data.extension

/**
 * Seconds in milliseconds: 10.SEC is 10000.
 */
val Int.SEC: Long get() = this * 1000L

@JvmName("intGetSEC")
fun Int.getSEC(): Long = SEC

@JvmName("secondsGetSEC")
fun getSEC(seconds: Int): Long = seconds.SEC
