// Stands for the building REST API's profile settings: a user's edits of their own profile (name,
// surname and floor, kept on UserServer's users), the notifications the building sends and which
// of them each user switched on, and each user's pre-call elevators flag. The notifications come
// from the test arranging the run; the rest from the app's requests.
package stubs.server

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

object ProfileServer {

    class Notification(val uuid: String, val name: String, val enabledByDefault: Boolean)

    val notifications = CopyOnWriteArrayList<Notification>()

    /** By user uuid, then notification uuid: what the user chose. */
    val choices = ConcurrentHashMap<String, MutableMap<String, Boolean>>()

    /** By user uuid: whether elevators are called before the user reaches them. */
    val preCallElevators = ConcurrentHashMap<String, Boolean>()

    fun isEnabled(userUuid: String, notification: Notification) =
        choices[userUuid]?.get(notification.uuid) ?: notification.enabledByDefault

    fun register(router: Router) {
        router.route("PUT", "users/{userId}") { request ->
            val user = UserServer.signedInUser(request) ?: return@route UserServer.notSignedIn()
            if (request.pathParams["userId"] != user.id.toString()) return@route UserServer.error(403, "Not your profile")
            val edited = request.json<Map<String, Any?>>()["user"] as? Map<*, *> ?: return@route UserServer.error(400, "No user")
            val name = (edited["name"] as? String)?.trim()
            if (name.isNullOrEmpty()) return@route UserServer.error(400, "A name is required")
            val locationId = ((edited["location"] as? Map<*, *>)?.get("id") as? Number)?.toLong()
            if (locationId != null && UserServer.floor(user.company, locationId) == null) {
                return@route UserServer.error(400, "No such floor")
            }
            user.name = name
            user.surname = (edited["surname"] as? String)?.trim().orEmpty()
            user.locationId = locationId
            Response(200, mapOf("user" to UserServer.run { user.json() }))
        }
        router.route("GET", "users/{userUuid}/notification-permissions") { request ->
            val user = me(request) ?: return@route UserServer.notSignedIn()
            Response(200, mapOf("notifications" to notifications.map {
                mapOf("uuid" to it.uuid, "name" to it.name, "enabled" to isEnabled(user.uuid, it))
            }))
        }
        router.route("PUT", "users/{userUuid}/notification-permissions/{notificationUuid}") { request ->
            val user = me(request) ?: return@route UserServer.notSignedIn()
            val notification = notifications.firstOrNull { it.uuid == request.pathParams["notificationUuid"] }
                ?: return@route UserServer.error(404, "No such notification")
            val enabled = request.json<Map<String, Any?>>()["enabled"] as? Boolean
                ?: return@route UserServer.error(400, "enabled is required")
            choices.getOrPut(user.uuid) { ConcurrentHashMap() }[notification.uuid] = enabled
            Response(204)
        }
        router.route("GET", "users/me/precall-elevators") { request ->
            val user = UserServer.signedInUser(request) ?: return@route UserServer.notSignedIn()
            Response(200, mapOf("data" to mapOf("precall_elevators" to (preCallElevators[user.uuid] ?: false))))
        }
        router.route("PUT", "users/me/precall-elevators") { request ->
            val user = UserServer.signedInUser(request) ?: return@route UserServer.notSignedIn()
            val enabled = request.json<Map<String, Any?>>()["enablePreCallElevators"] as? Boolean
                ?: return@route UserServer.error(400, "enablePreCallElevators is required")
            preCallElevators[user.uuid] = enabled
            Response(204)
        }
    }

    /** The signed-in user, when the path's {userUuid} is theirs. */
    private fun me(request: Request) =
        UserServer.signedInUser(request)?.takeIf { it.uuid == request.pathParams["userUuid"] }

}
