/*
 * Logs an INFO notifications event under the signed-in user's id when a push token update
 * succeeds, and logs nothing if no user is signed in. The response is ignored, and the id is read
 * through the use case when the callback runs.
 */
package com.mitanix.feature_dashboard.domain.usecase

import eu.dralania.sharrylogger.DralaniaLogger
import eu.dralania.sharrylogger.entity.KibanaMessageType
import eu.dralania.sharrylogger.entity.LogComponent
import eu.dralania.sharrylogger.entity.LogLevel
import retrofit2.Response

internal class TokenRegisteredLogger(private val useCase: UpdatePushTokenUseCase) : (Response<Any>) -> Unit {
    override fun invoke(response: Response<Any>) {
        useCase.signedInUserRepository().signedUserUuid?.let {
            DralaniaLogger.logEvent(
                userUuid = it,
                component = LogComponent.NOTIFICATIONS,
                level = LogLevel.INFO,
                kibanaMessageType = KibanaMessageType.NotificationRegisteringDeviceToken
            )
        }
    }
}
