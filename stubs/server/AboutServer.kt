// Stands for the building REST API's about area: the building (its description, address, architect,
// facts in numbers and photos), the building's contacts, documents, photo galleries, guides (listed
// by page, with a preview of their text when asked) and the places around it with their categories.
package stubs.server

import java.util.concurrent.CopyOnWriteArrayList

object AboutServer {

    class Guide(val id: Long, val name: String, val subtitle: String, val text: String, val company: String?, val attachments: List<String>)

    class Place(val id: Long, val name: String, val content: String, val category: Int, val lat: Double, val lng: Double, val street: String)

    private fun image(id: Long) = mapOf("id" to id, "url" to "${StubServer.url}images/$id.jpg", "thumbnail_pattern" to "${StubServer.url}images/$id/<mode>/<width>x<height>.jpg")

    var about: Map<String, Any?> = mapOf(
        "about_building" to mapOf(
            "name" to "Riverside Tower",
            "address" to "Riverside 12, Prague",
            "description" to "A 28-floor office tower on the river bank, finished in 2019.",
            "gallery" to listOf(image(101), image(102))
        ),
        "architect" to mapOf("name" to "Eva Marek", "company" to "Marek Architects", "image" to image(103),
            "quote" to "A building should give the river back to the city."),
        "gallery" to listOf(image(101), image(102), image(104)),
        "facts" to listOf(
            mapOf("name" to "Height", "value" to "112", "unit" to "m", "icon" to "arrow_up"),
            mapOf("name" to "Floors", "value" to "28", "unit" to null, "icon" to "stairs"),
            mapOf("name" to "Tenants", "value" to "34", "unit" to "companies", "icon" to "tenant_figure")
        )
    )

    val contacts = CopyOnWriteArrayList(listOf(
        mapOf("id" to 1L, "name" to "Reception", "description" to "Lobby, ground floor", "profession" to "Front desk", "phone" to "+420 222 000 100", "email" to "reception@riverside.example", "image" to null),
        mapOf("id" to 2L, "name" to "Petr Svoboda", "description" to "Building operations", "profession" to "Facility manager", "phone" to "+420 222 000 110", "email" to "facility@riverside.example", "image" to image(105)),
        mapOf("id" to 3L, "name" to "Security", "description" to "Non-stop", "profession" to "Security desk", "phone" to "+420 222 000 199", "email" to null, "image" to null)
    ))

    val documents = CopyOnWriteArrayList(listOf(
        mapOf("id" to 1L, "name" to "House rules", "description" to "Rules for tenants and visitors", "size" to 184_320L, "mime" to "application/pdf",
            "file" to mapOf("id" to 201L, "uuid" to "5b0c2f1e-house-rules", "url" to "${StubServer.url}files/house-rules.pdf", "thumbnail_pattern" to null)),
        mapOf("id" to 2L, "name" to "Fire evacuation plan", "description" to "Escape routes per floor", "size" to 2_097_152L, "mime" to "application/pdf",
            "file" to mapOf("id" to 202L, "uuid" to "7d41a9c3-evacuation", "url" to "${StubServer.url}files/evacuation.pdf", "thumbnail_pattern" to null))
    ))

    val galleries = CopyOnWriteArrayList(listOf(
        mapOf("id" to 1L, "title" to "Lobby", "type" to "photo", "rank" to 1, "file" to image(101)),
        mapOf("id" to 2L, "title" to "Roof terrace", "type" to "photo", "rank" to 2, "file" to image(104))
    ))

    val guides = CopyOnWriteArrayList<Guide>()

    fun addGuide(name: String, subtitle: String, text: String, company: String? = null, attachments: List<String> = emptyList()) =
        Guide(guides.size + 1L, name, subtitle, text, company, attachments).also(guides::add)

    private val categories = listOf(
        mapOf("id" to 1L, "name" to "Restaurants", "description" to "Lunch and dinner", "icon" to "restaurant"),
        mapOf("id" to 2L, "name" to "Services", "description" to "Post, bank, dry cleaning", "icon" to "services")
    )

    val places = CopyOnWriteArrayList(listOf(
        Place(1, "Bistro Vltava", "Czech cuisine with a river view.", 0, 50.0871, 14.4150, "Riverside 14"),
        Place(2, "Post office", "Parcels and registered mail.", 1, 50.0880, 14.4172, "Main Street 3"),
        Place(3, "Clean & Press", "Dry cleaning, next-day service.", 1, 50.0868, 14.4181, "Main Street 9")
    ))

    init {
        addGuide("Parking in the garage", "How to get a parking card", "Ask reception for a card; levels -1 and -2 are for tenants.")
        addGuide("Bike storage", "Where to leave your bike", "The bike room is next to entrance B; showers are on -1.", attachments = listOf("bike-room-map.pdf"))
        addGuide("Booking meeting rooms", "Rooms on floor 3", "Meeting rooms can be booked in the app.", company = "Riverside Tower")
    }

    fun register(router: Router) {
        router.route("GET", "about") { Response(200, mapOf("about" to about)) }
        router.route("GET", "contacts") { Response(200, mapOf("contacts" to contacts)) }
        router.route("GET", "documents") { Response(200, mapOf("documents" to documents)) }
        router.route("GET", "galleries") { Response(200, mapOf("galleries" to galleries)) }
        router.route("GET", "guides") { request ->
            val offset = request.query["offset"]?.toIntOrNull() ?: 0
            val limit = request.query["limit"]?.toIntOrNull() ?: guides.size
            val preview = request.query["with_preview_text"] == "true"
            Response(200, mapOf(
                "paging" to mapOf("is_last" to (offset + limit >= guides.size)),
                "guides" to guides.drop(offset).take(limit).map { it.json(preview) }
            ))
        }
        router.route("GET", "guides/{id}") { request ->
            val guide = guides.firstOrNull { it.id == request.pathParams.getValue("id").toLongOrNull() }
                ?: return@route UserServer.error(404, "No such guide")
            Response(200, mapOf("guide" to guide.json(false)))
        }
        router.route("GET", "places") { Response(200, mapOf("places" to places.map { it.json() })) }
    }

    private fun Guide.json(preview: Boolean) = mapOf(
        "id" to id,
        "name" to name,
        "type" to "guide",
        "company" to company,
        "subtitle" to subtitle,
        "text" to if (preview) text.take(40) else text,
        "cover_image" to image(300 + id),
        "attachments" to attachments.mapIndexed { i, fileName ->
            mapOf("id" to id * 100 + i, "file_name" to fileName, "rank" to i + 1, "about_guide_id" to id,
                "file_id" to mapOf("id" to 400 + id * 100 + i, "url" to "${StubServer.url}files/$fileName"))
        }
    )

    private fun Place.json() = mapOf(
        "id" to id,
        "name" to name,
        "content" to content,
        "address" to mapOf("street" to street.substringBeforeLast(' '), "descnumber" to street.substringAfterLast(' '),
            "orientnumber" to null, "city" to "Prague", "zip" to "110 00", "country" to "Czech Republic"),
        "gps" to mapOf("lat" to lat, "lng" to lng),
        "places_categories" to listOf(categories[category]),
        "is_open" to true,
        "icon" to categories[category]["icon"],
        "images" to emptyList<Any>()
    )
}
