// Stands for the building REST API's dashboards: the widget list of each dashboard (mainboard,
// amenities, about, profile, neighbourhood, app), built from what the other areas of this server hold
// (a widget shows only when its area has something for the caller; the sign-in and pending-user
// widgets from the caller's state), the greeting and the weather, and
// the content blocks (the building's articles, each on one dashboard) with their detail.
package stubs.server

import java.time.LocalTime
import java.util.concurrent.CopyOnWriteArrayList

object DashboardServer {

    class ContentBlock(
        val id: Long,
        val dashboard: String,
        val title: String,
        val category: String?,
        val perex: String,
        val body: String,
        val phoneNumber: String? = null,
        val website: String? = null,
        val email: String? = null,
        val attachments: List<String> = emptyList()
    )

    /** The weather at the building: degrees Celsius and its text. */
    var weather = Pair(21, "Sunny")

    val contentBlocks = CopyOnWriteArrayList(listOf(
        ContentBlock(1, "mainboard", "Lobby renovation", "Building", "The lobby gets new floors in March.",
            "Works run **at night**, from 22:00 to 6:00.", phoneNumber = "+420 222 100 101", email = "facility@tower.example",
            attachments = listOf("lobby-plan.pdf")),
        ContentBlock(2, "amenities", "Bike storage", "Amenities", "Secure bike racks on level -1.",
            "Ask the reception for a tag.", website = "https://tower.example/bikes")
    ))

    fun register(router: Router) {
        router.route("GET", "dashboards/{type}") { request ->
            val type = request.pathParams.getValue("type")
            val user = UserServer.signedInUser(request)
            val widgets = widgets(type, user) ?: return@route UserServer.error(404, "No dashboard $type")
            val hour = LocalTime.now().hour
            val greeting = if (hour < 12) "Good morning" else if (hour < 18) "Good afternoon" else "Good evening"
            Response(200, mapOf("dashboard" to mapOf(
                "salutation" to (user?.let { "$greeting, ${it.name}" } ?: greeting),
                "weather" to mapOf("temperature" to weather.first, "text" to weather.second, "url" to "${StubServer.url}weather/sun.png"),
                "widgets" to widgets.map { (name, layout) -> mapOf("name" to name, "layout" to layout) }
            )))
        }
        router.route("GET", "content-blocks") { request ->
            val limit = request.query["limit"]?.toIntOrNull() ?: contentBlocks.size
            Response(200, mapOf(
                "content_blocks" to contentBlocks.take(limit).map { it.json() },
                "paging" to mapOf("is_last" to (limit >= contentBlocks.size))
            ))
        }
        router.route("GET", "content-blocks/{id}") { request ->
            val block = contentBlocks.firstOrNull { it.id.toString() == request.pathParams["id"] }
                ?: return@route UserServer.error(404, "No such content block")
            Response(200, mapOf("content_block" to block.json()))
        }
    }

    /** The widgets (name to layout) of a dashboard for [user] (null: not signed in), or null for an unknown type. */
    private fun widgets(type: String, user: UserServer.User?): List<Pair<String, String>>? {
        val widgets = mutableListOf<Pair<String, String>>()
        fun add(name: String, layout: String, shown: Boolean = true) { if (shown) widgets += name to layout }
        val blocks = contentBlocks.any { it.dashboard == type }
        // The forum's routes answer a signed-in user only.
        fun forum(kind: String?) = user != null && ForumServer.items.any { kind == null || it.kind == kind }
        // The user's state: signed out, or signed up and waiting for the building to verify them.
        fun auth() {
            add("NOT_SIGNED_USER", "horizontal", user == null)
            add("PENDING_USER", "horizontal", user?.status == "MANUAL_VERIFICATION_WAITING")
        }
        when (type) {
            "mainboard" -> {
                auth()
                add("WHAT_NOW", "horizontal_small", user != null)
                add("PARKING_COUNTS", "horizontal", user != null && ParkingServer.spots.any { it.companyUuid == user.company?.uuid })
                add("EVENTS", "horizontal", EventServer.events.isNotEmpty())
                add("POLLS", "horizontal", PollServer.polls.any { it.isValid })
                add("RESERVATIONS_ACTIVE", "horizontal", user != null && ReservationServer.reservations.any { it.userUuid == user.uuid })
                add("INVITATIONS", "horizontal", user != null && InviteServer.invitations.any { it.ownerUuid == user.uuid })
                add("LUNCHMENU", "horizontal_full", CanteenServer.canteens.isNotEmpty())
                add("METRICS", "vertical_full", MetricsServer.metrics.isNotEmpty())
                add("TRANSPORTS", "vertical_full", TransportServer.lines.isNotEmpty())
                add("NEWS", "horizontal", forum("news"))
                add("FORUM", "horizontal", forum("posts"))
                add("MARKET", "horizontal", forum("market"))
                add("SPECIAL_OFFERS", "horizontal", forum("offers"))
                add("CONTENT_BLOCK", "horizontal", blocks)
            }
            "amenities" -> {
                auth()
                add("MY_RESERVATIONS", "horizontal", user != null && ReservationServer.reservations.any { it.userUuid == user.uuid })
                add("MY_INVITATIONS", "horizontal", user != null && InviteServer.invitations.any { it.ownerUuid == user.uuid })
                add("RESERVATION_PRODUCTS", "horizontal", ReservationServer.products.any { it.onDashboard })
                add("RESTAURANTS", "horizontal", CanteenServer.canteens.isNotEmpty())
                add("CONTENT_BLOCK", "horizontal", blocks)
            }
            "about" -> {
                add("ABOUT_BUILDINGS", "horizontal_full")
                add("GALLERY", "horizontal", AboutServer.galleries.isNotEmpty())
                add("ABOUT_GUIDES", "horizontal", AboutServer.guides.isNotEmpty())
                add("ABOUT_CONTACTS", "vertical_full", AboutServer.contacts.isNotEmpty())
                add("ABOUT_DOCUMENTS", "vertical_full", AboutServer.documents.isNotEmpty())
                // No tab shows the "neighbourhood" or "app" board: the About board carries their companies,
                // retailers and the app's card.
                add("COMPANIES", "grouped", NeighboursServer.companies.isNotEmpty())
                add("NEIGHBORHOOD_RETAILERS", "horizontal", AboutServer.places.isNotEmpty())
                add("ABOUT_APP", "horizontal_full")
                add("CONTENT_BLOCK", "horizontal", blocks)
            }
            "profile" -> add("PROFILE", "horizontal_full", user != null)
            "neighbourhood" -> {
                add("COMPANIES", "grouped", NeighboursServer.companies.isNotEmpty())
                add("NEIGHBORHOOD_RETAILERS", "horizontal", AboutServer.places.isNotEmpty())
                add("COMMUNITY", "horizontal", forum(null))
                add("TRANSPORTS", "vertical_full", TransportServer.lines.isNotEmpty())
            }
            "app" -> {
                add("ABOUT_APP", "horizontal_full")
                add("ONBOARDING", "horizontal", AboutServer.guides.isNotEmpty())
            }
            else -> return null
        }
        return widgets
    }

    private fun ContentBlock.json() = mapOf(
        "id" to id, "title" to title, "category" to category, "perex" to perex, "body" to body,
        "phone_number" to phoneNumber, "website" to website, "email" to email, "facebook" to null,
        "dashboard" to dashboard,
        "photos" to listOf(mapOf("id" to id * 100, "url" to "${StubServer.url}images/${id * 100}.jpg",
            "thumbnail_pattern" to "${StubServer.url}images/${id * 100}/<mode>/<width>x<height>.jpg")),
        "attachments" to attachments.mapIndexed { i, file -> mapOf(
            "id" to id * 10 + i, "file_name" to file, "rank" to i, "uuid" to "cb-$id-$i",
            "url" to "${StubServer.url}files/$file", "thumbnail_pattern" to null
        ) }
    )
}
