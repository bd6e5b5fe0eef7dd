// Stands for the building REST API's polls: the questions put to the tenants, their answers and the
// votes each user cast. Seeded with a few polls; the counts and "voted" flags are computed from the
// votes kept here.
package stubs.server

import java.time.LocalDate
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

object PollServer {

    class Answer(val id: Long, val text: String)

    class Poll(
        val id: Long,
        val question: String,
        val options: String,
        val answers: List<Answer>,
        val validFrom: LocalDate,
        val validTo: LocalDate,
        val keepResultsForMyself: Boolean = false,
        val canModify: Boolean = false
    ) {
        /** Answer ids chosen, by user uuid. */
        val votes = ConcurrentHashMap<String, List<Long>>()
        val isExpired get() = validTo.isBefore(LocalDate.now())
        val isValid get() = !validFrom.isAfter(LocalDate.now()) && !isExpired
    }

    val polls = CopyOnWriteArrayList(listOf(
        Poll(1, "Should the rooftop terrace stay open until 22:00 in summer?", "SINGLE",
            listOf(Answer(11, "Yes"), Answer(12, "No"), Answer(13, "Only on Fridays")),
            LocalDate.now().minusDays(3), LocalDate.now().plusDays(11)),
        Poll(2, "Which food trucks would you like to see in the courtyard?", "MULTIPLE",
            listOf(Answer(21, "Burgers"), Answer(22, "Vietnamese"), Answer(23, "Vegan bowls"), Answer(24, "Coffee")),
            LocalDate.now().minusDays(1), LocalDate.now().plusDays(20), canModify = true),
        Poll(3, "Was the new lobby music a good idea?", "SINGLE",
            listOf(Answer(31, "Yes"), Answer(32, "No")),
            LocalDate.now().minusDays(40), LocalDate.now().minusDays(10))
    ))

    fun register(router: Router) {
        router.route("GET", "polls") { request ->
            val user = UserServer.signedInUser(request) ?: return@route UserServer.notSignedIn()
            Response(200, mapOf("polls" to polls.map { it.json(user.uuid) }))
        }
        router.route("POST", "polls/{pollId}/answers") { request ->
            val user = UserServer.signedInUser(request) ?: return@route UserServer.notSignedIn()
            val poll = polls.firstOrNull { it.id.toString() == request.pathParams["pollId"] }
                ?: return@route UserServer.error(404, "No such poll")
            val chosen = (request.json<Map<String, Any?>>()["answers_id"] as? List<*>).orEmpty()
                .map { (it as Number).toLong() }.distinct()
            when {
                !poll.isValid -> return@route UserServer.error(409, "The poll is closed")
                poll.votes.containsKey(user.uuid) && !poll.canModify -> return@route UserServer.error(409, "You have already voted")
                chosen.isEmpty() -> return@route UserServer.error(400, "No answer chosen")
                chosen.any { id -> poll.answers.none { it.id == id } } -> return@route UserServer.error(400, "Unknown answer")
                poll.options == "SINGLE" && chosen.size > 1 -> return@route UserServer.error(400, "Choose one answer")
            }
            poll.votes[user.uuid] = chosen
            Response(201, mapOf("poll" to poll.json(user.uuid)))
        }
    }

    private fun Poll.json(userUuid: String): Map<String, Any?> {
        val mine = votes[userUuid]
        return mapOf(
            "id" to id,
            "question" to question,
            "type" to "POLL",
            "options" to options,
            "answers" to answers.map { answer ->
                mapOf(
                    "id" to answer.id,
                    "question_id" to id,
                    "answer" to answer.text,
                    "total_polls_by_answer" to votes.values.count { answer.id in it },
                    "is_voted" to (mine?.contains(answer.id) == true)
                )
            },
            "answers_total" to votes.values.sumOf { it.size },
            "total_polls_by_question" to votes.size,
            "can_modify" to canModify,
            "is_expired" to isExpired,
            "is_valid" to isValid,
            "is_voted" to (mine != null),
            "keep_results_for_myself" to keepResultsForMyself,
            "valid_from" to validFrom.toString(),
            "valid_to" to validTo.toString(),
            "vote_date" to null
        )
    }
}
