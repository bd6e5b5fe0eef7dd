// Stands for the building REST API's bookings: the products and assets that can be booked (each
// open daily between two times, in frames of a fixed length), and the reservations users made of
// them. Products come from the test arranging the run; reservations from the app's requests. A
// frame is free until a reservation covers it. Times are in UTC.
package stubs.server

import java.time.LocalDate
import java.time.LocalTime
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

object ReservationServer {

    class Product(
        val id: Long,
        val name: String,
        val type: String,
        val opens: LocalTime,
        val closes: LocalTime,
        val frameMinutes: Long,
        val onDashboard: Boolean,
        val additionalInfoQuestion: String?
    )

    class Reservation(
        val id: Long,
        val userUuid: String,
        val userName: String,
        var product: Product,
        var from: OffsetDateTime,
        var to: OffsetDateTime,
        var additionalInfo: String?,
        var fields: Any?
    )

    val products = CopyOnWriteArrayList<Product>()
    val reservations = CopyOnWriteArrayList<Reservation>()
    private val ids = AtomicLong()
    private val format = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX")

    fun addProduct(
        name: String, type: String = "PRODUCT", opens: LocalTime = LocalTime.of(8, 0), closes: LocalTime = LocalTime.of(18, 0),
        frameMinutes: Long = 60, onDashboard: Boolean = false, additionalInfoQuestion: String? = null
    ) = Product(products.size + 1L, name, type, opens, closes, frameMinutes, onDashboard, additionalInfoQuestion).also(products::add)

    fun register(router: Router) {
        router.route("GET", "reservations/products") { request ->
            UserServer.signedInUser(request) ?: return@route UserServer.notSignedIn()
            val listed = products.filter { request.query["dashboard"] != "true" || it.onDashboard }
            page(request, listed.size) { offset, limit ->
                mapOf("reservations_products" to listed.drop(offset).take(limit).map { it.json() })
            }
        }
        router.route("GET", "reservations/products/{productId}") { request ->
            UserServer.signedInUser(request) ?: return@route UserServer.notSignedIn()
            val product = product(request.pathParams["productId"]) ?: return@route UserServer.error(404, "No such product")
            Response(200, mapOf("reservations_product" to product.json()))
        }
        router.route("GET", "reservations/products/{productId}/frames") { request ->
            UserServer.signedInUser(request) ?: return@route UserServer.notSignedIn()
            val product = product(request.pathParams["productId"]) ?: return@route UserServer.error(404, "No such product")
            val date = runCatching { LocalDate.parse(request.query["date"]) }.getOrNull()
                ?: return@route UserServer.error(400, "No date")
            val limit = request.query["limit"]?.toIntOrNull() ?: Int.MAX_VALUE
            Response(200, mapOf("reservations_frames" to frames(product, date).take(limit).map { frameJson(product, it) }))
        }
        router.route("POST", "reservations") { request ->
            val user = UserServer.signedInUser(request) ?: return@route UserServer.notSignedIn()
            val body = request.json<Map<String, Any?>>()
            val product = product((body["product_id"] as? Number)?.toLong()?.toString())
                ?: return@route UserServer.error(404, "No such product")
            val reservation = Reservation(ids.incrementAndGet(), user.uuid, "${user.name} ${user.surname}", product,
                OffsetDateTime.MIN, OffsetDateTime.MIN, null, null)
            apply(reservation, body)?.let { return@route it }
            reservations.add(reservation)
            Response(201, mapOf("reservation" to reservation.json()))
        }
        router.route("GET", "reservations/{reservationId}") { request ->
            mine(request) { reservation -> Response(200, mapOf("reservation" to reservation.json())) }
        }
        router.route("PUT", "reservations/{reservationId}") { request ->
            mine(request) { reservation ->
                apply(reservation, request.json()) ?: Response(200, mapOf("reservation" to reservation.json()))
            }
        }
        router.route("DELETE", "reservations/{reservationId}") { request ->
            mine(request) { reservation ->
                reservations.remove(reservation)
                Response(204)
            }
        }
        router.route("GET", "users/me/reservations") { request ->
            val user = UserServer.signedInUser(request) ?: return@route UserServer.notSignedIn()
            val mine = reservations.filter { it.userUuid == user.uuid }.sortedBy { it.from }
            page(request, mine.size) { offset, limit ->
                mapOf("reservations" to mine.drop(offset).take(limit).map { it.json() })
            }
        }
    }

    /** Sets the request's product, times and answers on [reservation]; an error response when refused. */
    private fun apply(reservation: Reservation, body: Map<String, Any?>): Response? {
        val product = product((body["product_id"] as? Number)?.toLong()?.toString())
            ?: return UserServer.error(404, "No such product")
        val from = runCatching { OffsetDateTime.parse(body["date_from"] as String) }.getOrNull()
        val to = runCatching { OffsetDateTime.parse(body["date_to"] as String) }.getOrNull()
        if (from == null || to == null || !from.isBefore(to)) return UserServer.error(422, "Invalid time")
        val covered = frames(product, from.withOffsetSameInstant(ZoneOffset.UTC).toLocalDate()).filter { it.first.isBefore(to) && it.second.isAfter(from) }
        if (covered.firstOrNull()?.first?.isEqual(from) != true || covered.lastOrNull()?.second?.isEqual(to) != true) {
            return UserServer.error(422, "The time is not made of the product's frames")
        }
        if (reservations.any { it !== reservation && it.product === product && it.from.isBefore(to) && it.to.isAfter(from) }) {
            return UserServer.error(409, "The time is already taken")
        }
        if (product.additionalInfoQuestion != null && (body["additional_info"] as? String).isNullOrBlank()) {
            return UserServer.error(422, "The product asks for additional information")
        }
        reservation.product = product
        reservation.from = from
        reservation.to = to
        reservation.additionalInfo = body["additional_info"] as? String
        reservation.fields = body["fields"]
        return null
    }


    private fun product(id: String?) = products.firstOrNull { it.id.toString() == id }

    /** The answer about the signed-in user's reservation named by the path's id. */
    private fun mine(request: Request, answer: (Reservation) -> Response): Response {
        val user = UserServer.signedInUser(request) ?: return UserServer.notSignedIn()
        return reservations.firstOrNull { it.id.toString() == request.pathParams["reservationId"] && it.userUuid == user.uuid }
            ?.let(answer) ?: UserServer.error(404, "No such reservation")
    }

    private fun page(request: Request, size: Int, items: (Int, Int) -> Map<String, Any?>): Response {
        val offset = request.query["offset"]?.toIntOrNull() ?: 0
        val limit = request.query["limit"]?.toIntOrNull() ?: size
        return Response(200, items(offset, limit) + mapOf("paging" to mapOf("is_last" to (offset + limit >= size))))
    }

    /** The product's frames on [date], from its opening to its closing time. */
    private fun frames(product: Product, date: LocalDate): List<Pair<OffsetDateTime, OffsetDateTime>> {
        val frames = mutableListOf<Pair<OffsetDateTime, OffsetDateTime>>()
        var start = date.atTime(product.opens).atOffset(ZoneOffset.UTC)
        val closes = date.atTime(product.closes).atOffset(ZoneOffset.UTC)
        while (!start.plusMinutes(product.frameMinutes).isAfter(closes)) {
            frames += start to start.plusMinutes(product.frameMinutes)
            start = start.plusMinutes(product.frameMinutes)
        }
        return frames
    }

    private fun covering(product: Product, frame: Pair<OffsetDateTime, OffsetDateTime>) =
        reservations.filter { it.product === product && it.from.isBefore(frame.second) && it.to.isAfter(frame.first) }

    private fun frameJson(product: Product, frame: Pair<OffsetDateTime, OffsetDateTime>): Map<String, Any?> {
        val taken = covering(product, frame)
        return mapOf(
            "from" to format.format(frame.first),
            "to" to format.format(frame.second),
            "status" to if (taken.isEmpty()) "FREE" else "BLOCKED",
            "reservations" to taken.map { it.json(withFrames = false) }
        )
    }

    private fun Product.json(): Map<String, Any?> {
        val now = OffsetDateTime.now(ZoneOffset.UTC)
        val next = (0L..7L).asSequence().flatMap { frames(this, now.toLocalDate().plusDays(it)) }
            .firstOrNull { it.first.isAfter(now) && covering(this, it).isEmpty() }
        return mapOf(
            "id" to id,
            "name" to name,
            "type" to type,
            "images" to emptyList<Any>(),
            "next_available_frame" to next?.let { frameJson(this, it) },
            "time_from" to opens.toString(),
            "time_to" to closes.toString(),
            "is_additional_info_required" to (additionalInfoQuestion != null),
            "additional_info_question" to additionalInfoQuestion,
            "is_bookable" to true,
            "fields" to emptyList<Any>()
        )
    }

    private fun Reservation.json(withFrames: Boolean = true): Map<String, Any?> = mapOf(
        "id" to id,
        "date_from" to format.format(from),
        "date_to" to format.format(to),
        "reservations_frames" to if (withFrames) frames(product, from.toLocalDate())
            .filter { it.first.isBefore(to) && it.second.isAfter(from) }.map { frameJson(product, it) } else emptyList(),
        "reservations_product" to if (withFrames) product.json() else null,
        "user" to mapOf("name" to userName, "uuid" to userUuid)
    )
}
