// Stands for the building REST API's photo uploads: keeps every photo received (multipart part
// "photo"), by target collection and entity; a photo uploaded to a user becomes that user's image.
package stubs.server

import java.util.concurrent.CopyOnWriteArrayList

object PhotoServer {

    class Photo(val id: Long, val target: String, val entityId: Long, val fileName: String, val bytes: ByteArray)

    val photos = CopyOnWriteArrayList<Photo>()

    fun register(router: Router) {
        router.route("POST", "{target}/{entityId}/photos") { request ->
            UserServer.signedInUser(request) ?: return@route UserServer.notSignedIn()
            val (fileName, bytes) = photoPart(request) ?: return@route UserServer.error(400, "No photo")
            val target = request.pathParams.getValue("target")
            val entityId = request.pathParams.getValue("entityId").toLong()
            val photo = Photo(photos.size + 1L, target, entityId, fileName, bytes).also(photos::add)
            if (target == "users") UserServer.users.firstOrNull { it.id == entityId }?.photoId = photo.id
            Response(201, mapOf("id" to photo.id))
        }
    }

    /** The file name and bytes of the multipart part named "photo". */
    private fun photoPart(request: Request): Pair<String, ByteArray>? {
        val boundary = request.header("Content-Type")?.substringAfter("boundary=", "")?.takeIf { it.isNotEmpty() }
            ?: return null
        val body = request.bytes.toString(Charsets.ISO_8859_1)
        val part = body.split("--$boundary").firstOrNull { "name=\"photo\"" in it } ?: return null
        val fileName = part.substringAfter("filename=\"", "").substringBefore('"')
        val content = part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
        return fileName to content.toByteArray(Charsets.ISO_8859_1)
    }
}
