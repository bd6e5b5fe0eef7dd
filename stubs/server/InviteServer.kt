// Stands for the building REST API's guest invitations: the receptions of the building, the
// invitations each user created (with their guests), the invitation e-mails sent (first and
// resent), and each company's "all guests as VIPs" setting. Receptions and settings come from the
// test arranging the run; invitations from the app's requests.
package stubs.server

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

object InviteServer {

    class Reception(val id: Long, val uuid: String, val name: String, val isCompanyDefault: Boolean)

    class Invitation(val id: Long, val ownerUuid: String, var body: Map<String, Any?>, var emailsSent: Int = 1)

    val receptions = CopyOnWriteArrayList<Reception>()
    val invitations = CopyOnWriteArrayList<Invitation>()

    /** By company uuid: whether every guest of its invitations counts as a VIP. */
    val allAsVips = ConcurrentHashMap<String, Boolean>()

    private val ids = AtomicLong()

    fun register(router: Router) {
        router.route("GET", "receptions") { request ->
            UserServer.signedInUser(request) ?: return@route UserServer.notSignedIn()
            Response(200, mapOf("receptions" to receptions.map {
                mapOf("id" to it.id, "uuid" to it.uuid, "name" to it.name, "is_company_default" to it.isCompanyDefault)
            }))
        }
        router.route("GET", "companies/{companyUuid}/settings/all-as-vips") { request ->
            UserServer.signedInUser(request) ?: return@route UserServer.notSignedIn()
            val value = allAsVips[request.pathParams.getValue("companyUuid")]
                ?: return@route UserServer.error(404, "No such setting")
            Response(200, mapOf("company-setting" to mapOf("module" to "invitations", "key" to "all_as_vips", "value" to value)))
        }
        router.route("GET", "users/me/invitations") { request ->
            val user = UserServer.signedInUser(request) ?: return@route UserServer.notSignedIn()
            val mine = invitations.filter { it.ownerUuid == user.uuid }
            val offset = request.query["offset"]?.toIntOrNull() ?: 0
            val limit = request.query["limit"]?.toIntOrNull() ?: mine.size
            Response(200, mapOf(
                "data" to mine.drop(offset).take(limit).map { it.json() },
                "paging" to mapOf("is_last" to (offset + limit >= mine.size))
            ))
        }
        router.route("POST", "invitations") { request ->
            val user = UserServer.signedInUser(request) ?: return@route UserServer.notSignedIn()
            val body = request.json<Map<String, Any?>>()
            invalid(body)?.let { return@route it }
            val invitation = Invitation(ids.incrementAndGet(), user.uuid, withGuestIds(body)).also(invitations::add)
            Response(201, mapOf("invitation" to invitation.json()))
        }
        router.route("PUT", "invitations/{id}") { request ->
            mine(request) { invitation ->
                val body = request.json<Map<String, Any?>>()
                invalid(body) ?: Response(200, mapOf("invitation" to invitation.also { it.body = withGuestIds(body) }.json()))
            }
        }
        router.route("DELETE", "invitations/{id}") { request ->
            mine(request) { invitation ->
                invitations.remove(invitation)
                Response(204)
            }
        }
        router.route("POST", "invitations/{id}/resend") { request ->
            mine(request) { invitation ->
                invitation.emailsSent++
                Response(204)
            }
        }
    }


    /** The answer about the signed-in user's invitation named by the path's id. */
    private fun mine(request: Request, answer: (Invitation) -> Response): Response {
        val user = UserServer.signedInUser(request) ?: return UserServer.notSignedIn()
        return invitations.firstOrNull { it.id.toString() == request.pathParams["id"] && it.ownerUuid == user.uuid }
            ?.let(answer) ?: UserServer.error(404, "No such invitation")
    }

    /** The guests as the server keeps them: each with an id of its own (one it already has stays). */
    private fun withGuestIds(body: Map<String, Any?>) = body + mapOf("guests" to (body["guests"] as List<*>).map { guest ->
        mapOf("id" to ids.incrementAndGet().toString()) + (guest as Map<*, *>).filterValues { it != null }
    })

    private fun invalid(body: Map<String, Any?>): Response? = when {
        (body["guests"] as? List<*>).isNullOrEmpty() -> UserServer.error(422, "An invitation needs a guest")
        body["reception_id"] != null && receptions.none { it.uuid == body["reception_id"] } ->
            UserServer.error(422, "No such reception")
        else -> null
    }

    private fun Invitation.json(): Map<String, Any?> {
        val guests = (body["guests"] as List<*>).map { guest ->
            (guest as Map<*, *>) + mapOf("status" to "SCHEDULED", "language" to body["language"])
        }
        val names = guests.map { listOfNotNull(it["name"], it["surname"]).joinToString(" ").ifBlank { it["email"] } }
        return mapOf(
            "id" to id,
            "title_generated" to names.joinToString(", "),
            "date_from" to body["date_from"],
            "date_to" to body["date_to"],
            "guests" to guests,
            "reception_id" to body["reception_id"],
            "parking_allowed" to body["parking_allowed"]
        )
    }
}
