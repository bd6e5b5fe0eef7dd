// Stands for the building REST API's canteens: the canteens in and around the building, their
// opening hours and lunch menus (today's and the permanent ones); photos the app uploads to a lunch
// menu (PhotoServer, target lunch-menus) show as that menu's files.
package stubs.server

import java.time.LocalDate
import java.util.concurrent.CopyOnWriteArrayList

object CanteenServer {

    class Menu(val id: Long, val name: String, val price: Double, val annotation: String? = null)

    class Canteen(
        val id: Long,
        val name: String,
        val location: String,
        val phone: String?,
        val linkOrders: String?,
        val linkTableReservation: String?,
        /** Day names (monday...) to "HH:mm" from/to; days absent are closed. */
        val hours: Map<String, Pair<String, String>>,
        val todayMenus: MutableList<Menu> = CopyOnWriteArrayList(),
        val permanentMenus: MutableList<Menu> = CopyOnWriteArrayList()
    )

    private val days = listOf("monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday")
    private val weekdays = days.take(5).associateWith { "11:00" to "15:00" }

    val canteens = CopyOnWriteArrayList<Canteen>()
    private var menuIds = 0L

    fun add(name: String, location: String, phone: String? = null, linkOrders: String? = null, linkTableReservation: String? = null,
            hours: Map<String, Pair<String, String>> = weekdays) =
        Canteen(canteens.size + 1L, name, location, phone, linkOrders, linkTableReservation, hours).also(canteens::add)

    fun menu(name: String, price: Double, annotation: String? = null) = Menu(++menuIds, name, price, annotation)

    init {
        add("Green Bistro", "Ground floor", phone = "+420 222 111 000").apply {
            todayMenus += menu("Lentil soup", 3.5, "Vegan")
            todayMenus += menu("Chicken schnitzel with potato salad", 9.9)
            todayMenus += menu("Mushroom risotto", 8.5, "Vegetarian")
        }
        add("Sky Café", "12th floor", linkOrders = "https://skycafe.example/order", linkTableReservation = "https://skycafe.example/book").apply {
            permanentMenus += menu("Club sandwich", 6.9)
            permanentMenus += menu("Caesar salad", 7.5)
        }
        add("Noodle Bar", "Food court", phone = "+420 222 111 020")
        add("Trattoria Roma", "Next door, no. 14", linkTableReservation = "https://roma.example/book").apply {
            todayMenus += menu("Spaghetti carbonara", 10.5)
        }
        add("Sushi Point", "Food court", linkOrders = "https://sushipoint.example").apply {
            permanentMenus += menu("Salmon maki set", 11.0)
        }
        add("Juice Corner", "Lobby", hours = days.associateWith { "07:00" to "19:00" })
    }

    fun register(router: Router) {
        router.route("GET", "canteens") { request ->
            val q = request.query
            val list = if (q["order"] == "random") canteens.shuffled() else canteens.toList()
            val matching = if (q["filter_out_empty_lunch_menus"] == "true")
                list.filter { it.todayMenus.isNotEmpty() || it.permanentMenus.isNotEmpty() } else list
            val offset = q["offset"]?.toIntOrNull() ?: 0
            val limit = q["limit"]?.toIntOrNull() ?: matching.size
            Response(200, mapOf(
                "paging" to mapOf("is_last" to (offset + limit >= matching.size)),
                "canteens" to matching.drop(offset).take(limit).map { it.json() }
            ))
        }
        router.route("GET", "canteens/{id}") { request ->
            val canteen = find(request) ?: return@route UserServer.error(404, "No such canteen")
            Response(200, mapOf("canteen" to canteen.json()))
        }
        router.route("GET", "canteens/{id}/lunch-menus") { request ->
            val canteen = find(request) ?: return@route UserServer.error(404, "No such canteen")
            Response(200, mapOf("lunch_menus" to (canteen.todayMenus + canteen.permanentMenus).map { it.json() }))
        }
    }

    private fun find(request: Request) = canteens.firstOrNull { it.id == request.pathParams.getValue("id").toLongOrNull() }

    private fun Canteen.json(): Map<String, Any?> {
        val today = days[LocalDate.now().dayOfWeek.value - 1]
        return mapOf(
            "id" to id,
            "name" to name,
            "location" to location,
            "images" to emptyList<Any>(),
            "type" to "canteen",
            "phone" to phone,
            "link_orders" to linkOrders,
            "link_table_reservation" to linkTableReservation,
            "is_open" to (today in hours),
            "opening_hours" to days.mapIndexed { i, day ->
                mapOf("id" to i + 1L, "day" to day, "from" to hours[day]?.first, "to" to hours[day]?.second,
                    "opened" to (day in hours), "is_today" to (day == today))
            },
            "today_lunch_menus" to todayMenus.map { it.json() },
            "permanent_menus" to permanentMenus.map { it.json() }
        )
    }

    private fun Menu.json() = mapOf(
        "id" to id,
        "name" to name,
        "price" to price,
        "annotation" to annotation,
        "files" to PhotoServer.photos.filter { it.target == "lunch-menus" && it.entityId == id }
            .map { mapOf("id" to it.id, "url" to "${StubServer.url}photos/${it.id}") }
    )
}
