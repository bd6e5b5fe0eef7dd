/*
 * Holds the state of one poll screen: the poll read from the fragment arguments and its answer
 * list, both exposed as LiveData. Selecting an answer posts a copied list with the vote toggled,
 * and sending passes the selected answer ids to SendPollUseCase. A successful send replaces both
 * values with the returned poll, after its percentages are computed.
 */
package com.mitanix.component_poll.ui.viewmodel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.mitanix.base.data.extension.safeLet
import com.mitanix.base.ui.viewmodel.BaseFragmentViewModel
import com.mitanix.component_poll.R
import com.mitanix.component_poll.domain.entity.Poll
import com.mitanix.component_poll.domain.entity.PollAnswer
import com.mitanix.component_poll.domain.entity.PollAnswerType
import com.mitanix.component_poll.domain.usecase.SendPollUseCase
import org.koin.core.component.inject

class PollItemViewModel(
    arguments: Bundle,
) : BaseFragmentViewModel() {

    private val sendPollUseCase: SendPollUseCase by inject()

    val pollAnswers = MutableLiveData<List<PollAnswer>>()
    val pollItem = MutableLiveData<Poll>()

    /**
     * Results are computed only once the user has voted or the poll has expired; otherwise the
     * answers are posted as parsed. A missing or non-Poll argument leaves both values unset.
     */
    init {
        (arguments.getSerializable(ARG_POLL_ITEM) as? Poll)?.let { item ->
            pollItem.postValue(item)
            item.answers?.let {
                when (item.isVoted == true || item.isExpired == true) {
                    true -> calculatePercentages(pollItem = item, pollAnswerList = it)
                    false -> Unit
                }
                pollAnswers.postValue(it)
            }
        } ?: Unit
    }

    /**
     * Sets each answer's share of all votes, truncated to an integer: counts 1 and 3 give a total
     * of 4, so 25 and 75. Null counts add 0; with a total of 0, 0f/0f is NaN and toInt gives 0.
     * Answers change in place.
     */
    private fun calculatePercentages(pollItem: Poll, pollAnswerList: List<PollAnswer>) {
        val total = pollAnswerList.sumOf { answer -> answer.totalPollsByAnswer ?: 0 }
        pollAnswerList.forEach { answer ->
            answer.answerPercentage =
                (pollAnswerList.first { it.id == answer.id }.totalPollsByAnswer?.div(total.toFloat())
                    ?.times(100))?.toInt() ?: 0

            // Results are hidden only when keepResultsForMyself is true; null shows them.
            answer.showResult = !(pollItem.keepResultsForMyself == true)
        }
    }

    fun selectAnswer(answerId: Long) {
        // Each answer is copied, so the posted list shares no objects with the current one.
        val result = pollAnswers.value?.toMutableList()?.map { it.copy() } ?: return
        //Check if is an answer type single choice to produce UI mutual exclusive action
        val pollType = pollItem.value?.options
        if (pollType == PollAnswerType.SINGLE) result.forEach { answer -> if (answer.id != answerId) answer.isVoted = false }

        //Invert checked value
        val item = result.first { it.id == answerId }
        item.isVoted = !item.isVoted

        pollAnswers.postValue(result)
    }

    /**
     * When safeLet yields null, as with no poll id or no answer list, the generic error snack is
     * shown.
     */
    fun sendAnswers() {
        val pollId = pollItem.value?.id
        // An empty selection is still sent.
        val answers = pollAnswers.value?.filter { it.isVoted }?.map { it.id }

        //Execute SendPollUseCase
        safeLet(pollId, answers) { pId, selectedAnswers ->
            sendPollUseCase.launch(
                SendPollUseCase.Input(
                    pollId = pId,
                    answers = selectedAnswers
                )
            ) { output ->
                when (output) {
                    is SendPollUseCase.Result.Success -> {
                        updatePoll(newPollItem = output.updatedPoll)
                    }
                    is SendPollUseCase.Result.Error -> {
                        output.exception.message?.let { message -> showSnack(message) }
                    }
                    is SendPollUseCase.Result.ConnectionFailed -> {
                        showSnack(R.string.global_error_checkConnection)
                    }
                }
            }
        } ?: showSnack(R.string.global_label_error)
    }

    /**
     * Unlike init, percentages are always computed here; a poll with null answers changes nothing.
     */
    private fun updatePoll(newPollItem: Poll) {
        newPollItem.answers
            ?.let { newAnswers ->
                calculatePercentages(pollItem = newPollItem, pollAnswerList = newAnswers)
                pollItem.postValue(newPollItem)
                pollAnswers.postValue(newAnswers)
            }
            ?: Unit
    }

    companion object {

        /**
         * Bundle key for the Serializable Poll passed in the arguments.
         */
        const val ARG_POLL_ITEM = "pollItem"
    }
}
