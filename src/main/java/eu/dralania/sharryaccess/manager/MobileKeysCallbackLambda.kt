package eu.dralania.sharryaccess.manager

import com.selbevia.origo.api.OrigoMobileKeysCallback
import com.selbevia.origo.api.OrigoMobileKeysException

/**
 * Adapts two lambdas to the SDK callback interface. The exception may be null and is passed on
 * unchanged.
 */
class MobileKeysCallbackLambda(
    private val completedCallback: () -> Unit,
    private val failed: (mobileKeysException: OrigoMobileKeysException?) -> Unit
) : OrigoMobileKeysCallback {
    override fun handleMobileKeysTransactionCompleted() = completedCallback.invoke()

    override fun handleMobileKeysTransactionFailed(mobileKeysException: OrigoMobileKeysException?) =
        failed.invoke(mobileKeysException)
}
