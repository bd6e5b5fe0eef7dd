// Stands for the building REST API's events: the events the building publishes (its own, its
// companies' and those taken from Facebook or Eventbrite), listed by page, by date range and by
// whose they are (filter company: the signed-in user's company; building: the building's own).
package stubs.server

import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.concurrent.CopyOnWriteArrayList

object EventServer {

    class Event(
        val id: Long,
        val name: String,
        val description: String,
        val from: OffsetDateTime,
        val to: OffsetDateTime,
        val placeName: String,
        val source: String,
        val companyId: Long? = null,
        val email: String? = null,
        val phone: String? = null,
        val url: String? = null
    )

    val events = CopyOnWriteArrayList<Event>()

    private val API_DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX")

    fun add(name: String, from: OffsetDateTime, hours: Long, placeName: String, source: String = "internal", companyId: Long? = null) =
        Event(events.size + 1L, name, "$name at $placeName.", from, from.plusHours(hours), placeName, source, companyId,
            email = "events@tower.example", url = if (source == "internal") null else "https://$source.example/e/${events.size + 1}")
            .also(events::add)

    init {
        val today = OffsetDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.DAYS)
        add("Morning yoga on the roof terrace", today.plusHours(7), 1, "Roof terrace")
        add("Farmers' market", today.plusDays(2).plusHours(11), 4, "Lobby")
        add("Jazz evening", today.plusDays(9).plusHours(18), 3, "Atrium", source = "eventbrite")
        add("Charity run", today.plusDays(20).plusHours(9), 3, "Riverside park", source = "facebook")
    }

    fun register(router: Router) {
        router.route("GET", "events") { request ->
            val q = request.query
            val dateFrom = q["date_from"]?.takeIf { it.isNotEmpty() }?.let(OffsetDateTime::parse)
            val dateTo = q["date_to"]?.takeIf { it.isNotEmpty() }?.let(OffsetDateTime::parse)
            val companyId = UserServer.signedInUser(request)?.company?.id
            val matching = events
                .filter { dateFrom == null || !it.to.isBefore(dateFrom) }
                .filter { dateTo == null || !it.from.isAfter(dateTo) }
                .filter {
                    when (q["filter"]) {
                        "company" -> it.companyId != null && it.companyId == companyId
                        "building" -> it.source == "internal" && it.companyId == null
                        else -> true
                    }
                }
                .sortedBy { it.from }
                .let { if (q["order"].equals("DESC", ignoreCase = true)) it.reversed() else it }
            val offset = q["offset"]?.toIntOrNull() ?: 0
            val limit = q["limit"]?.toIntOrNull() ?: matching.size
            Response(200, mapOf(
                "paging" to mapOf("is_last" to (offset + limit >= matching.size)),
                "events" to matching.drop(offset).take(limit).map { it.json() }
            ))
        }
        router.route("GET", "events/{id}") { request ->
            val event = events.firstOrNull { it.id == request.pathParams.getValue("id").toLongOrNull() }
                ?: return@route UserServer.error(404, "No such event")
            Response(200, mapOf("event" to event.json()))
        }
    }

    private fun Event.json() = mapOf(
        "id" to id,
        "name" to name,
        "description" to description,
        "date_from" to from.format(API_DATE_TIME),
        "date_to" to to.format(API_DATE_TIME),
        "date_humanized" to from.format(DateTimeFormatter.ofPattern("d MMM, HH:mm")),
        "phone" to phone,
        "email" to email,
        "url" to url,
        "place_name" to placeName,
        "gps" to null,
        "images" to emptyList<Any>(),
        "source" to source
    )
}
