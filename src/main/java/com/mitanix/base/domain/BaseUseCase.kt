package com.mitanix.base.domain

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

/**
 * A use case whose [body] runs off the main thread. The body ends by calling its callback with the
 * result, which is handed on to the caller on the main thread.
 */
abstract class BaseUseCase<INPUT, RESULT> : KoinComponent {

    abstract val body: (INPUT, ((RESULT) -> Unit)?) -> Unit

    /** True while a launch waits for its result. */
    val inProgress = MutableLiveData(false)

    private var running = 0

    protected val isRunning: Boolean get() = synchronized(this) { running > 0 }

    protected fun run(input: INPUT, onResult: ((RESULT) -> Unit)?) {
        synchronized(this) { running++ }
        inProgress.postValue(true)
        GlobalScope.launch(Dispatchers.IO) {
            body(input) { result ->
                synchronized(this@BaseUseCase) { running-- }
                inProgress.postValue(running > 0)
                GlobalScope.launch(Dispatchers.Main) { onResult?.invoke(result) }
            }
        }
    }

    /**
     * The connection-failure handler for a call that has no result to give [callback] for it: the
     * launch ends without a result, so the use case is free for the next one.
     */
    @Suppress("UNUSED_PARAMETER")
    protected fun handleException(callback: ((RESULT) -> Unit)?): (ApiError.ErrorMessage) -> Unit = {
        synchronized(this) { running-- }
        inProgress.postValue(isRunning)
    }
}

/**
 * Runs one call at a time: a launch while one is in progress is dropped.
 */
abstract class BaseSingleUseCase<INPUT, RESULT> : BaseUseCase<INPUT, RESULT>() {
    fun launch(input: INPUT, onResult: ((RESULT) -> Unit)? = null) {
        if (!isRunning) run(input, onResult)
    }
}

/**
 * Runs every launch, also while others are in progress.
 */
abstract class BaseMultipleUseCase<INPUT, RESULT> : BaseUseCase<INPUT, RESULT>() {
    fun launch(input: INPUT, onResult: ((RESULT) -> Unit)? = null) = run(input, onResult)
}
