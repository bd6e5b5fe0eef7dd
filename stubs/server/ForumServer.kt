// Stands for the building REST API's forum: news and special offers (from the test arranging the run,
// like the building's editors would), posts and market items that users write, edit, delete and end,
// each item's comments and what each user has read of them, and the offers each user redeemed.
// Photos of posts and market items are those the app uploads to PhotoServer.
package stubs.server

import java.time.Duration
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

object ForumServer {

    /** kind is the API's collection: "posts", "market", "news" or "offers". */
    class Item(
        val id: Long,
        val kind: String,
        val authorUuid: String?,
        var name: String,
        var text: String,
        val created: Instant = Instant.now(),
        var isEnded: Boolean = false,
        val authorName: String? = null,
        val place: Map<String, String?> = emptyMap(),
        val redeemCode: String? = null,
        val redeemedBy: MutableSet<String> = ConcurrentHashMap.newKeySet(),
        val comments: MutableList<Comment> = CopyOnWriteArrayList(),
        /** By user uuid: how many of the comments the user has read. */
        val read: MutableMap<String, Int> = ConcurrentHashMap()
    )

    class Comment(val id: Long, val authorUuid: String, val content: String, val date: Instant = Instant.now())

    val items = CopyOnWriteArrayList<Item>()

    private val ids = AtomicLong()
    private const val PAGE = 20
    private val dateFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX").withZone(ZoneOffset.UTC)

    /** The JSON key an item of each kind is sent under. */
    private val keys = mapOf("posts" to "forum_post", "market" to "forum_market", "news" to "news", "offers" to "offer")

    fun addNews(name: String, description: String, authorName: String) =
        Item(ids.incrementAndGet(), "news", null, name, description, authorName = authorName).also(items::add)

    fun addOffer(name: String, description: String, placeName: String, redeemCode: String, phone: String? = null) =
        Item(ids.incrementAndGet(), "offers", null, name, description, redeemCode = redeemCode,
            place = mapOf("place_name" to placeName, "phone" to phone)).also(items::add)

    /** A post or market item ([kind]) written by [author], arranged by a test as if written in the app. */
    fun addItem(kind: String, author: UserServer.User, name: String, text: String) =
        Item(ids.incrementAndGet(), kind, author.uuid, name, text).also(items::add)

    fun addComment(item: Item, author: UserServer.User, content: String) =
        Comment(ids.incrementAndGet(), author.uuid, content).also(item.comments::add)

    fun register(router: Router) {
        router.route("GET", "stream") { request -> page(request, items) }
        for (kind in keys.keys) {
            router.route("GET", kind) { request -> page(request, items.filter { it.kind == kind }) }
            router.route("GET", "$kind/{id}") { request ->
                val user = UserServer.signedInUser(request) ?: return@route UserServer.notSignedIn()
                val item = find(kind, request) ?: return@route noSuchItem()
                Response(200, mapOf(keys[kind] to item.json(user)))
            }
        }
        for (kind in listOf("posts", "market")) {
            router.route("POST", kind) { request ->
                val user = UserServer.signedInUser(request) ?: return@route UserServer.notSignedIn()
                val body = request.json<Map<String, Any?>>()[keys[kind]] as? Map<*, *>
                invalid(body)?.let { return@route it }
                val item = Item(ids.incrementAndGet(), kind, user.uuid, body!!["name"] as String, body["content"] as String)
                items.add(0, item)
                Response(201, mapOf(keys[kind] to item.json(user)))
            }
            router.route("PUT", "$kind/{id}") { request ->
                val user = UserServer.signedInUser(request) ?: return@route UserServer.notSignedIn()
                val item = find(kind, request)?.takeIf { it.authorUuid == user.uuid } ?: return@route noSuchItem()
                val body = request.json<Map<String, Any?>>()[keys[kind]] as? Map<*, *>
                invalid(body)?.let { return@route it }
                item.name = body!!["name"] as String
                item.text = body["content"] as String
                Response(200, mapOf(keys[kind] to item.json(user)))
            }
            router.route("DELETE", "$kind/{id}") { request ->
                val user = UserServer.signedInUser(request) ?: return@route UserServer.notSignedIn()
                val item = find(kind, request)?.takeIf { it.authorUuid == user.uuid } ?: return@route noSuchItem()
                items.remove(item)
                Response(204)
            }
        }
        router.route("POST", "market/{id}/end") { request ->
            val user = UserServer.signedInUser(request) ?: return@route UserServer.notSignedIn()
            val item = find("market", request)?.takeIf { it.authorUuid == user.uuid } ?: return@route noSuchItem()
            item.isEnded = true
            Response(200, mapOf("forum_market" to item.json(user)))
        }
        router.route("POST", "offers/{id}/redeem") { request ->
            val user = UserServer.signedInUser(request) ?: return@route UserServer.notSignedIn()
            val item = find("offers", request) ?: return@route noSuchItem()
            if (!item.redeemedBy.add(user.uuid)) return@route UserServer.error(422, "The offer is already redeemed")
            Response(200, mapOf("offer" to item.json(user)))
        }
        for (kind in listOf("posts", "market", "news")) {
            router.route("GET", "$kind/{id}/comments") { request ->
                val user = UserServer.signedInUser(request) ?: return@route UserServer.notSignedIn()
                val item = find(kind, request) ?: return@route noSuchItem()
                val offset = request.query["offset"]?.toIntOrNull() ?: 0
                val newestFirst = item.comments.reversed()
                Response(200, mapOf(
                    "comments" to newestFirst.drop(offset).take(PAGE).map { it.json(user) },
                    "paging" to mapOf("is_last" to (offset + PAGE >= newestFirst.size))
                ))
            }
            router.route("POST", "$kind/{id}/comments") { request ->
                val user = UserServer.signedInUser(request) ?: return@route UserServer.notSignedIn()
                val item = find(kind, request) ?: return@route noSuchItem()
                val content = request.json<Map<String, Any?>>()["content"] as? String
                if (content.isNullOrBlank()) return@route UserServer.error(422, "A comment needs a text")
                val comment = Comment(ids.incrementAndGet(), user.uuid, content).also(item.comments::add)
                item.read[user.uuid] = (item.read[user.uuid] ?: 0) + 1
                Response(201, mapOf("comment" to comment.json(user)))
            }
            router.route("POST", "$kind/{id}/comments/read") { request ->
                val user = UserServer.signedInUser(request) ?: return@route UserServer.notSignedIn()
                val item = find(kind, request) ?: return@route noSuchItem()
                item.read[user.uuid] = item.comments.size
                Response(204)
            }
        }
    }


    private fun noSuchItem() = UserServer.error(404, "No such forum item")

    private fun find(kind: String, request: Request) =
        items.firstOrNull { it.kind == kind && it.id.toString() == request.pathParams["id"] }

    private fun invalid(body: Map<*, *>?): Response? = when {
        (body?.get("name") as? String).isNullOrBlank() -> UserServer.error(422, "A forum item needs a title")
        (body?.get("content") as? String).isNullOrBlank() -> UserServer.error(422, "A forum item needs a text")
        else -> null
    }

    /** Newest first, by pages of PAGE items from the query's offset (limit shortens the page). */
    private fun page(request: Request, list: List<Item>): Response {
        val user = UserServer.signedInUser(request) ?: return UserServer.notSignedIn()
        val offset = request.query["offset"]?.toIntOrNull() ?: 0
        val limit = request.query["limit"]?.toIntOrNull() ?: PAGE
        val sorted = list.sortedByDescending { it.created }
        return Response(200, mapOf(
            "stream_items" to sorted.drop(offset).take(limit).map { mapOf(keys[it.kind] to it.json(user)) },
            "paging" to mapOf("is_last" to (offset + limit >= sorted.size))
        ))
    }

    private fun Item.json(user: UserServer.User): Map<String, Any?> {
        val author = UserServer.users.firstOrNull { it.uuid == authorUuid }
        val textKey = if (kind == "news" || kind == "offers") "description" else "content"
        return mapOf(
            "id" to id,
            "name" to name,
            textKey to text,
            "date_humanized" to humanized(created),
            "author" to author?.let { author(it) },
            "author_name" to authorName,
            "comments_total" to comments.size,
            "comments_new" to comments.size - (read[user.uuid] ?: 0),
            "is_ended" to isEnded,
            "redeem_code" to redeemCode,
            "is_used" to (user.uuid in redeemedBy),
            "images" to PhotoServer.photos.filter { it.target == kind && it.entityId == id }
                .map { mapOf("id" to it.id, "url" to "${StubServer.url}photos/${it.id}") }
        ) + place
    }

    private fun Comment.json(user: UserServer.User) = mapOf(
        "id" to id,
        "content" to content,
        "date" to dateFormat.format(date),
        "author" to UserServer.users.firstOrNull { it.uuid == authorUuid }?.let { author(it) },
        "is_my" to (authorUuid == user.uuid)
    )

    /** An author as the user routes give the user (company, e-mail, photo...). */
    private fun author(user: UserServer.User) = with(UserServer) { user.json() }

    private fun humanized(instant: Instant): String {
        val minutes = Duration.between(instant, Instant.now()).toMinutes()
        return when {
            minutes < 1 -> "just now"
            minutes < 60 -> "$minutes min ago"
            minutes < 24 * 60 -> "${minutes / 60} h ago"
            else -> DateTimeFormatter.ISO_LOCAL_DATE.withZone(ZoneOffset.UTC).format(instant)
        }
    }
}
