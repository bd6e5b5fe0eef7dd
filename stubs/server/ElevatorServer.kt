// Stands for the building's elevator destination control: the calls users sent, each from the floor
// they stand on to the floor they go to; a call to the floor already stood on is refused.
package stubs.server

import java.util.concurrent.CopyOnWriteArrayList

object ElevatorServer {

    class Call(val id: Long, val userUuid: String, val sourceFloor: Long, val destinationFloor: Long)

    val calls = CopyOnWriteArrayList<Call>()

    fun register(router: Router) {
        router.route("POST", "elevators/destination-calls") { request ->
            val user = UserServer.signedInUser(request)
                ?: return@route UserServer.notSignedIn()
            val body = request.json<Map<String, Any?>>()
            val source = (body["source_floor"] as? Number)?.toLong()
            val destination = (body["destination_floor"] as? Number)?.toLong()
            if (source == null || destination == null) return@route UserServer.error(400, "No floors")
            if (source == destination) return@route UserServer.error(422, "Already on that floor")
            val call = Call(calls.size + 1L, user.uuid, source, destination).also(calls::add)
            Response(201, mapOf("id" to call.id))
        }
    }
}
