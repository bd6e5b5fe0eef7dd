// Stands for the access API that eu.dralania.sharryaccess calls (DralaniaAccess.init's apiUrl,
// "<locale>/api/v7/"): the virtual cards it issues to the user of the Access-Token header, their
// activation, cancelling and revocation, and the vendors' keys (HID invitation codes, Salto binary keys).
// The user is UserServer's signed-in user of the request. A HID card's invitation code is handed to
// HID's portal (the Origo stand-in's `invitations`) and taken back when the card is cancelled or revoked.
// Also the card routes of the building's REST API that component_access's AccessApi calls: the
// virtual cards a company may still hand out, the users' cards (these virtual ones and the plastic
// ones of [plasticCards]) and marking a plastic card lost, requests for access, the photo the
// access-control system holds of a user, card providers and the devices they do not support.
package stubs.server

import com.selbevia.origo.api.OrigoMobileKeysApi

import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.UUID

object AccessServer {

    class Card(val number: String, val userId: Long, val invitationCode: String, val binaryKey: String?) {
        var state = "issue_initiated"
        val createdAt: String = Instant.now().truncatedTo(ChronoUnit.SECONDS).toString()
    }

    /** Every card issued, in order; a user's card is the last one neither cancelled nor revoked. */
    val cards = mutableListOf<Card>()

    private const val PREFIX = "{locale}/api/v7/card-management/"

    class PlasticCard(val userUuid: String, val number: String) {
        var state = "assigned"
    }

    val plasticCards = mutableListOf<PlasticCard>()

    /** How many virtual cards each company (by uuid) may hand out. */
    val virtualCardPools = mutableMapOf<String, Int>()

    /** The access-control system's photo URL of each user (by uuid). */
    val acsPhotos = mutableMapOf<String, String>()

    /** The users (by uuid) who asked for access. */
    val accessRequests = mutableSetOf<String>()

    /** Device names ("<brand> <model>") a provider does not support, with the wireless technology. */
    val blacklistedDevices = mutableListOf<Triple<String, String, String>>()

    fun providerUuid(name: String): String = UUID.nameUUIDFromBytes(name.uppercase().toByteArray()).toString()

    fun register(router: Router) {
        registerRestApi(router)
        router.route("POST", PREFIX + "cards/virtual") { user(it) { userId -> issue(userId, binaryKey = null) } }
        router.route("GET", PREFIX + "cards/virtual") {
            user(it) { userId ->
                val card = cardOf(userId)
                Response(200, mapOf("success" to (card != null), "virtual_card_number" to card?.number))
            }
        }
        router.route("GET", PREFIX + "cards/virtual/{cardNumber}") {
            card(it, it.pathParams["cardNumber"]) { card ->
                Response(200, mapOf(
                    "virtual_card_number" to card.number, "is_card_active" to (card.state == "issued"),
                    "card_state" to card.state, "user_id" to card.userId, "created_at" to card.createdAt
                ))
            }
        }
        router.route("POST", PREFIX + "cards/virtual/{cardNumber}/activate") {
            card(it, it.pathParams["cardNumber"], "issue_initiated", "issued") { card -> success(card, "issued") }
        }
        router.route("POST", PREFIX + "cards/virtual/{cardNumber}/cancel") {
            val userId = it.query["user_id"]?.toLongOrNull()
            card(it, it.pathParams["cardNumber"], "issue_initiated") { card ->
                if (userId != null && userId != card.userId) refused(403, "forbidden", "This card is not yours.")
                else success(card, "cancelled")
            }
        }
        router.route("POST", PREFIX + "users/{userId}/cards/virtual/revoke") {
            val number = it.json<Map<String, Any?>>()["card_number"] as String?
            card(it, number, "issue_initiated", "issued") { card ->
                if (it.pathParams["userId"] != card.userId.toString()) refused(403, "forbidden", "This card is not yours.")
                else success(card, "revoked")
            }
        }
        router.route("POST", PREFIX + "salto/binary-key") {
            user(it) { userId -> issue(userId, binaryKey = UUID.randomUUID().toString().replace("-", "")) }
        }
        router.route("GET", PREFIX + "salto/binary-key") {
            user(it) { userId ->
                val card = cardOf(userId)?.takeIf { card -> card.state == "issued" && card.binaryKey != null }
                    ?: return@user refused(404, "not_found", "You have no Salto key.")
                binaryKey(card)
            }
        }
    }

    private fun registerRestApi(router: Router) {
        router.route("GET", "card-management/companies/{companyUuid}/cards/available") {
            user(it) { userId ->
                val company = UserServer.users.first { u -> u.id == userId }.company
                    ?.takeIf { c -> c.uuid == it.pathParams["companyUuid"] } ?: return@user refused(403, "forbidden", "This is not your company.")
                val staff = UserServer.users.filter { u -> u.company == company }.map { u -> u.id }
                val assigned = cards.count { c -> c.userId in staff && (c.state == "issue_initiated" || c.state == "issued") }
                val pool = virtualCardPools[company.uuid] ?: 0
                Response(200, mapOf("data" to mapOf(
                    "company_uuid" to company.uuid, "company_name" to company.name, "assigned_virtual" to assigned,
                    "available_virtual" to (pool - assigned).coerceAtLeast(0),
                    "assigned_physical" to plasticCards.count { c -> UserServer.users.any { u -> u.uuid == c.userUuid && u.company == company } }
                )))
            }
        }
        router.route("GET", "users/{userUuid}/cards") {
            owner(it) { user ->
                val virtual = cards.filter { c -> c.userId == user.id && c.state == it.query["states[]"] }.map { c ->
                    mapOf("uuid" to c.number, "card_number" to c.number, "type" to "virtual", "state" to c.state, "provider" to "HID", "created_at" to c.createdAt)
                }
                // The app asks for plastic cards in all their states.
                val plastic = plasticCards.filter { c -> c.userUuid == user.uuid }.map(::plasticJson)
                Response(200, if (it.query["types[]"] == "plastic") plastic else virtual)
            }
        }
        router.route("PATCH", "users/{userUuid}/cards/{cardId}/plastic") {
            owner(it) { user ->
                val card = plasticCards.firstOrNull { c -> c.userUuid == user.uuid && c.number == it.pathParams["cardId"] }
                    ?: return@owner refused(404, "card_not_found", "This card is unknown.")
                card.state = it.json<Map<String, Any?>>()["state"] as? String ?: card.state
                Response(200, plasticJson(card))
            }
        }
        router.route("POST", "card-management/users/{userUuid}/cards/virtual/request-access") {
            owner(it) { user ->
                accessRequests += user.uuid
                Response(200, mapOf("user" to UserServer.run { user.json() }))
            }
        }
        router.route("GET", "access/{userUuid}/image") {
            owner(it) { user ->
                val url = acsPhotos[user.uuid] ?: return@owner refused(404, "not_found", "The access system has no photo of you.")
                Response(200, mapOf("data" to mapOf("id" to user.id, "uuid" to user.uuid, "url" to url, "thumbnail_pattern" to url)))
            }
        }
        router.route("GET", "card-providers") {
            val name = it.query["filter[name]"].orEmpty()
            Response(200, mapOf("data" to listOf(mapOf("uuid" to providerUuid(name), "name" to name.uppercase()))))
        }
        router.route("GET", "blacklisted-devices") {
            val technology = it.query["filter[wireless_technology]"]
            Response(200, mapOf("data" to blacklistedDevices.filter { (provider, device, wireless) ->
                provider == it.query["filter[card_provider_uuid]"] && device == it.query["filter[name]"] && (technology == null || technology == wireless)
            }.map { (_, device, wireless) -> mapOf("name" to device, "wireless_technology" to wireless) }))
        }
    }

    private fun plasticJson(card: PlasticCard) =
        mapOf("uuid" to card.number, "card_number" to card.number, "type" to "plastic", "state" to card.state, "provider" to "HID")

    /** Runs [answer] for the signed-in user when the path's {userUuid} is theirs. */
    private fun owner(request: Request, answer: (UserServer.User) -> Response) = user(request) { userId ->
        val user = UserServer.users.first { it.id == userId }
        if (request.pathParams["userUuid"] != user.uuid) refused(403, "forbidden", "This is not you.") else answer(user)
    }

    private fun cardOf(userId: Long) = cards.lastOrNull { it.userId == userId && it.state != "cancelled" && it.state != "revoked" }

    /** A new card for a user without a live one; a Salto card carries its binary key. */
    private fun issue(userId: Long, binaryKey: String?): Response {
        if (cardOf(userId)?.state.let { it == "issue_initiated" || it == "issued" })
            return refused(409, "card_already_issued", "You already have a virtual card.")
        val card = Card("%08d".format(cards.size + 1), userId, "INV-" + UUID.randomUUID(), binaryKey)
        cards += card
        // HID's portal learns the invitation code, so the phone's endpoint setup brings this card.
        if (binaryKey == null) OrigoMobileKeysApi.getInstance().invitations[card.invitationCode] = card.number
        return if (binaryKey == null) Response(200, mapOf("success" to true, "invitation_code" to card.invitationCode))
        else binaryKey(card)
    }

    private fun binaryKey(card: Card) =
        Response(200, mapOf("data" to mapOf("binary_key" to card.binaryKey, "card_number" to card.number)))

    private fun success(card: Card, state: String): Response {
        card.state = state
        // A cancelled or revoked card's invitation is withdrawn from HID's portal.
        if (state == "cancelled" || state == "revoked") OrigoMobileKeysApi.getInstance().invitations.remove(card.invitationCode)
        return Response(200, mapOf("success" to true))
    }

    /** Runs [answer] for the signed-in user of the request; refused without one. */
    private fun user(request: Request, answer: (Long) -> Response): Response = synchronized(this) {
        val user = UserServer.signedInUser(request) ?: return UserServer.notSignedIn()
        answer(user.id)
    }

    /**
     * Runs [answer] on the user's own card [number]; refused when it is unknown, another user's, or
     * (when [states] are given) in another state.
     */
    private fun card(request: Request, number: String?, vararg states: String, answer: (Card) -> Response) =
        user(request) { userId ->
            val card = cards.firstOrNull { it.number == number }
            when {
                card == null -> refused(404, "card_not_found", "This card is unknown.")
                card.userId != userId -> refused(403, "forbidden", "This card is not yours.")
                states.isNotEmpty() && card.state !in states -> refused(409, "card_${card.state}", "This card is ${card.state.replace('_', ' ')}.")
                else -> answer(card)
            }
        }

    /** The error body that base's ApiError reads. */
    private fun refused(status: Int, error: String, userMessage: String) =
        Response(status, mapOf("code" to status, "error" to error, "user_message" to userMessage))
}
