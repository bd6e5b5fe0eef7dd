// Stands for the building REST API's neighbours: the companies renting in the building's locations,
// listed by location and paged (offset/limit), in their order or at random, and their logos (PNG, a
// square in a colour of the company's own, of the size asked). Seeded with a few of them.
package stubs.server

import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.util.concurrent.CopyOnWriteArrayList
import javax.imageio.ImageIO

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
        router.route("GET", "neighbours/companies/{companyId}/logo/{mode}/{size}") { request ->
            val company = companies.firstOrNull { it.id.toString() == request.pathParams["companyId"] }
                ?: return@route UserServer.error(404, "No such company")
            val (width, height) = request.pathParams.getValue("size").substringBefore('.').split('x').map(String::toInt)
            Response(200, company.logo(width, height), mapOf("Content-Type" to "image/png"))
        }
    }

    private fun Company.logo(width: Int, height: Int): ByteArray {
        val image = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().run { color = Color.getHSBColor(id % 8 / 8f, 0.6f, 0.8f); fillRect(0, 0, width, height); dispose() }
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    private fun Company.json() = mapOf(
        "id" to id, "name" to name, "category" to category,
        "location" to locations.firstOrNull { it.id == locationId }?.name,
        "phone" to phone, "email" to email, "url" to url,
        "image" to "${StubServer.url}neighbours/companies/$id/logo/".let { logo ->
            mapOf("id" to id, "url" to "${logo}resize/256x256.png", "thumbnail_pattern" to "$logo<mode>/<width>x<height>.png")
        }
    )
}
