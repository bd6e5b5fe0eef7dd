// Stands for the building REST API's neighbours: the companies renting in the building's locations,
// listed by location and paged (offset/limit), in their order or at random. Seeded with a few of them.
package stubs.server

import java.util.concurrent.CopyOnWriteArrayList

object NeighboursServer {

    class Location(val id: Int, val name: String)

    class Company(
        val id: Long, val name: String, val locationId: Int, val category: String,
        val phone: String? = null, val email: String? = null, val url: String? = null
    )

    val locations = CopyOnWriteArrayList(listOf(Location(1, "North tower"), Location(2, "South tower")))

    val companies = CopyOnWriteArrayList(listOf(
        Company(101, "Bright Legal", 1, "Law", phone = "+420 222 100 101", email = "office@brightlegal.example"),
        Company(102, "Copperleaf Design", 1, "Design", url = "https://copperleaf.example"),
        Company(103, "Helios Energy", 1, "Energy"),
        Company(104, "Kestrel Software", 1, "IT", email = "hello@kestrel.example"),
        Company(105, "Lumen Clinic", 1, "Health", phone = "+420 222 100 105"),
        Company(106, "Northwind Travel", 1, "Travel"),
        Company(107, "Orbit Coffee", 2, "Food", url = "https://orbit.example"),
        Company(108, "Quarry Architects", 2, "Architecture")
    ))

    fun register(router: Router) {
        router.route("GET", "neighbours/locations") { request ->
            UserServer.signedInUser(request) ?: return@route UserServer.notSignedIn()
            Response(200, mapOf(
                "paging" to mapOf("is_last" to true),
                "locations" to locations.map { mapOf("id" to it.id, "name" to it.name) }
            ))
        }
        router.route("GET", "neighbours/companies") { request ->
            UserServer.signedInUser(request) ?: return@route UserServer.notSignedIn()
            val locationId = request.query["location_id"]?.toIntOrNull()
            val offset = request.query["offset"]?.toIntOrNull() ?: 0
            val limit = request.query["limit"]?.toIntOrNull() ?: 20
            val matching = companies.filter { locationId == null || it.locationId == locationId }
                .let { if (request.query["order"] == "random") it.shuffled() else it }
            val page = matching.drop(offset).take(limit)
            Response(200, mapOf(
                "paging" to mapOf("is_last" to (offset + page.size >= matching.size)),
                "companies" to page.map { it.json() }
            ))
        }
        router.route("GET", "neighbours/companies/{companyId}") { request ->
            UserServer.signedInUser(request) ?: return@route UserServer.notSignedIn()
            val company = companies.firstOrNull { it.id.toString() == request.pathParams["companyId"] }
                ?: return@route UserServer.error(404, "No such company")
            Response(200, mapOf("company" to company.json()))
        }
    }

    private fun Company.json() = mapOf(
        "id" to id, "name" to name, "category" to category,
        "location" to locations.firstOrNull { it.id == locationId }?.name,
        "phone" to phone, "email" to email, "url" to url
    )
}
