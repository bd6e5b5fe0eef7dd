// Stands for the backend the app talks to (the building's REST API, the access API, the log server):
// an in-process HTTP server on the host/port of the setting swp.server.url that keeps in memory what
// the app sends and answers from it.
package stubs.server

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder
import java.util.concurrent.Executors

/**
 * Runs an in-process HTTP server on the host and port of swp.server.url, handing each exchange's
 * method, path, decoded query, headers and body to a router built once from each listed area's
 * register function. Bodies other than a ByteArray are written as JSON with Moshi, with
 * Content-Type defaulting to application/json, and handler exceptions become 500 responses.
 */
object StubServer {

    val url: String = System.getProperty("swp.server.url", "http://127.0.0.1:8089/")

    val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    /** Each area of the backend adds its routes here (one file per area). */
    private val areas: List<(Router) -> Unit> = listOf(
        LogServer::register,
        UserServer::register,
        PhotoServer::register,
        PollServer::register,
        MetricsServer::register,
        TransportServer::register,
        NeighboursServer::register,
        InviteServer::register,
        ReservationServer::register,
        ElevatorServer::register,
        EventServer::register,
        CanteenServer::register,
        AboutServer::register,
        ReportServer::register,
        AccessServer::register,
        SettingsServer::register,
        ForumServer::register,
        AuthServer::register,
        ParkingServer::register,
        AccessControlServer::register,
        ProfileServer::register,
        DashboardServer::register
    )

    private val router = Router().also { router -> areas.forEach { it(router) } }

    private var server: HttpServer? = null

    /** Starts listening; does nothing when already started. */
    @Synchronized
    fun start() {
        if (server != null) return
        val uri = URI(url)
        server = HttpServer.create(InetSocketAddress(uri.host, uri.port), 0).apply {
            createContext("/") { exchange -> exchange.use(::serve) }
            executor = Executors.newCachedThreadPool { r -> Thread(r, "stub-server").apply { isDaemon = true } }
            start()
        }
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun serve(exchange: HttpExchange) {
        val response = try {
            router.handle(
                exchange.requestMethod,
                exchange.requestURI.path,
                query(exchange.requestURI.rawQuery),
                exchange.requestHeaders,
                exchange.requestBody.readBytes()
            )
        } catch (e: Exception) {
            Response(500, mapOf("message" to e.toString()))
        }
        response.headers.forEach { (name, value) -> exchange.responseHeaders.add(name, value) }
        if (response.body == null) {
            exchange.sendResponseHeaders(response.status, -1)
            return
        }
        val bytes = response.body as? ByteArray ?: moshi.adapter(Any::class.java).toJson(response.body).toByteArray()
        if ("Content-Type" !in response.headers) exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(response.status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun query(rawQuery: String?): Map<String, String> =
        rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate { pair ->
            val (name, value) = (pair.split('=', limit = 2) + "").take(2)
            URLDecoder.decode(name, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }
}
