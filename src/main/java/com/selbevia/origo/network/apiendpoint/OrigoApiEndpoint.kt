package com.selbevia.origo.network.apiendpoint

/**
 * An endpoint of the mobile-keys API: its path and HTTP method.
 */
open class OrigoApiEndpoint(val path: String, val httpMethod: HttpMethod) {
    enum class HttpMethod { GET }
}
