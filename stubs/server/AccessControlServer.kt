// Stands for the Suprema/BioStar-style access-control servers that app.network.api calls (ApiManager2,
// AccessRepository2): the auth server (logins by email or card holder, the holder's push token, the
// holder's cards and access levels) and the service server (permits, neighbors, reviews, user search),
// both at the root of swp.server.url. Accounts, cards, levels, devices and site users come from the
// test arranging the run; everything else is what the app sent. Refusals carry errorCode/errorMessage.
// The service server answers its JSON as text/plain, the auth server as application/json.
package stubs.server

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

object AccessControlServer {

    class Account(
        val email: String,
        val password: String,
        val holderId: String,
        val holderPw: String,
        val verified: Boolean,
        var fcmToken: String? = null
    )

    class Card(val cardId: String, val holderId: String, val lastModifiedAt: Long, val accessLevelIds: List<String>)

    const val TOKEN_SECONDS = 3600L

    val accounts = CopyOnWriteArrayList<Account>()
    val cards = CopyOnWriteArrayList<Card>()

    /** Access levels by id (each a JSON object with at least "id"). */
    val accessLevels = ConcurrentHashMap<String, Map<String, Any?>>()

    /** Devices (by serial) with the floors they open and the cards permitted on them. */
    val deviceFloors = ConcurrentHashMap<String, List<Int>>()
    val devicePermits = ConcurrentHashMap<String, MutableSet<String>>()

    /** Users of each site (each a JSON object). */
    val siteUsers = ConcurrentHashMap<String, List<Map<String, Any?>>>()

    val neighbors = ConcurrentHashMap<String, MutableList<String>>()
    val reviews = CopyOnWriteArrayList<Map<String, Any?>>()

    private val sessions = ConcurrentHashMap<String, Pair<Account, Long>>()

    fun register(router: Router) {
        router.route("POST", "login") { request ->
            val body = request.json<Map<String, Any?>>()
            val account = accounts.firstOrNull { it.email == joined(body["email"]) && it.password == joined(body["password"]) }
            login(account)
        }
        router.route("POST", "holder/login") { request ->
            val body = request.json<Map<String, Any?>>()
            login(accounts.firstOrNull { it.holderId == body["holderId"] && it.holderPw == body["holderPw"] })
        }
        router.route("PUT", "holder") { request ->
            val account = signedIn(request) ?: return@route refused(401)
            account.fcmToken = request.json<Map<String, Any?>>()["fcmToken"] as String?
            Response(200, emptyMap<String, Any>())
        }
        router.route("GET", "holder/access/levels") { request ->
            signedIn(request) ?: return@route refused(401)
            val level = accessLevels[request.query["id"]]
            Response(200, record(if (level == null) 404 else 200, "records" to listOfNotNull(level)))
        }
        router.route("GET", "holder/cards/{cardId}") { request ->
            val account = signedIn(request) ?: return@route refused(401)
            val card = cards.firstOrNull { it.cardId == request.pathParams["cardId"] && it.holderId == account.holderId }
                ?: return@route Response(200, record(404))
            val levels = card.accessLevelIds.mapNotNull { accessLevels[it] }
            Response(200, record(200, "record" to mapOf("lastModifiedAt" to card.lastModifiedAt, "accessLevels" to levels)))
        }
        router.route("POST", "permits/holder") { request ->
            signedIn(request) ?: return@route refused(401)
            val body = request.json<Map<String, Any?>>()
            val serial = body["deviceSerial"] as String?
            val permitted = devicePermits[serial]?.contains(body["cardId"]) == true
            text(if (permitted) mapOf("code" to "000000", "floors" to deviceFloors[serial].orEmpty()) else mapOf("code" to "011020"))
        }
        router.route("POST", "neighbors/{userId}") { request ->
            signedIn(request) ?: return@route refused(401)
            val ids = request.json<Map<String, Any?>>()["userIds"] as List<*>
            neighbors.getOrPut(request.pathParams.getValue("userId")) { CopyOnWriteArrayList() } += ids.map { it.toString() }
            text(emptyMap<String, Any>())
        }
        router.route("GET", "neighbors/{userId}") { request ->
            signedIn(request) ?: return@route refused(401)
            text(mapOf("neighbors" to neighbors[request.pathParams["userId"]].orEmpty().map { mapOf("userId" to it) }))
        }
        router.route("POST", "reviewers/{userId}/review") { request ->
            signedIn(request) ?: return@route refused(401)
            val posted = request.json<Map<String, Any?>>()["reviews"] as List<*>
            reviews += posted.map { (it as Map<*, *>).entries.associate { (k, v) -> k.toString() to v } + ("reviewerId" to request.pathParams["userId"]) }
            text(emptyMap<String, Any>())
        }
        router.route("GET", "users/{userId}/review") { request ->
            signedIn(request) ?: return@route refused(401)
            val userId = request.pathParams.getValue("userId")
            val counts = mapOf("received" to reviews.count { it["userId"] == userId }, "given" to reviews.count { it["reviewerId"] == userId })
            text(mapOf("userId" to userId, "reviewsCount" to counts))
        }
        router.route("POST", "sites/{siteId}/users/search") { request ->
            signedIn(request) ?: return@route refused(401)
            val body = request.json<Map<String, Any?>>()
            val filter = body["filter"] as Map<*, *>? ?: emptyMap<String, Any>()
            val size = (body["size"] as Number).toInt()
            val found = siteUsers[request.pathParams["siteId"]].orEmpty()
                .filter { user -> filter.all { (key, value) -> user[key].toString().contains(value.toString(), ignoreCase = true) } }
            text(mapOf("users" to found.drop((body["page"] as Number).toInt() * size).take(size)))
        }
    }

    /** A char[] sent by Gson arrives as a list of one-letter strings. */
    private fun joined(value: Any?) = if (value is List<*>) value.joinToString("") else value?.toString()

    private fun login(account: Account?): Response {
        account ?: return Response(200, mapOf("errorCode" to "010001", "errorMessage" to "Wrong credentials"))
        val token = UUID.randomUUID().toString()
        sessions[token] = account to System.currentTimeMillis() + TOKEN_SECONDS * 1000
        return Response(200, mapOf("accessToken" to token, "expiresIn" to TOKEN_SECONDS, "verified" to account.verified))
    }

    private fun signedIn(request: Request): Account? {
        val token = request.header("Authorization")?.trim()?.removePrefix("Bearer")?.trim() ?: return null
        val (account, expires) = sessions[token] ?: return null
        return account.takeIf { expires > System.currentTimeMillis() }
    }

    private fun refused(status: Int) = Response(status, mapOf("errorCode" to "010$status", "errorMessage" to "Not signed in"))

    private fun record(status: Int, vararg fields: Pair<String, Any?>) =
        mapOf("status" to status, "message" to if (status == 200) "success" else "not found") + fields

    private fun text(body: Any) = Response(200, body, mapOf("Content-Type" to "text/plain"))
}
