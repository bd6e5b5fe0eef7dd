package com.mitanix.base.device.extension

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Runs [work] off the main thread. */
fun bgWork(work: suspend () -> Unit): Job = GlobalScope.launch(Dispatchers.Default) { work() }

/** Runs [work] on the main thread. */
fun uiWork(work: suspend () -> Unit): Job = GlobalScope.launch(Dispatchers.Main) { work() }

/** Runs [work] on the main thread after [delayMillis]. */
fun delayWork(delayMillis: Long, work: () -> Unit): Job = GlobalScope.launch(Dispatchers.Main) {
    delay(delayMillis)
    work()
}
