// Stands for the building's parking API (component_access's ParkingApi): the licence plates of the
// signed-in user, each company's spots and how many it may book, free spots for a time, and the
// users' spot reservations with their cancelling and releasing.
package stubs.server

import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.UUID

object ParkingServer {

    class Plate(val uuid: String, val userUuid: String, var plate: String, var default: Boolean)

    /** reservationType: how the spot is booked, "employee_short_term" or, for a spot held for good, "employee_long_term". */
    class Spot(val uuid: String, val companyUuid: String, val number: String, val reservationType: String = "employee_short_term")

    class Reservation(
        val uuid: String, val userUuid: String, val companyUuid: String, val spot: Spot,
        val licensePlate: String, val from: OffsetDateTime, val to: OffsetDateTime,
        val type: String = spot.reservationType
    ) {
        var deletedAt: OffsetDateTime? = null
        var releasedDays = 0
    }

    val plates = mutableListOf<Plate>()
    val spots = mutableListOf<Spot>()
    val reservations = mutableListOf<Reservation>()

    /** Plates the building refuses (the API's code 90010). */
    val blockedPlates = mutableSetOf<String>()

    /** How many spots each company (by uuid) may book at once. */
    val bookable = mutableMapOf<String, Int>()

    private const val BLOCKED_PLATE = 90010
    private val format = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX")

    fun addSpot(companyUuid: String, number: String, reservationType: String = "employee_short_term") =
        Spot(UUID.randomUUID().toString(), companyUuid, number, reservationType).also { synchronized(this) { spots += it } }

    fun register(router: Router) {
        router.route("GET", "parking/license-plates") {
            user(it) { user -> Response(200, mapOf("license_plates" to plates.filter { p -> p.userUuid == user.uuid }.map(::plateJson))) }
        }
        router.route("POST", "parking/license-plates") {
            user(it) { user ->
                val body = it.json<Map<String, Any?>>()
                val text = checkedPlate(body["license_plate"] as String?) ?: return@user plateRefusal(body["license_plate"] as String?)
                val own = plates.filter { p -> p.userUuid == user.uuid }
                val plate = Plate(UUID.randomUUID().toString(), user.uuid, text, own.isEmpty() || body["default"] == true)
                if (plate.default) own.forEach { p -> p.default = false }
                plates += plate
                Response(201, mapOf("created" to true, "license_plate" to plateJson(plate)))
            }
        }
        router.route("PATCH", "parking/license-plates/{uuid}") {
            plate(it) { plate ->
                val body = it.json<Map<String, Any?>>()
                plate.plate = checkedPlate(body["license_plate"] as String?) ?: return@plate plateRefusal(body["license_plate"] as String?)
                if (body["default"] == true) {
                    plates.filter { p -> p.userUuid == plate.userUuid }.forEach { p -> p.default = false }
                    plate.default = true
                }
                Response(200, mapOf("updated" to true, "license_plate" to plateJson(plate)))
            }
        }
        router.route("DELETE", "parking/license-plates/{uuid}") {
            plate(it) { plate ->
                plates -= plate
                if (plate.default) plates.firstOrNull { p -> p.userUuid == plate.userUuid }?.default = true
                Response(204)
            }
        }
        router.route("GET", "parking/companies/{companyUuid}/spots") {
            user(it) { _ ->
                val company = it.pathParams["companyUuid"]!!
                val now = OffsetDateTime.now(ZoneOffset.UTC)
                val own = spots.filter { s -> s.companyUuid == company }
                val reserved = own.count { s -> taken(s, now, now.plusSeconds(1)) }
                val count = mapOf("free" to own.size - reserved, "occupied" to 0, "reserved" to reserved, "pool_free" to own.size - reserved, "total" to own.size)
                Response(200, mapOf(
                    "companies" to listOf(mapOf("uuid" to company, "spots_allowed" to mapOf("bookable" to bookable[company]), "spots_count" to count)),
                    "spots_count" to count
                ))
            }
        }
        router.route("GET", "parking/companies/{companyUuid}/recommendations") {
            user(it) { _ ->
                val from = time(it.query["from"]) ?: return@user UserServer.error(422, "from is no date and time")
                val to = time(it.query["to"]) ?: return@user UserServer.error(422, "to is no date and time")
                Response(200, spots.filter { s -> s.companyUuid == it.pathParams["companyUuid"] && !taken(s, from, to) }.map { s -> spotJson(s, null) })
            }
        }
        router.route("POST", "parking/users/{userUuid}/reservations") { reserve(it) }
        router.route("GET", "parking/users/{userUuid}/reservations") {
            owner(it) { user ->
                val offset = it.query["offset"]?.toIntOrNull() ?: 0
                val limit = it.query["limit"]?.toIntOrNull() ?: 20
                Response(200, reservations.filter { r -> r.userUuid == user.uuid && r.deletedAt == null }.drop(offset).take(limit).map(::reservationJson))
            }
        }
        router.route("DELETE", "parking/users/{userUuid}/reservations/{uuid}") {
            reservation(it) { reservation ->
                reservation.deletedAt = OffsetDateTime.now(ZoneOffset.UTC)
                Response(204)
            }
        }
        router.route("POST", "parking/users/{userUuid}/reservations/{uuid}/release") {
            reservation(it) { reservation ->
                reservation.releasedDays = (it.json<Map<String, Any?>>()["release_days"] as? Number)?.toInt() ?: 1
                Response(200, reservationJson(reservation))
            }
        }
    }

    /** A reservation of a free spot of the user's company, for the user's default plate. */
    private fun reserve(request: Request) = owner(request) { user ->
        val body = request.json<Map<String, Any?>>()
        val from = time(body["from"] as String?) ?: return@owner UserServer.error(422, "from is no date and time")
        val to = time(body["to"] as String?) ?: return@owner UserServer.error(422, "to is no date and time")
        val company = user.company?.uuid
        val spot = spots.firstOrNull { it.uuid == body["spot_uuid"] && it.companyUuid == company }
        val plate = plates.firstOrNull { it.userUuid == user.uuid && it.default }
        when {
            !to.isAfter(from) -> UserServer.error(422, "The reservation ends before it starts")
            spot == null -> UserServer.error(404, "No such spot for your company")
            plate == null -> UserServer.error(422, "Add a licence plate first")
            taken(spot, from, to) -> UserServer.error(409, "This spot is taken at that time")
            reservations.count { it.companyUuid == company && it.deletedAt == null && it.to.isAfter(from) && it.from.isBefore(to) } >= (bookable[company] ?: Int.MAX_VALUE) ->
                UserServer.error(409, "Your company has booked all its spots for that time")
            else -> {
                val type = body["reservation_type"] as? String ?: spot.reservationType
                val reservation = Reservation(UUID.randomUUID().toString(), user.uuid, company!!, spot, plate.plate, from, to, type)
                reservations += reservation
                Response(201, reservationJson(reservation))
            }
        }
    }

    private fun taken(spot: Spot, from: OffsetDateTime, to: OffsetDateTime) =
        reservations.any { it.spot == spot && it.deletedAt == null && it.from.isBefore(to) && it.to.isAfter(from) }

    private fun time(text: String?) = text?.let { runCatching { OffsetDateTime.parse(it) }.getOrNull() }

    /** The plate without spaces, or null when the building does not take it. */
    private fun checkedPlate(text: String?) =
        text?.trim()?.takeIf { it.length in 2..10 && it.all(Char::isLetterOrDigit) && it.uppercase() !in blockedPlates }

    private fun plateRefusal(text: String?) =
        if (text?.trim()?.uppercase() in blockedPlates) Response(422, mapOf("code" to BLOCKED_PLATE, "error" to "blocked", "user_message" to "This licence plate is blocked."))
        else UserServer.error(422, "This is no licence plate")

    private fun plateJson(plate: Plate) = mapOf("license_plate" to plate.plate, "default" to plate.default, "uuid" to plate.uuid)

    private fun spotJson(spot: Spot, licensePlate: String?) = mapOf(
        "uuid" to spot.uuid, "company_uuid" to spot.companyUuid, "location_uuid" to spot.companyUuid,
        "number" to spot.number, "occupied" to false, "is_public" to false, "status" to "active",
        "label" to spot.number, "type" to "standard", "license_plate" to licensePlate
    )

    private fun reservationJson(r: Reservation) = mapOf(
        "uuid" to r.uuid, "arrival_uuid" to r.uuid, "company_uuid" to r.companyUuid,
        "deleted_at" to r.deletedAt?.let(format::format), "employee_uuid" to r.userUuid,
        "end" to format.format(r.to), "guest_state" to "not_arrived", "is_visitor" to false,
        "license_plate" to r.licensePlate, "reservation_id" to r.uuid, "reservation_type" to r.type,
        "spot" to spotJson(r.spot, r.licensePlate), "spot_number" to r.spot.number, "spot_uuid" to r.spot.uuid,
        "start" to format.format(r.from), "user_uuid" to r.userUuid, "visitor_uuid" to null
    )

    private fun user(request: Request, answer: (UserServer.User) -> Response): Response = synchronized(this) {
        val user = UserServer.signedInUser(request) ?: return UserServer.notSignedIn()
        answer(user)
    }

    /** The signed-in user, when the path's {userUuid} is theirs. */
    private fun owner(request: Request, answer: (UserServer.User) -> Response) = user(request) { user ->
        if (request.pathParams["userUuid"] != user.uuid) UserServer.error(403, "These are not your reservations")
        else answer(user)
    }

    private fun plate(request: Request, answer: (Plate) -> Response) = user(request) { user ->
        val plate = plates.firstOrNull { it.uuid == request.pathParams["uuid"] && it.userUuid == user.uuid }
            ?: return@user UserServer.error(404, "No such licence plate")
        answer(plate)
    }

    private fun reservation(request: Request, answer: (Reservation) -> Response) = owner(request) { user ->
        val reservation = reservations.firstOrNull { it.uuid == request.pathParams["uuid"] && it.userUuid == user.uuid && it.deletedAt == null }
            ?: return@owner UserServer.error(404, "No such reservation")
        answer(reservation)
    }
}
