// Stands for the access API that eu.dralania.sharryaccess calls (DralaniaAccess.init's apiUrl,
// "<locale>/api/v7/"): the virtual cards it issues to the user of the Access-Token header, their
// activation, cancelling and revocation, and the vendors' keys (HID invitation codes, Salto binary keys).
// The user is UserServer's signed-in user of the request. A HID card's invitation code is handed to
// HID's portal (the Origo stand-in's `invitations`) and taken back when the card is cancelled or revoked.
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

    /** Every card issued, in order; a user's card is the last one not cancelled. */
    val cards = mutableListOf<Card>()

    private const val PREFIX = "{locale}/api/v7/card-management/"

    fun register(router: Router) {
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

    private fun cardOf(userId: Long) = cards.lastOrNull { it.userId == userId && it.state != "cancelled" }

    /** A new card for a user without a live one; a Salto card carries its binary key. */
    private fun issue(userId: Long, binaryKey: String?): Response {
        if (cardOf(userId)?.state.let { it == "issue_initiated" || it == "issued" })
            return refused(409, "card_already_issued", "You already have a virtual card.")
        val card = Card("%08d".format(cards.size + 1), userId, "INV-" + UUID.randomUUID(), binaryKey)
        cards += card
        if (binaryKey == null) OrigoMobileKeysApi.getInstance().invitations[card.invitationCode] = card.number
        return if (binaryKey == null) Response(200, mapOf("success" to true, "invitation_code" to card.invitationCode))
        else binaryKey(card)
    }

    private fun binaryKey(card: Card) =
        Response(200, mapOf("data" to mapOf("binary_key" to card.binaryKey, "card_number" to card.number)))

    private fun success(card: Card, state: String): Response {
        card.state = state
        if (state == "cancelled" || state == "revoked") OrigoMobileKeysApi.getInstance().invitations.remove(card.invitationCode)
        return Response(200, mapOf("success" to true))
    }

    /** Runs [answer] for the signed-in user of the request; refused without one. */
    private fun user(request: Request, answer: (Long) -> Response): Response = synchronized(this) {
        val user = UserServer.signedInUser(request) ?: return UserServer.error(403, "Not signed in or the session expired")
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
