/*
 * Shows each poll answer as a card whose text colour, background and state icon reflect whether
 * the user voted for it and whether results are out. Assigning pollAnswerList rebinds every row,
 * but pollAnswerType has no setter, so a type change shows only when rows are bound again. Each
 * bind sets the colours and then runs bindAnswerState, which picks the icon and padding, and
 * bindAnswerResult, which switches the percentage views and clicks. Until an answer has a
 * percentage, tapping its card passes its id to the constructor callback.
 */
package com.mitanix.feature_dashboard.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.mitanix.base.ui.extension.getColorCompat
import com.mitanix.base.ui.extension.setGone
import com.mitanix.base.ui.extension.setInvisible
import com.mitanix.base.ui.extension.setVisible
import com.mitanix.component_poll.domain.entity.PollAnswer
import com.mitanix.component_poll.domain.entity.PollAnswerType
import com.mitanix.feature_dashboard.R
import com.skydoves.progressview.ProgressView
import org.jetbrains.anko.dimen
import org.jetbrains.anko.padding
import org.jetbrains.anko.textColorResource

class PollAnswerAdapter(private val onClickAnswer: ((id: Long) -> (Unit))) :
    RecyclerView.Adapter<PollAnswerAdapter.PollAnswerViewHolder>() {

    var pollAnswerList: List<PollAnswer> = listOf()
        set(value) {
            field = value
            // Full rebind, so every row picks up the new list together with the current
            // pollAnswerType.
            notifyDataSetChanged()
        }

    var pollAnswerType: PollAnswerType = PollAnswerType.SINGLE

    override fun getItemCount(): Int = pollAnswerList.size

    override fun onBindViewHolder(holder: PollAnswerViewHolder, position: Int) {
        val pollAnswer = pollAnswerList[position]

        holder.answerTextView.text = pollAnswer.answer
        // White is used only on a voted card while results are hidden, since that card has the
        // signature background; once results show, a voted card goes back to the regular text
        // colour.
        holder.answerTextView.textColorResource =
            if (pollAnswer.isVoted and !pollAnswer.showResult) R.color.color_white else R.color.color_text
        holder.cardView.setCardBackgroundColor(
            holder.cardView.context.getColorCompat(
                if (pollAnswer.isVoted) R.color.color_signature else R.color.color_background
            )
        )

        bindAnswerState(holder, pollAnswer)
        bindAnswerResult(holder, pollAnswer)
    }

    private fun bindAnswerState(holder: PollAnswerViewHolder, pollAnswer: PollAnswer) {
        // Recycled holders may have had the icon made invisible by an earlier MULTIPLE row, so
        // visibility is reset before each bind.
        holder.imgAnswerState.setVisible()
        val icon = when (pollAnswerType) {
            PollAnswerType.SINGLE -> {
                if (pollAnswer.isVoted)
                    R.drawable.ic_poll_single_selected
                else R.drawable.ic_poll_single_not_selected
            }

            PollAnswerType.MULTIPLE -> {
                if (pollAnswer.isVoted) {
                    R.drawable.ic_poll_multiple_selected
                } else {
                    // An unvoted multiple-choice answer that already has a percentage hides its
                    // icon but keeps the icon's space, because invisible still takes part in
                    // layout.
                    if (pollAnswer.answerPercentage != null) holder.imgAnswerState.setInvisible()
                    R.drawable.ic_poll_multiple_not_selected
                }
            }
        }
        // Single-choice icons get more padding than multiple-choice ones.
        holder.imgAnswerState.padding = holder.imgAnswerState.context.dimen(
            if (pollAnswerType == PollAnswerType.SINGLE) R.dimen.dimen_20 else R.dimen.dimen_12
        )
        holder.imgAnswerState.setImageResource(icon)
    }

    private fun bindAnswerResult(holder: PollAnswerViewHolder, pollAnswer: PollAnswer) {
        val answerPercentage = pollAnswer.answerPercentage
        if (answerPercentage != null) {
            // The same whole number drives both the label text and the progress bar value.
            val percentage = answerPercentage.toInt()
            if (pollAnswer.showResult) {
                holder.answerPercentageTextView.setVisible()
                holder.answerPercentageTextView.text = "$percentage%"
                holder.progressView.setVisible()
                holder.progressView.highlightView.color =
                    holder.progressView.context.getColorCompat(R.color.color_poll_answer)
                holder.progressView.progress = percentage.toFloat()
            } else {
                holder.answerPercentageTextView.setGone()
                holder.progressView.setGone()
            }
            // Once an answer has a percentage it cannot be tapped, even if results are hidden;
            // setting a listener, even null, marks a view clickable, so clickable is cleared
            // afterwards.
            holder.cardView.setOnClickListener(null)
            holder.cardView.isClickable = false
        } else {
            holder.answerPercentageTextView.setGone()
            holder.progressView.setGone()
            // No percentage yet, so voting is open; the answer's id goes to the callback.
            holder.cardView.setOnClickListener { onClickAnswer(pollAnswer.id) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PollAnswerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_poll_answer,
            parent,
            false
        )
        return PollAnswerViewHolder(view)
    }

    /**
     * Looks up the row's views once, so binding does not search the layout again.
     */
    class PollAnswerViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val imgAnswerState: ImageView = view.findViewById(R.id.imgAnswerState)
        val cardView: MaterialCardView = view.findViewById(R.id.cardPoll)
        val progressView: ProgressView = view.findViewById(R.id.progressPollAnswer)
        val answerTextView: TextView = view.findViewById(R.id.txtPollAnswer)
        val answerPercentageTextView: TextView = view.findViewById(R.id.txtPollAnswerPercentage)
    }
}
