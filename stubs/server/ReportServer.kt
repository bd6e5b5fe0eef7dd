// Stands for the building REST API's facility reports: the buildings with their floors a report can
// be filed for, and the reports filed, each at a known building or floor with a description; its
// photos arrive through PhotoServer under "reports".
package stubs.server

import java.util.concurrent.CopyOnWriteArrayList

object ReportServer {

    class Location(val id: Long, val name: String, val children: List<Location> = emptyList())

    class Report(val id: Long, val userUuid: String, val locationId: Long, val description: String, val numberOfFiles: Int)

    val locations = CopyOnWriteArrayList(listOf(
        Location(1, "North tower", listOf(Location(11, "Lobby"), Location(12, "1. floor"))),
        Location(2, "South tower")
    ))

    val reports = CopyOnWriteArrayList<Report>()

    fun register(router: Router) {
        router.route("GET", "reports/locations") { request ->
            UserServer.signedInUser(request) ?: return@route UserServer.notSignedIn()
            Response(200, mapOf("paging" to mapOf("is_last" to true), "locations" to locations.map(::json)))
        }
        router.route("POST", "reports") { request ->
            val user = UserServer.signedInUser(request)
                ?: return@route UserServer.notSignedIn()
            val body = request.json<Map<String, Any?>>()
            val locationId = (body["location_id"] as? Number)?.toLong()
            val description = body["description"] as? String
            if (locationId == null || locations.flatMap { listOf(it) + it.children }.none { it.id == locationId }) {
                return@route UserServer.error(422, "Unknown location")
            }
            if (description.isNullOrBlank()) return@route UserServer.error(422, "No description")
            val report = Report(reports.size + 1L, user.uuid, locationId, description,
                (body["number_of_files"] as? Number)?.toInt() ?: 0).also(reports::add)
            Response(201, mapOf("report" to mapOf("id" to report.id)))
        }
    }

    private fun json(location: Location): Map<String, Any?> =
        mapOf("id" to location.id, "name" to location.name, "children" to location.children.map(::json))
}
