/*
 * A started service with no binding. Each start reads the intent's extras, acts on the first key
 * it finds and stops itself for that start id. The reservation branch stops only from the use
 * case's callback, once the deletion has finished.
 */
package com.mitanix.swp.device

import android.app.Service
import android.content.Intent
import android.os.IBinder
import androidx.core.app.NotificationManagerCompat
import com.mitanix.baseapp.ui.nav.Args
import com.mitanix.component_reservation.domain.usecase.DeleteReservationUseCase
import com.mitanix.swp.ui.nav.DeepLinkNavigator
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Runs the actions of the app's notifications and of the lunch-menu widget (BaseApp.actionServiceClass):
 * `notificationId` dismisses that notification, `reservationId` cancels the reservation and
 * dismisses its notification, `canteenItemId` opens the canteen's detail.
 */
class ActionService : Service(), KoinComponent {

    /**
     * Resolved lazily on first use, so only the canteen branch makes Koin look it up.
     */
    private val deepLinkNavigator: DeepLinkNavigator by inject()

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val extras = intent?.extras
        when {
            // Keys are checked in this order, so an intent carrying both notificationId and
            // reservationId only dismisses the notification.
            extras == null -> stopSelf(startId)
            extras.containsKey(Args.notificationId) -> {
                // The id is cut to its low 32 bits for the notification manager; for example,
                // 4294967297 becomes 1.
                cancelNotification(extras.getLong(Args.notificationId))
                // stopSelf(startId) stops the service only if this was the latest start, so a
                // newer command still in progress keeps running.
                stopSelf(startId)
            }
            extras.containsKey(Args.reservationId) -> {
                val reservationId = extras.getLong(Args.reservationId)
                // A failed deletion leaves the notification showing; stopSelf runs either way.
                DeleteReservationUseCase().launch(DeleteReservationUseCase.Input(reservationId)) { result ->
                    if (result is DeleteReservationUseCase.Result.Success) cancelNotification(reservationId)
                    stopSelf(startId)
                }
            }
            extras.containsKey(Args.canteenItemId) -> {
                deepLinkNavigator.canteenDetailDeepLink(this, extras.getLong(Args.canteenItemId)).send()
                stopSelf(startId)
            }
            else -> stopSelf(startId)
        }
        return START_NOT_STICKY
    }

    // PushMessageService shows a reservation's notification under the reservation id.
    private fun cancelNotification(notificationId: Long) =
        NotificationManagerCompat.from(this).cancel(notificationId.toInt())
}
