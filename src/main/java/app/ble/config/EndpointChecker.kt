/*
 * Gates a connection on the endpoint config. check() throws ApiException with ENDPOINT_ERROR when
 * the URL is null or the config is not secure, and otherwise returns READY.
 */
package app.ble.config

import com.assaabloy.mobilekeys.api.internal.InternalErrorCode
import com.assaabloy.mobilekeys.api.internal.util.ApiException
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class EndpointChecker(private val config: EndpointConfig) : ConnectionCheck {
    private val logger: Logger = LoggerFactory.getLogger(EndpointChecker::class.java)!!

    @Throws(ApiException::class)
    override fun check(): ConnectionCheck.Status {
        if ((config.url == null || !config.isSecure)) {
            throw ApiException(InternalErrorCode.ENDPOINT_ERROR)
        }
        return ConnectionCheck.Status.READY
    }
}
