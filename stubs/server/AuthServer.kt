// Stands for the building REST API's sign-in: the one-time codes it e-mails to an address (kept here,
// the last one issued per address, as the mail the user would read), the answers to them (a right code
// opens a session through UserServer, a wrong one is refused), the companies a new user picks from,
// the users' verification requests, the terms and conditions and the privacy policy with each user's
// decision on them, and the tutorial pages switched on in SettingsServer's tutorial module.
package stubs.server

import java.security.SecureRandom
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import stubs.server.UserServer.json
import stubs.server.UserServer.locationsJson

object AuthServer {

    class Verification(val userId: Long, val name: String, val surname: String, val message: String?, var status: String)

    /** The last code e-mailed to each address (lower case); answering it removes it. */
    val issuedCodes = ConcurrentHashMap<String, String>()

    /** Mail domains the building refuses to sign in (public mail services). */
    val forbiddenDomains: MutableSet<String> = ConcurrentHashMap.newKeySet<String>().apply { addAll(listOf("gmail.com", "yahoo.com", "outlook.com")) }

    val verifications = CopyOnWriteArrayList<Verification>()

    /** Each user's decision (by user uuid) on each agreement ("terms-and-conditions", "privacy-policy"). */
    val decisions = ConcurrentHashMap<String, MutableMap<String, Boolean>>()

    var termsAndConditions: Map<String, Any?> = mapOf(
        "type" to "terms_and_conditions",
        "name" to "Terms and Conditions",
        "content" to "# Terms\nThe app is offered to the tenants of the building and their guests.",
        "popup_title" to "Our terms have changed",
        "popup_content" to "Please read and accept the new terms."
    )

    var privacyPolicy: Map<String, Any?> = mapOf(
        "type" to "privacy_policy",
        "name" to "Privacy Policy",
        "content" to "# Privacy\nWe keep your name, e-mail and company to let you into the building.",
        "popup_title" to "Our privacy policy has changed",
        "popup_content" to "Please read and accept the new privacy policy."
    )

    private val random = SecureRandom()

    private val refusedStatuses = setOf("FORBIDDEN", "TERMINATED", "LOCKED")

    /** An API error with the app's own error code (e.g. 121 wrong code, 122 code no longer valid). */
    private fun apiError(status: Int, code: Int, message: String) =
        Response(status, mapOf("code" to code, "error" to message, "user_message" to message))

    private fun user(email: String) = UserServer.users.firstOrNull { it.email.equals(email, ignoreCase = true) }

    private fun issueCode(email: String) {
        issuedCodes[email] = "%04d".format(random.nextInt(10000))
    }

    private fun challengeAnswer(status: String, companies: List<Any> = emptyList()) =
        Response(200, mapOf("user_status" to status, "companies" to companies))

    fun register(router: Router) {
        router.route("POST", "auth/challenge-code") { request ->
            val body = request.json<Map<String, Any?>>()
            val email = (body["username"] as? String)?.trim()?.lowercase()
            if (email == null || !email.contains('@')) return@route UserServer.error(400, "Please enter a valid e-mail address")
            if (email.substringAfter('@') in forbiddenDomains) return@route challengeAnswer("FORBIDDEN")
            val user = user(email)
            if (user != null) {
                if (user.status !in refusedStatuses) issueCode(email)
                return@route challengeAnswer(user.status)
            }
            val companyId = (body["companyID"] as? Number)?.toLong()
                ?: return@route challengeAnswer("UNKNOWN_USER", UserServer.companies.map { it.json() + mapOf("locations" to it.locationsJson()) })
            if (body["privacypolicy"] != true) return@route UserServer.error(403, "The privacy policy must be accepted")
            val company = UserServer.companies.firstOrNull { it.id == companyId } ?: return@route UserServer.error(404, "No such company")
            val floorId = (body["floorID"] as? Number)?.toLong()
            if (company.locationsJson().none { building -> (building["children"] as List<*>).any { (it as Map<*, *>)["id"] == floorId?.toInt() } })
                return@route UserServer.error(404, "No such floor")
            val newUser = UserServer.addUser(email, "", "", company).apply { status = "MANUAL_VERIFICATION_REQUIRED" }
            decisions.getOrPut(newUser.uuid) { ConcurrentHashMap() }["privacy-policy"] = true
            issueCode(email)
            challengeAnswer(newUser.status)
        }
        router.route("POST", "auth/challenge-code/resend") { request ->
            val email = (request.json<Map<String, Any?>>()["username"] as? String)?.trim()?.lowercase()
            val user = email?.let(::user)
            if (user == null || user.status in refusedStatuses) return@route UserServer.error(404, "No code can be sent to this e-mail")
            issueCode(email)
            Response(204)
        }
        router.route("POST", "auth/challenge-code/response") { request ->
            val body = request.json<Map<String, Any?>>()
            val email = (body["email"] as? String)?.trim()?.lowercase().orEmpty()
            val issued = issuedCodes[email] ?: return@route apiError(400, 122, "This code is no longer valid. Please ask for a new one.")
            if (body["code"] != issued) return@route apiError(400, 121, "Wrong code. Please check the e-mail we sent you.")
            issuedCodes.remove(email)
            val user = user(email)!!
            val session = UserServer.issueSession(user)
            Response(200, mapOf(
                "access_token" to session.accessToken,
                "refresh_token" to session.refreshToken,
                "expires" to session.expires.toString(),
                "user" to user.json()
            ))
        }
        router.route("POST", "users/{userId}/verifications") { request ->
            val user = UserServer.signedInUser(request) ?: return@route UserServer.notSignedIn()
            if (user.id.toString() != request.pathParams["userId"]) return@route UserServer.error(403, "Not your account")
            val json = request.json<Map<String, Any?>>()["verification"] as? Map<*, *>
            val name = json?.get("name") as? String
            if (name.isNullOrBlank()) return@route UserServer.error(400, "Please enter your name")
            val verification = Verification(user.id, name, json["surname"] as? String ?: "", json["message"] as? String, "WAITING")
            verifications += verification
            user.status = "MANUAL_VERIFICATION_WAITING"
            Response(201, mapOf("name" to verification.name, "surname" to verification.surname, "message" to verification.message, "status" to verification.status))
        }
        router.route("GET", "agreements/terms-and-conditions") { Response(200, mapOf("agreement" to termsAndConditions)) }
        router.route("GET", "agreements/privacy-policy") { request ->
            val companyId = request.query["company_id"]?.toLongOrNull() ?: 0
            // No company (0) is the building's own policy; a company's adds its name.
            if (companyId == 0L) return@route Response(200, mapOf("agreement" to privacyPolicy))
            val company = UserServer.companies.firstOrNull { it.id == companyId } ?: return@route UserServer.error(404, "No such company")
            Response(200, mapOf("agreement" to privacyPolicy + mapOf("name" to "${privacyPolicy["name"]} of ${company.name}")))
        }
        for (type in listOf("terms-and-conditions", "privacy-policy")) {
            for ((decision, accepted) in listOf("accept" to true, "reject" to false)) {
                router.route("POST", "agreements/$type/$decision") { request ->
                    val user = UserServer.signedInUser(request) ?: return@route UserServer.notSignedIn()
                    decisions.getOrPut(user.uuid) { ConcurrentHashMap() }[type] = accepted
                    Response(204)
                }
            }
        }
        router.route("GET", "tutorial/config") {
            val tutorial = SettingsServer.modules["tutorial"] as? Map<*, *> ?: emptyMap<String, Boolean>()
            Response(200, mapOf("tutorials" to tutorial.map { (name, enabled) -> mapOf("name" to name, "enabled" to enabled) }))
        }
    }
}
