// Stands for the building REST API's public transport: the next departures from the stops near the
// building, as the timetable it keeps gives them (seeded with a few lines around the clock).
package stubs.server

import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.concurrent.CopyOnWriteArrayList

object TransportServer {

    /** A line leaving [station] every [everyMinutes] minutes, starting at minute [firstMinute] of the hour. */
    class Line(
        val type: String, val name: String, val station: String, val nextStation: String, val destination: String,
        val firstMinute: Int, val everyMinutes: Int, val backgroundColor: String, val textColor: String
    )

    val lines = CopyOnWriteArrayList(listOf(
        Line("TRAM", "9", "Main Square", "Riverside", "Central Station", 2, 8, "#D32F2F", "#FFFFFF"),
        Line("BUS", "135", "Main Square", "Park Lane", "Airport", 5, 15, "#1976D2", "#FFFFFF"),
        Line("SUBWAY", "B", "Main Square Metro", "Old Town", "Harbour", 0, 4, "#FBC02D", "#000000")
    ))

    fun register(router: Router) {
        router.route("GET", "transports") { request ->
            UserServer.signedInUser(request) ?: return@route UserServer.notSignedIn()
            val limit = request.query["limit"]?.toIntOrNull() ?: 20
            val now = OffsetDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.MINUTES)
            val departures = lines.flatMapIndexed { index, line ->
                val hour = now.truncatedTo(ChronoUnit.HOURS)
                generateSequence(hour.plusMinutes(line.firstMinute.toLong())) { it.plusMinutes(line.everyMinutes.toLong()) }
                    .dropWhile { it.isBefore(now) }.take(3)
                    .mapIndexed { i, time -> Triple(index * 100L + i + 1, line, time) }.toList()
            }.sortedBy { it.third }.take(limit)
            Response(200, mapOf("transports" to departures.map { (id, line, time) ->
                mapOf(
                    "id" to id, "type" to line.type, "line_name" to line.name,
                    "departure_station" to line.station,
                    "departure_time" to time.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX")),
                    "next_station" to line.nextStation, "destination_station" to line.destination,
                    "background_color" to line.backgroundColor, "text_color" to line.textColor
                )
            }))
        }
    }
}
