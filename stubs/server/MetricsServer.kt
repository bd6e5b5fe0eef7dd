// Stands for the building REST API's metrics: the building's live figures (occupancy, air quality,
// energy) shown on the dashboard, each with its detail page. Seeded with a few metrics.
package stubs.server

import java.util.concurrent.CopyOnWriteArrayList

object MetricsServer {

    class Metric(
        val id: Long,
        val name: String,
        var value: String?,
        var status: String?,
        val description: String,
        val type: String?,
        val text: String,
        val url: String? = null,
        val googlePlay: String? = null
    )

    val metrics = CopyOnWriteArrayList(listOf(
        Metric(1, "Occupancy", "412", "GREEN", "people in the building", "NUMBER_ONLY",
            "Counted at the turnstiles of both entrances every five minutes.", null,
            "https://play.google.com/store/apps/details?id=example.building.occupancy"),
        Metric(2, "Air quality", "870 ppm", "ORANGE", "CO2 on the office floors", "NUMBER_ONLY",
            "Average CO2 level of the office floors; ventilation is raised above 1000 ppm.",
            "https://building.example/air"),
        Metric(3, "Solar energy", null, null, "produced today", "EMPTY",
            "The rooftop panels report once an hour.")
    ))

    fun register(router: Router) {
        router.route("GET", "metrics") { request ->
            UserServer.signedInUser(request) ?: return@route UserServer.notSignedIn()
            Response(200, mapOf("metrics" to metrics.map {
                mapOf("id" to it.id, "name" to it.name, "value" to it.value, "status" to it.status,
                    "description" to it.description, "type" to it.type)
            }))
        }
        router.route("GET", "metrics/{metricId}") { request ->
            UserServer.signedInUser(request) ?: return@route UserServer.notSignedIn()
            val metric = metrics.firstOrNull { it.id.toString() == request.pathParams["metricId"] }
                ?: return@route UserServer.error(404, "No such metric")
            Response(200, mapOf("metric" to mapOf(
                "id" to metric.id, "name" to metric.name, "overline" to metric.description,
                "underline" to metric.value, "text" to metric.text, "gallery" to emptyList<Any>(),
                "url" to metric.url, "app_store" to null, "google_play" to metric.googlePlay
            )))
        }
    }
}
