/*
 * Adapts the Origo mobile-keys callback to two lambdas so handlers can be passed inline.
 * Completion runs success, and failure runs failure with the exception, which may be null.
 */
package eu.dralania.sharryaccess.manager

import com.selbevia.origo.api.OrigoMobileKeysCallback
import com.selbevia.origo.api.OrigoMobileKeysException

class MobileKeysCallbackLambda(
    private val success: () -> Unit,
    private val failure: (mobileKeysException: OrigoMobileKeysException?) -> Unit
) : OrigoMobileKeysCallback {
    override fun handleMobileKeysTransactionCompleted() = success.invoke()

    override fun handleMobileKeysTransactionFailed(mobileKeysException: OrigoMobileKeysException?) =
        failure.invoke(mobileKeysException)
}
