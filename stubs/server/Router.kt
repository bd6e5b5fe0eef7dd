// Stands for the backend's request handling: the routes each area of the backend (log server, building
// REST API, access API) registers, matched by method and path with {name} path params.
package stubs.server

import com.squareup.moshi.adapter

class Request(
    val method: String,
    val path: String,
    val pathParams: Map<String, String>,
    val query: Map<String, String>,
    val headers: Map<String, List<String>>,
    val bytes: ByteArray
) {
    val body: String get() = bytes.toString(Charsets.UTF_8)

    fun header(name: String): String? =
        headers.entries.firstOrNull { it.key.equals(name, ignoreCase = true) }?.value?.firstOrNull()

    /** The JSON body read as T, e.g. `request.json<List<Map<String, Any?>>>()`. */
    @OptIn(ExperimentalStdlibApi::class)
    inline fun <reified T> json(): T = StubServer.moshi.adapter<T>().fromJson(body) as T
}

/** body is written as JSON (a data class, Map, List, String...), a ByteArray as it is; null sends no body. */
class Response(val status: Int, val body: Any? = null, val headers: Map<String, String> = emptyMap())

class Router {

    private class Route(val method: String, val segments: List<String>, val handler: (Request) -> Response)

    private val routes = mutableListOf<Route>()

    /** pathPattern is relative to the server's root, e.g. "api/v1/users/{id}/reservations". */
    fun route(method: String, pathPattern: String, handler: (Request) -> Response) {
        routes += Route(method.uppercase(), split(pathPattern), handler)
    }

    /** The handler's response, or 404 when no route matches. */
    fun handle(method: String, path: String, query: Map<String, String>, headers: Map<String, List<String>>, body: ByteArray): Response {
        val segments = split(path)
        for (route in routes) {
            if (route.method != method.uppercase() || route.segments.size != segments.size) continue
            val params = mutableMapOf<String, String>()
            val matches = route.segments.indices.all { i ->
                val part = route.segments[i]
                if (part.startsWith("{") && part.endsWith("}")) {
                    params[part.substring(1, part.length - 1)] = segments[i]
                    true
                } else part == segments[i]
            }
            if (matches) return route.handler(Request(method, path, params, query, headers, body))
        }
        return Response(404, mapOf("message" to "No route for $method $path"))
    }

    private fun split(path: String) = path.split('/').filter { it.isNotEmpty() }
}
