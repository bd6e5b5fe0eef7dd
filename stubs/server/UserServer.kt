// Stands for the building REST API's users: the people the building knows, the sessions (access
// and refresh tokens) it issued them, the push tokens of their devices and app installations, and
// the companies they work for. Users and companies come from sign-up or from the test arranging
// the run; every answer is read from that state.
package stubs.server

import java.time.Duration
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

object UserServer {

    /** locations: building name to its floor names. */
    class Company(val id: Long, val uuid: String, val name: String, val locations: Map<String, List<String>>)

    class User(
        val id: Long,
        val uuid: String,
        val email: String,
        var name: String,
        var surname: String,
        val company: Company?,
        val permissions: MutableMap<String, Boolean> = ConcurrentHashMap(),
        var photoId: Long? = null,
        var status: String = "VERIFIED",
        /** The floor the user works on, one of their company's locations. */
        var locationId: Long? = null
    )

    class Session(val userUuid: String, val accessToken: String, val refreshToken: String, val expires: Instant)

    val companies = CopyOnWriteArrayList<Company>()
    val users = CopyOnWriteArrayList<User>()
    val sessions = CopyOnWriteArrayList<Session>()

    /** Push tokens of the devices registered by each user (by user uuid). */
    val devicePushTokens = ConcurrentHashMap<String, MutableList<String>>()

    /** The last push token set for each app installation (by application uid). */
    val applicationPushTokens = ConcurrentHashMap<String, Map<String, Any?>>()

    fun addCompany(name: String, locations: Map<String, List<String>>) =
        Company(companies.size + 1L, UUID.randomUUID().toString(), name, locations).also(companies::add)

    fun addUser(email: String, name: String, surname: String, company: Company?) =
        User(users.size + 1L, UUID.randomUUID().toString(), email, name, surname, company).also(users::add)

    /** A new session for the user, its access token valid for [lifetime] (30 days, as the building's API gives). */
    fun issueSession(user: User, lifetime: Duration = Duration.ofDays(30)) = Session(
        user.uuid,
        UUID.randomUUID().toString(),
        UUID.randomUUID().toString(),
        Instant.now().plus(lifetime).truncatedTo(ChronoUnit.SECONDS)
    ).also(sessions::add)

    /** The user whose unexpired access token the request carries in its Access-Token header. */
    fun signedInUser(request: Request): User? {
        val token = request.header("Access-Token") ?: return null
        val session = sessions.firstOrNull { it.accessToken == token && it.expires.isAfter(Instant.now()) } ?: return null
        return users.firstOrNull { it.uuid == session.userUuid }
    }

    /** An error the way the API sends it (read by the app as ApiError). */
    fun error(status: Int, message: String) =
        Response(status, mapOf("code" to status, "error" to message, "user_message" to message))

    /** The answer to a request without a valid session. */
    fun notSignedIn() = error(403, "Not signed in or the session expired")

    fun register(router: Router) {
        router.route("GET", "users/me") { request ->
            val user = signedInUser(request) ?: return@route notSignedIn()
            Response(200, mapOf("user" to user.json()))
        }
        router.route("POST", "auth/token/refresh") { request ->
            val refreshToken = request.json<Map<String, Any?>>()["refresh_token"]
            val old = sessions.firstOrNull { it.refreshToken == refreshToken }
                ?: return@route error(403, "Unknown refresh token")
            // The old access token stays valid until its own expiry: requests sent with it meanwhile still pass.
            val session = issueSession(users.first { it.uuid == old.userUuid })
            Response(200, mapOf(
                "access_token" to session.accessToken,
                "refresh_token" to session.refreshToken,
                "expires" to session.expires.toString()
            ))
        }
        router.route("DELETE", "auth/token") { request ->
            val token = request.header("Access-Token")
            if (sessions.removeIf { it.accessToken == token }) Response(204) else error(403, "Not signed in")
        }
        router.route("POST", "users/me/devices") { request ->
            val user = signedInUser(request) ?: return@route notSignedIn()
            val token = (request.json<Map<String, Any?>>()["device"] as? Map<*, *>)?.get("token") as? String
                ?: return@route error(400, "No device token")
            devicePushTokens.getOrPut(user.uuid) { CopyOnWriteArrayList() }.add(token)
            Response(201)
        }
        router.route("PUT", "applications/{applicationUid}/push-token") { request ->
            val pushToken = request.json<Map<String, Any?>>()
            applicationPushTokens[request.pathParams.getValue("applicationUid")] = pushToken
            Response(200, pushToken)
        }
        router.route("GET", "companies/{companyId}") { request ->
            signedInUser(request) ?: return@route notSignedIn()
            val company = companies.firstOrNull { it.id.toString() == request.pathParams["companyId"] }
                ?: return@route error(404, "No such company")
            Response(200, mapOf("company" to company.json() + mapOf("locations" to company.locationsJson())))
        }
    }

    fun User.json() = mapOf(
        "id" to id,
        "uuid" to uuid,
        "email" to email,
        "name" to name,
        "surname" to surname,
        "status" to status,
        "has_photo" to (photoId != null),
        "image" to photoId?.let { mapOf("id" to it) },
        "company" to company?.json(),
        "building" to floor(company, locationId)?.first,
        "location" to floor(company, locationId)?.second,
        "permissions" to permissions,
        // Whether the user asked for access to the doors (AccessServer).
        "virtual_card_request_status" to if (uuid in AccessServer.accessRequests) "SEND" else "NOT_SEND",
        // The user's own decisions on the building's terms and privacy policy (AuthServer).
        "agreements" to listOf("terms" to "terms-and-conditions", "privacy" to "privacy-policy").map { (type, agreement) ->
            mapOf("type" to type, "is_valid" to (AuthServer.decisions[uuid]?.get(agreement) == true))
        }
    )

    fun Company.json() = mapOf("id" to id, "uuid" to uuid, "name" to name)

    /** The building (id and name) and the floor of [locationId] among the company's locations. */
    fun floor(company: Company?, locationId: Long?) = company?.locationsJson().orEmpty().firstNotNullOfOrNull { building ->
        (building["children"] as List<*>).map { it as Map<*, *> }.firstOrNull { (it["id"] as Int).toLong() == locationId }
            ?.let { mapOf("id" to building["id"], "name" to building["name"]) to it }
    }

    /** Ids: a building's is its index from 1, a floor's is 100 times that plus its index from 1. */
    fun Company.locationsJson() = locations.entries.mapIndexed { b, (building, floors) ->
        mapOf("id" to b + 1, "name" to building, "children" to floors.mapIndexed { f, floor ->
            mapOf("id" to (b + 1) * 100 + f + 1, "name" to floor)
        })
    }
}
