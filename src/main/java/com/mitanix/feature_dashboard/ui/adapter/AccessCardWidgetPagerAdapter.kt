/*
 * Shows one card page per entry of the inherited `data` list, where each entry is an
 * `AccessCardType` value. `getItemViewType` turns an entry into its ordinal, `onCreateViewHolder`
 * builds the matching access, plastic or parking card view for that ordinal, and
 * `onBindViewHolder` casts the entry and calls the holder's `bind`. Each card click first goes to
 * `actionListener.onTryChangeAdapterPosition` with the holder's position, and the specific click
 * callback runs only inside the lambda passed to it. The access and plastic holders set up their
 * views from the first card provider in the injected view model's settings.
 */
package com.mitanix.feature_dashboard.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.mitanix.component_access.data.repository.AccessRepository
import com.mitanix.component_access.ui.view.AccessCardView
import com.mitanix.component_access.ui.view.ParkingCardView
import com.mitanix.component_access.ui.view.PlasticCardView
import com.mitanix.component_access.ui.viewmodel.AccessCardViewModel
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson
import java.io.Serializable
import org.koin.core.component.inject

internal class AccessCardWidgetPagerAdapter(
    widgetType: WidgetTypeJson,
    private val actionListener: WidgetAdapter.OnWidgetActionClickListener
) : BaseWidgetPagerAdapter<Serializable, AccessCardWidgetPagerAdapter.BaseCardWidgetPagerViewHolder>() {

    override var listName: String? = widgetType.name
    /**
     * A single params object is shared by every card view this adapter creates, and `MATCH_PARENT`
     * in both directions makes each card fill its page.
     */
    private val layoutParams = FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.MATCH_PARENT
    )

    abstract class BaseCardWidgetPagerViewHolder(
        item: View
    ) : RecyclerView.ViewHolder(item) {
        abstract fun bind(accessItem: AccessRepository.Companion.AccessCardType)
    }

    inner class AccessCardWidgetPagerViewHolder(
        val item: View
    ) : BaseCardWidgetPagerViewHolder(item) {
        /**
         * The safe cast leaves `cardView` null for any other view type, so `bind` then does
         * nothing.
         */
        private val cardView = item as? AccessCardView

        override fun bind(accessItem: AccessRepository.Companion.AccessCardType) {
            // Only the first provider is used; if the settings are null or the provider list is
            // empty, `init` is skipped.
            viewModel.settings.value?.accessCardsProvider?.firstOrNull()?.let { provider ->
                cardView?.init(provider)
            }

            // Listeners are reassigned on every bind, and `absoluteAdapterPosition` is read when
            // the click happens, not at bind time.
            cardView?.onGeneratedCardClicked = { provider, sharedElements ->
                actionListener.onTryChangeAdapterPosition(absoluteAdapterPosition) {
                    actionListener.onGeneratedCardClicked(provider, sharedElements)
                }
            }
            cardView?.onIssueCardClicked = { provider ->
                actionListener.onTryChangeAdapterPosition(absoluteAdapterPosition) {
                    actionListener.onIssueCardClicked(provider)
                }
            }
        }
    }

    inner class PlasticAccessCardWidgetPagerViewHolder(
        val item: View
    ) : BaseCardWidgetPagerViewHolder(item) {
        /**
         * The safe cast leaves this null for any other view type, which turns `bind` into a no-op.
         */
        private val plasticCardView = item as? PlasticCardView

        override fun bind(accessItem: AccessRepository.Companion.AccessCardType) {
            viewModel.settings.value?.accessCardsProvider?.firstOrNull()?.let { provider ->
                plasticCardView?.init(provider)
            }

            plasticCardView?.onPlasticCardClicked = { provider, sharedElements ->
                actionListener.onTryChangeAdapterPosition(absoluteAdapterPosition) {
                    actionListener.onPlasticCardClicked(provider, sharedElements)
                }
            }
        }
    }

    inner class ParkingCardWidgetPagerViewHolder(
        val item: View
    ) : BaseCardWidgetPagerViewHolder(item) {
        /**
         * This hard cast throws `ClassCastException` when the holder is constructed if the view is
         * not a `ParkingCardView`.
         */
        private val parkingCardView = item as ParkingCardView

        override fun bind(accessItem: AccessRepository.Companion.AccessCardType) {
            // The parking card gets no provider, and its callbacks take no arguments; the position
            // passed on is `bindingAdapterPosition`.
            parkingCardView.onGeneratedCardClicked = {
                actionListener.onTryChangeAdapterPosition(bindingAdapterPosition) {
                    actionListener.onParkingCardClicked()
                }
            }
            parkingCardView.onIssueCardClicked = {
                actionListener.onTryChangeAdapterPosition(bindingAdapterPosition) {
                    actionListener.onAddLicensePlateClicked()
                }
            }
        }
    }

    override fun onBindViewHolder(holder: BaseCardWidgetPagerViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        // `data` must hold an `AccessCardType` at `position`, because casting a null or different
        // value throws.
        holder.bind(data?.getOrNull(position) as AccessRepository.Companion.AccessCardType)
    }

    /**
     * `viewType` is the ordinal from `getItemViewType`, so a PARKING entry yields a
     * `ParkingCardView` holder; any other value throws `UnsupportedOperationException`.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseCardWidgetPagerViewHolder =
        when (viewType) {
            AccessRepository.Companion.AccessCardType.ACCESS.ordinal -> {
                AccessCardView(parent.context).apply {
                    layoutParams = this@AccessCardWidgetPagerAdapter.layoutParams
                }.let {
                    AccessCardWidgetPagerViewHolder(it)
                }
            }

            AccessRepository.Companion.AccessCardType.PLASTIC_CARD.ordinal -> {
                PlasticCardView(parent.context).apply {
                    layoutParams = this@AccessCardWidgetPagerAdapter.layoutParams
                }.let {
                    PlasticAccessCardWidgetPagerViewHolder(it)
                }
            }

            AccessRepository.Companion.AccessCardType.PARKING.ordinal -> {
                ParkingCardView(parent.context).apply {
                    layoutParams = this@AccessCardWidgetPagerAdapter.layoutParams
                }.let {
                    ParkingCardWidgetPagerViewHolder(it)
                }
            }

            else -> throw UnsupportedOperationException()
        }

    /**
     * Koin resolves this lazily, the first time a holder's `bind` reads it.
     */
    private val viewModel: AccessCardViewModel by inject()

    /**
     * A null `data` list gives an empty pager.
     */
    override fun getItemCount(): Int =
        data?.size ?: 0

    /**
     * This uses the same cast rule as binding; the ordinal returned here is what
     * `onCreateViewHolder` switches on.
     */
    override fun getItemViewType(position: Int): Int =
        (data?.getOrNull(position) as AccessRepository.Companion.AccessCardType).ordinal

}
