/*
 * Turns incoming Firebase Cloud Messaging data messages into either a silent on-device action or a
 * system notification that opens a screen in the app. onMessageReceived routes each message by its
 * "resource" entry: when it is set, handleResourceAction runs; otherwise handlePushData checks the
 * fields and matches click_action by substring to choose a deep link, an analytics event and a log
 * entry. Visible notifications are posted through the companion's createNotification extension,
 * which builds them on CHANNEL and can attach a downloaded image. onNewToken saves a refreshed
 * token in app state and registers it with the backend.
 */
package com.mitanix.swp.device

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Bundle

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.mitanix.base.data.extension.getPendingIntentFlag
import com.mitanix.base.device.BaseApp
import com.mitanix.base.device.extension.bgWork
import com.mitanix.baseapp.analytics.sendAnalytics
import com.mitanix.baseapp.data.extension.execute
import com.mitanix.baseapp.data.json.entity.DeviceJson
import com.mitanix.baseapp.data.json.request.RegisterDeviceTokenRequestJson
import com.mitanix.baseapp.data.api.PushApi
import com.mitanix.baseapp.data.repository.AppStateRepository
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.baseapp.domain.utils.downloadBitmap
import com.mitanix.component_forum.domain.entity.ForumItemType
import com.mitanix.component_settings.data.repository.SettingsRepository
import com.mitanix.swp.R
import com.mitanix.swp.ui.nav.DeepLinkNavigator

import eu.dralania.sharryaccess.DralaniaAccess
import eu.dralania.sharryaccess.domain.entity.AccessActions
import eu.dralania.sharrylogger.DralaniaLogger
import eu.dralania.sharrylogger.entity.KibanaMessageType
import eu.dralania.sharrylogger.entity.LogComponent
import eu.dralania.sharrylogger.entity.LogLevel

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PushMessageService : FirebaseMessagingService(), KoinComponent {

    /**
     * Each dependency is resolved from Koin on first access, so services not needed by a given
     * message are never looked up.
     */
    private val pushApi: PushApi by inject()
    private val deepLinkNavigator: DeepLinkNavigator by inject()
    private val firebaseAnalytics: FirebaseAnalytics by inject()
    private val settingsRepository: SettingsRepository by inject()
    private val appStateRepository: AppStateRepository by inject()
    private val signedInUserRepository: SignedInUserRepository by inject()

    /**
     * Each show* helper asks DeepLinkNavigator for the PendingIntent of one screen and hands it to
     * createNotification, which then uses a time-based notification id.
     */
    private fun showAccessCardNotification(title: String, body: String, image: String?) {
        val intent = deepLinkNavigator.accessCardDeepLink(this)
        createNotification(intent, title, body, image)
    }

    private fun showDashboardNotification(title: String, body: String, image: String?) {
        val intent = deepLinkNavigator.dashboardDeepLink(this)
        createNotification(intent, title, body, image)
    }

    private fun showEventNotification(title: String, body: String, image: String?, eventId: Long) {
        val intent = deepLinkNavigator.eventDetailDeepLink(this, eventId)
        createNotification(intent, title, body, image)
    }

    private fun showForumNotification(title: String, body: String, image: String?, type: ForumItemType, forumId: Long) {
        val intent = deepLinkNavigator.forumDetailDeepLink(this, type, forumId)
        createNotification(intent, title, body, image)
    }

    /**
     * Default, poll and dashboard notifications all open the same dashboard deep link.
     */
    private fun showDefaultNotification(title: String, body: String, image: String?) {
        val intent = deepLinkNavigator.dashboardDeepLink(this)
        createNotification(intent, title, body, image)
    }

    private fun showHostComingNotification(title: String, body: String, image: String?) {
        val intent = deepLinkNavigator.hostComingDeepLink(this)
        createNotification(intent, title, body, image)
    }

    private fun showLicensePlateNotification(title: String, body: String, image: String?, plate: String) {
        val intent = deepLinkNavigator.licensePlateDeepLink(this, plate)
        createNotification(intent, title, body, image)
    }

    private fun showPollNotification(title: String, body: String, image: String?) {
        val intent = deepLinkNavigator.dashboardDeepLink(this)
        createNotification(intent, title, body, image)
    }

    /**
     * Tapping the body opens the reservations screen. The two buttons both start
     * BaseApp.instance.actionServiceClass and differ only in which extra key they carry.
     */
    private fun showReservationNotification(title: String, body: String, image: String?, reservationId: Long) {
        val intent = deepLinkNavigator.myReservationsDeepLink(this, null)

        // The two request codes differ by 1, so Android keeps the OK and delete PendingIntents
        // separate instead of treating them as the same intent.
        val okAction = NotificationCompat.Action.Builder(
            R.drawable.ic_done,
            getString(R.string.global_action_ok),
            PendingIntent.getService(
                this,
                System.currentTimeMillis().toInt(),
                Intent(applicationContext, BaseApp.instance.actionServiceClass).also {
                    // The reservation id goes under the key "notificationId" here, not
                    // "reservationId".
                    it.putExtra("notificationId", reservationId)
                },
                getPendingIntentFlag()
            )
        ).build()

        val deleteAction = NotificationCompat.Action.Builder(
            R.drawable.ic_close,
            getString(R.string.reservation_action_delete),
            PendingIntent.getService(
                this,
                System.currentTimeMillis().toInt() + 1,
                Intent(applicationContext, BaseApp.instance.actionServiceClass).also {
                    it.putExtra("reservationId", reservationId)
                },
                getPendingIntentFlag()
            )
        ).build()
        // The notification id is derived from the reservation, so a second push for reservation 42
        // replaces notification 42 instead of stacking. Long values beyond the Int range keep only
        // their low 32 bits.
        val id = reservationId.toInt()
        createNotification(intent, title, body, image, listOf(okAction, deleteAction), id)
    }

    /**
     * The state save runs through bgWork while registration is sent straight away, so neither
     * waits for the other. Of the three callbacks passed to execute, only the first does anything:
     * it logs the registration.
     */
    override fun onNewToken(token: String) {
        bgWork {
            // copy keeps the rest of the stored app state and replaces only pushToken.
            appStateRepository.save(appStateRepository.appState.copy(pushToken = token))
        }

        pushApi.registerDeviceToken(
            RegisterDeviceTokenRequestJson(DeviceJson(token))
        ).execute({
            logNotificationEvent(LogLevel.INFO, KibanaMessageType.NotificationRegisteringDeviceToken)
        }, { }, { })
    }

    private fun handleForumPush(
        title: String,
        body: String,
        link: String,
        image: String?,
        data: Map<String, String>,
        analyticContext: String,
        type: ForumItemType
    ) {
        // Takes the last path segment, e.g. "Forums_Post/42" gives "42". If that segment is not a
        // number, an error is logged and no notification is shown.
        val itemId = link.split("/").last()
        val forumId = itemId.toLongOrNull()
            ?: return logNotificationEvent(LogLevel.ERROR, KibanaMessageType.NotificationReceivedNotValidRemoteNotification, data)
        // The id sent to analytics is the raw segment text. The context comes from the caller, for
        // example "news" or "market".
        sendAnalyticsEvent("notification_open_handled", null, itemId, analyticContext)
        showForumNotification(title, body, image, type, forumId)
        logNotificationEvent(LogLevel.INFO, KibanaMessageType.NotificationReceivedRemoteNotification, data)
    }

    /**
     * Only these three action strings do anything; any other value is ignored without a log. If
     * the settings entity or its provider list is null, the access actions do nothing.
     */
    private fun handleResourceAction(action: String) {
        when (action) {
            "START_ACCESS_SCANNING" -> settingsRepository.entity.value?.accessCardsProvider?.forEach {
                // The action is sent once to every configured access card provider.
                DralaniaAccess.performAccessAction(cardProvider = it, accessAction = AccessActions.CHECK_CARD)
            }

            "OPEN_DOOR" -> settingsRepository.entity.value?.accessCardsProvider?.forEach {
                DralaniaAccess.performAccessAction(cardProvider = it, accessAction = AccessActions.OPEN_DOOR)
            }

            "Users/me" -> signedInUserRepository.autoFetch()
        }
    }

    /**
     * Builds a notification from the message's data map. image is the only optional field.
     */
    private fun handlePushData(data: Map<String, String>) {
        val title = data["title"]
        val body = data["body"]
        val clickAction = data["click_action"]
        val image = data["image"]
        // If title, body or click_action is missing, the message is logged as invalid and nothing
        // is shown.
        if (title == null || body == null || clickAction == null) {
            return logNotificationEvent(LogLevel.ERROR, KibanaMessageType.NotificationReceivedNotValidRemoteNotification, data)
        }

        when {
            clickAction.contains("News") -> handleForumPush(title, body, clickAction, image, data, "news", ForumItemType.NEWS)
            clickAction.contains("Forums_Post") -> handleForumPush(title, body, clickAction, image, data, "forum", ForumItemType.POST)
            clickAction.contains("Forums_Market") -> handleForumPush(
                title,
                body,
                clickAction,
                image,
                data,
                "market",
                ForumItemType.MARKET
            )

            clickAction.contains("Offer") -> handleForumPush(
                title,
                body,
                clickAction,
                image,
                data,
                "offer",
                ForumItemType.SPECIAL_OFFER
            )

            clickAction.contains("Event") -> {
                // Parsed like the forum links: "Event/17" gives event 17. A non-numeric last
                // segment logs an error and shows nothing.
                var eventId = clickAction.split("/").last()
                val eventLongId = eventId.toLongOrNull()
                    ?: return logNotificationEvent(LogLevel.ERROR, KibanaMessageType.NotificationReceivedNotValidRemoteNotification, data)
                sendAnalyticsEvent("notification_open_handled", null, eventId, "event")
                showEventNotification(title, body, image, eventLongId)
                logNotificationEvent(LogLevel.INFO, KibanaMessageType.NotificationReceivedRemoteNotification, data)
            }

            clickAction.contains("Reservation") -> {
                var reservationId = clickAction.split("/").last()
                val reservationLongId = reservationId.toLongOrNull()
                    ?: return logNotificationEvent(LogLevel.ERROR, KibanaMessageType.NotificationReceivedNotValidRemoteNotification, data)
                // Unlike events, reservation analytics do not include the id.
                sendAnalyticsEvent("notification_open_handled", null, null, "reservation-coming")
                showReservationNotification(title, body, image, reservationLongId)
                logNotificationEvent(LogLevel.INFO, KibanaMessageType.NotificationReceivedRemoteNotification, data)
            }

            clickAction.contains("Virtual_Access") -> {
                sendAnalyticsEvent("notification_open_handled", null, null, "access-card-ready")
                showAccessCardNotification(title, body, image)
                logNotificationEvent(LogLevel.INFO, KibanaMessageType.NotificationReceivedRemoteNotification, data)
            }

            clickAction.contains("Invitation") -> {
                sendAnalyticsEvent("notification_open_handled", null, null, "host coming")
                showHostComingNotification(title, body, image)
                logNotificationEvent(LogLevel.INFO, KibanaMessageType.NotificationReceivedRemoteNotification, data)
            }

            clickAction.contains("Poll") -> {
                sendAnalyticsEvent("notification_open_handled", null, null, "poll")
                showPollNotification(title, body, image)
                logNotificationEvent(LogLevel.INFO, KibanaMessageType.NotificationReceivedRemoteNotification, data)
            }

            clickAction.contains("Elevator_Call") -> {
                sendAnalyticsEvent("notification_open_handled", null, null, "poll")
                // Elevator calls open the dashboard.
                showDashboardNotification(title, body, image)
                logNotificationEvent(LogLevel.INFO, KibanaMessageType.NotificationReceivedRemoteNotification, data)
            }

            clickAction.contains("LicensePlate") -> {
                // The plate text is passed on as it is, without checks. "LicensePlate/AB123" gives
                // "AB123", and a click_action without "/" is used whole.
                var plate = clickAction.split("/").last()
                sendAnalyticsEvent("notification_open_handled", null, null, "parking")
                showLicensePlateNotification(title, body, image, plate)
                logNotificationEvent(LogLevel.INFO, KibanaMessageType.NotificationReceivedRemoteNotification, data)
            }

            else -> {
                showDefaultNotification(title, body, image)
                logNotificationEvent(LogLevel.ERROR, KibanaMessageType.NotificationReceivedNotValidRemoteNotification, data)
            }
        }
    }

    /**
     * The FCM data map is read directly. Whether the message also has a notification payload is
     * not checked here.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val data = remoteMessage.data
        // A "resource" entry triggers a silent action instead of a visible notification
        val resource = data["resource"]
        // An empty or whitespace-only resource counts as absent, so the message is treated as a
        // visible notification.
        if (resource.isNullOrBlank()) handlePushData(data)
        else handleResourceAction(resource)
    }

    /**
     * Sends one notification event to DralaniaLogger under LogComponent.NOTIFICATIONS.
     */
    private fun logNotificationEvent(
        eventLogLevel: LogLevel,
        kibanaMessageType: KibanaMessageType,
        data: Map<String, String>? = null
    ) {
        // With no signed-in user uuid the event is dropped entirely, so nothing is logged for
        // signed-out users.
        val signedUserUuid = signedInUserRepository.signedUserUuid ?: return
        // A null data map is sent as an empty map.
        DralaniaLogger.logEvent(signedUserUuid, LogComponent.NOTIFICATIONS, eventLogLevel, kibanaMessageType, data ?: emptyMap())
    }

    /**
     * Builds the analytics Bundle: "context" is always set, while "action" and "id" are added only
     * when non-null. Every call in this class passes a null action.
     */
    private fun sendAnalyticsEvent(name: String, action: String?, id: String?, context: String) {
        firebaseAnalytics.sendAnalytics(name, Bundle().apply {
            action?.let {
                putString("action", it)
            }

            putString("context", context)
            id?.let {
                putString("id", it)
            }
        })
    }

    companion object {
        /**
         * Used as both the channel id and the group key, so all of these notifications are grouped
         * together.
         */
        const val CHANNEL = "SWP notifications"

        /**
         * Declared as a Context extension in the companion so that code outside this service can
         * post the same kind of notification. The default id comes from the current time truncated
         * to Int, so separate calls normally add new notifications rather than replacing one
         * another.
         */
        fun Context.createNotification(
            intent: PendingIntent,
            title: String,
            text: String,
            image: String?,
            actions: List<NotificationCompat.Action>? = null,
            notificationId: Int = System.currentTimeMillis().toInt()
        ) {
            val compat = NotificationManagerCompat.from(this)
            val builder = NotificationCompat.Builder(this, CHANNEL)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(title)
                .setContentText(text)
                .setGroup(CHANNEL)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(intent)
                .setAutoCancel(true)
                .setStyle(NotificationCompat.BigTextStyle())
            if (image != null) {
                // The image is downloaded on the calling thread before the notification is posted.
                // If the download yields null, the text style set above stays in place.
                val bitmap = downloadBitmap(image)
                if (bitmap != null) {
                    builder.setLargeIcon(bitmap)
                    // bigLargeIcon is set to null so that, when the notification is expanded, the
                    // picture shows only once, as the big picture and not also as the icon.
                    builder.setStyle(
                        NotificationCompat.BigPictureStyle().bigPicture(bitmap).bigLargeIcon(null as android.graphics.Bitmap?)
                    )
                }
            }
            // Actions are added in list order, so the reservation notification shows OK before
            // delete.
            actions?.forEach {
                builder.addAction(it)
            }
            // Posting with an id that is already showing replaces that notification.
            compat.notify(notificationId, builder.build())
        }
    }
}
