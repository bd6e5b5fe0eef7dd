/*
 * Pager adapter in which each page shows one poll: its question, a nested answer list, a send
 * button and a message. Each bind gets a PollItemViewModel from Koin for the poll at that
 * position, installs a new PollAnswerAdapter that forwards taps to selectAnswer, and observes
 * three LiveData streams with observeForever. Removal lambdas are kept per holder in
 * observerRemovals, so rebinding a holder first detaches the observers from its previous bind.
 * Poll updates set the question and answer type, and answer updates fill the inner list and switch
 * the send controls.
 */
package com.mitanix.feature_dashboard.ui.adapter

import android.animation.LayoutTransition
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.mitanix.base.ui.extension.setVisibleOrGone
import com.mitanix.component_poll.domain.entity.Poll
import com.mitanix.component_poll.domain.entity.PollAnswer
import com.mitanix.component_poll.ui.viewmodel.PollItemViewModel
import com.mitanix.feature_dashboard.R
import java.io.Serializable
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class PollWidgetPagerAdapter(
    private val outerRecycledViewPool: RecyclerView.RecycledViewPool,
    private val onActionClickListener: WidgetAdapter.OnWidgetActionClickListener
) : BaseWidgetPagerAdapter<Serializable, PollWidgetPagerAdapter.PollWidgetPagerViewHolder>() {

    /**
     * A null poll clears the question text and leaves the answer type unchanged; the new type
     * shows only when the inner rows are bound again.
     */
    private fun bindPollItem(holder: PollWidgetPagerViewHolder, poll: Poll?) {
        holder.txtPollQuestion.text = poll?.question
        poll?.options?.let {
            // The cast holds because onBindViewHolder installs a PollAnswerAdapter before it
            // registers any observer.
            with(holder.recyclerViewPolls.adapter as PollAnswerAdapter) {
                pollAnswerType = it
            }
        }
    }

    private fun bindPollAnswers(holder: PollWidgetPagerViewHolder, pollAnswerList: List<PollAnswer>?) {
        pollAnswerList?.let {
            with(holder.recyclerViewPolls.adapter as PollAnswerAdapter) {
                this.pollAnswerList = pollAnswerList
            }
        }
        // Send shows when exactly one of these is true: some answer is voted, or every answer has
        // a percentage. A null list hides it, while an empty list counts as all results available
        // and shows both the button and the message.
        val hasAnyVote = pollAnswerList?.map { it.isVoted }?.contains(true) ?: false
        val isAllAnswerResultAvailable = pollAnswerList?.all { it.answerPercentage != null } ?: false
        holder.btnSend.setVisibleOrGone(hasAnyVote.xor(isAllAnswerResultAvailable))
        // The message shows once every answer has a percentage.
        holder.txtSendMessage.setVisibleOrGone(isAllAnswerResultAvailable)
    }

    /**
     * Entries stay until the same holder is bound again.
     */
    private val observerRemovals = mutableMapOf<PollWidgetPagerViewHolder, () -> Unit>()

    override fun onBindViewHolder(holder: PollWidgetPagerViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // The view model is resolved lazily on first use, and a missing list or an out-of-range
        // position passes a null poll.
        val viewModel by inject<PollItemViewModel> { parametersOf(bundleOf("pollItem" to data?.getOrNull(position))) }
        with(holder.recyclerViewPolls) {
            // The shared pool lets answer rows be reused across the nested lists of all pages.
            setRecycledViewPool(outerRecycledViewPool)
            // A new adapter per bind sends taps to this bind's view model.
            adapter = PollAnswerAdapter { answerId ->
                viewModel.selectAnswer(answerId)
            }
        }

        // The view model the holder was bound to before stops updating it.
        observerRemovals.remove(holder)?.invoke()
        val pollObserver = Observer<Poll> { poll ->
            bindPollItem(holder, poll)
        }
        val answersObserver = Observer<List<PollAnswer>> { list ->
            bindPollAnswers(holder, list)
        }
        val snackObserver = Observer<String> { messageResId ->
            onActionClickListener.onErrorAppeared(messageResId)
        }
        // These observers are not tied to a lifecycle, so only the stored removal lambda detaches
        // them; a LiveData that already holds a value delivers it at once.
        viewModel.pollItem.observeForever(pollObserver)
        viewModel.pollAnswers.observeForever(answersObserver)
        viewModel.snackMessage.observeForever(snackObserver)
        observerRemovals[holder] = {
            viewModel.pollItem.removeObserver(pollObserver)
            viewModel.pollAnswers.removeObserver(answersObserver)
            viewModel.snackMessage.removeObserver(snackObserver)
        }

        holder.btnSend.setOnClickListener {
            viewModel.sendAnswers()
        }

        with(holder.pollLayout) {
            // A new transition is set each bind, replacing the one from any earlier bind.
            val transition = LayoutTransition()
            // Do not animate the parent
            transition.setAnimateParentHierarchy(false)
            // Animate layout changes of the children
            transition.enableTransitionType(LayoutTransition.CHANGING)
            layoutTransition = transition
        }

        // The map is keyed by position, so a rebind overwrites the earlier entry; the callback
        // makes the page measure again.
        onPageChangeListenerMap[position] = {
            holder.pollLayout.requestLayout()
        }
    }

    override fun getItemCount(): Int {
        // With no data there are no pages.
        return data?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PollWidgetPagerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_poll,
            parent,
            false
        )
        return PollWidgetPagerViewHolder(view)
    }

    class PollWidgetPagerViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val pollLayout: LinearLayout = view.findViewById(R.id.pollLayout)
        val recyclerViewPolls: RecyclerView = view.findViewById(R.id.recyclerViewPolls)
        val txtPollQuestion: TextView = view.findViewById(R.id.txtPollQuestion)
        val txtSendMessage: TextView = view.findViewById(R.id.txtSendMessage)
        val btnSend: Button = view.findViewById(R.id.btnSend)
    }
}
