package com.mitanix.swp

import android.app.NotificationManager
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.mitanix.baseapp.BaseAppTestModule
import com.mitanix.baseapp.BaseAppTestModule.settle
import com.mitanix.component_reservation.data.api.ReservationApi
import com.mitanix.swp.device.ActionService
import java.time.OffsetDateTime
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.ReservationServer
import stubs.server.UserServer

@RunWith(RobolectricTestRunner::class)
class ActionServiceTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theDeleteActionOfAReservationNotificationCancelsTheReservationAndDismissesIt() {
        val context = RuntimeEnvironment.getApplication()
        BaseAppTestModule.start(context)
        loadKoinModules(module { single { BaseAppTestModule.retrofit.create(ReservationApi::class.java) } })
        val user = UserServer.addUser("action.service@acme.example", "Ada", "Ring", null)
        BaseAppTestModule.signIn(user, UserServer.issueSession(user))
        val from = OffsetDateTime.now().plusDays(1)
        ReservationServer.reservations.add(
            ReservationServer.Reservation(4242, user.uuid, "Ada Ring", ReservationServer.addProduct("Desk"), from, from.plusHours(1), null, null)
        )
        // The reservation's push notification is shown under the reservation id.
        NotificationManagerCompat.from(context).notify(
            4242, NotificationCompat.Builder(context, "SWP notifications").setSmallIcon(R.drawable.ic_notification).build()
        )
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))

        Robolectric.buildService(ActionService::class.java, Intent(context, ActionService::class.java).putExtra("reservationId", 4242L))
            .create().startCommand(0, 1)
        settle { notifications.allNotifications.isEmpty() }

        assertTrue(ReservationServer.reservations.none { it.id == 4242L })
        assertTrue(notifications.allNotifications.isEmpty())
    }
}
