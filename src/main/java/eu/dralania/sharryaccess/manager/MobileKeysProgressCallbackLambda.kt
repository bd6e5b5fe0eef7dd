/*
 * Adapts the Origo progress callback to a success lambda and a failure lambda. On failure it
 * forwards the exception, which may be null.
 */
package eu.dralania.sharryaccess.manager

import com.selbevia.origo.api.OrigoMobileKeysException
import com.selbevia.origo.api.OrigoMobileKeysProgressCallback
import com.selbevia.origo.api.OrigoProgressEvent

class MobileKeysProgressCallbackLambda(
    private val progressSuccess: () -> Unit,
    private val progressFailure: (mobileKeysException: OrigoMobileKeysException?) -> Unit
) : OrigoMobileKeysProgressCallback {
    /**
     * Progress events are dropped on purpose, so only the final completion or failure reaches the
     * lambdas.
     */
    override fun handleMobileKeysTransactionProgress(progressEvent: OrigoProgressEvent?) {
    }

    override fun handleMobileKeysTransactionCompleted() = progressSuccess.invoke()

    override fun handleMobileKeysTransactionFailed(mobileKeysException: OrigoMobileKeysException?) =
        progressFailure.invoke(mobileKeysException)
}
