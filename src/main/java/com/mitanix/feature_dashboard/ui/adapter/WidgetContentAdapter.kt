/*
 * Shows the content items of one dashboard Widget in a RecyclerView and routes taps on them to
 * navigation or to the widget action listener. Incoming lists go through submitList, which may
 * append a trailing MoreItem. getItemViewType turns each item into an integer that
 * onCreateViewHolder maps back to a view holder class. onBindViewHolder resizes the item's card
 * from the widget layout and then binds the holder to that single item. The click lambda uses the
 * same widget type to cast the item to its subclass and pick a destination.
 */
package com.mitanix.feature_dashboard.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.FragmentNavigator
import androidx.recyclerview.widget.DiffUtil
import com.google.android.material.card.MaterialCardView
import com.mitanix.base.data.extension.safeLet
import com.mitanix.base.ui.view.BaseDiffListAdapter
import com.mitanix.feature_dashboard.R
import com.mitanix.feature_dashboard.data.json.entity.WidgetLayoutJson
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson
import com.mitanix.feature_dashboard.domain.entity.Widget
import com.mitanix.feature_dashboard.domain.entity.WidgetContent
import com.mitanix.feature_dashboard.domain.nav.DashboardNavigator
import com.mitanix.feature_dashboard.ui.viewholder.AboutAppViewHolder
import com.mitanix.feature_dashboard.ui.viewholder.AboutBuildingViewHolder
import com.mitanix.feature_dashboard.ui.viewholder.BaseWidgetViewHolder
import com.mitanix.feature_dashboard.ui.viewholder.CompanyWidgetViewHolder
import com.mitanix.feature_dashboard.ui.viewholder.ContactViewHolder
import com.mitanix.feature_dashboard.ui.viewholder.ContentBlockWidgetViewHolder
import com.mitanix.feature_dashboard.ui.viewholder.DocumentViewHolder
import com.mitanix.feature_dashboard.ui.viewholder.EmptyWidgetViewHolder
import com.mitanix.feature_dashboard.ui.viewholder.EventWidgetViewHolder
import com.mitanix.feature_dashboard.ui.viewholder.ForumWidgetViewHolder
import com.mitanix.feature_dashboard.ui.viewholder.InvitationViewHolder
import com.mitanix.feature_dashboard.ui.viewholder.MetricsWidgetViewHolder
import com.mitanix.feature_dashboard.ui.viewholder.MoreWidgetViewHolder
import com.mitanix.feature_dashboard.ui.viewholder.ParkingReservationViewHolder
import com.mitanix.feature_dashboard.ui.viewholder.ParkingWidgetViewHolder
import com.mitanix.feature_dashboard.ui.viewholder.ProductReservationWidgetViewHolder
import com.mitanix.feature_dashboard.ui.viewholder.ReservationWidgetViewHolder
import com.mitanix.feature_dashboard.ui.viewholder.RestaurantWidgetViewHolder
import com.mitanix.feature_dashboard.ui.viewholder.RetailerWidgetViewHolder
import com.mitanix.feature_dashboard.ui.viewholder.WhatNowWidgetViewHolder
import org.jetbrains.anko.dimen
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The widget is fixed per adapter instance: its layout, name and isLast() drive the More item,
 * card sizing and listName for every bind.
 */
class WidgetContentAdapter(
    val widget: Widget,
    val onHeaderClickListener: (WidgetTypeJson, id: Long?) -> Unit,
    val onActionClickListener: WidgetAdapter.OnWidgetActionClickListener
) : BaseDiffListAdapter<WidgetContent, BaseWidgetViewHolder<*>>(DiffCallback), KoinComponent {

    /**
     * Lists the ids of the type, title, photo and subtitle views in the item layouts, overriding
     * the base adapter's shared-element ids.
     */
    override var sharedElementsIds: MutableList<Int>? = mutableListOf(R.id.txtType, R.id.txtTitle, R.id.imgPhoto, R.id.txtSubtitle)
    /**
     * The name string of widget.name; every navigation and action call below receives it as
     * listName.
     */
    override var listName: String? = widget.name.name

    /**
     * Koin's inject is a lazy delegate, so the navigator is resolved on first use.
     */
    private val dashboardNavigator by inject<DashboardNavigator>()

    /**
     * Routes a tapped item by its widgetType and casts it to the matching WidgetContent subclass,
     * so any item must be the subclass its type implies or the cast throws. Types with no branch
     * here, such as the ABOUT_ types, PARKING_COUNTS and CONTENT_BLOCK, do nothing on tap.
     */
    override var onItemTranslateClickListener: ((WidgetContent, listName: String?, position: Int, extras: FragmentNavigator.Extras?) -> Unit)? =
        { item: WidgetContent, listName: String?, position: Int, extras: FragmentNavigator.Extras? ->
            if (item is WidgetContent.MoreItem) {
                // MoreItem is checked before the type switch because it carries the type in
                // moreItemWidgetType. It opens the whole section through the header listener with
                // a null id.
                onHeaderClickListener(item.moreItemWidgetType, null)
            } else when (item.widgetType) {
                // These five types share ForumItem and one detail screen. Nothing happens when
                // forumItem is null, and itemType and itemId are passed through safeLet before
                // navigating.
                WidgetTypeJson.COMMUNITY,
                WidgetTypeJson.NEWS,
                WidgetTypeJson.FORUM,
                WidgetTypeJson.MARKET,
                WidgetTypeJson.SPECIAL_OFFERS -> {
                    (item as WidgetContent.ForumItem).value.forumItem?.let {
                        safeLet(it.itemType, it.itemId) { itemType, itemId ->
                            dashboardNavigator.actionFromDashboardToForumDetail(
                                itemType,
                                itemId,
                                listName,
                                position,
                                extras
                            )
                        }
                    }
                }
                WidgetTypeJson.EVENTS -> {
                    (item as WidgetContent.EventItem).value.run {
                        dashboardNavigator.actionFromDashboardToEventDetail(
                            id,
                            listName,
                            position,
                            extras
                        )
                    }
                }
                // Active reservations pass the whole reservation value to the listener rather than
                // an id.
                WidgetTypeJson.RESERVATIONS_ACTIVE -> onActionClickListener.onMyReservationClicked(
                    (item as WidgetContent.ReservationItem).value,
                    listName,
                    position,
                    extras
                )
                WidgetTypeJson.RESERVATION_PRODUCTS -> {
                    (item as WidgetContent.ReservationProductItem).value.run {
                        dashboardNavigator.actionFromDashboardToProductDetail(
                            id,
                            listName,
                            position,
                            extras
                        )
                    }
                }
                WidgetTypeJson.METRICS -> {
                    (item as WidgetContent.MetricsItem).value.run {
                        dashboardNavigator.actionFromDashboardToMetricsDetail(
                            id,
                            listName,
                            position,
                            extras
                        )
                    }
                }
                WidgetTypeJson.COMPANIES -> {
                    // Shadows the lambda parameter with the cast value, so the code below reads
                    // item.value without recasting.
                    val item: WidgetContent.CompanyItem = item as WidgetContent.CompanyItem

                    onActionClickListener.onCompanyItemClicked(
                        item.value.id,
                        listName,
                        position,
                        extras
                    )


                }
                // WHAT_NOW hands over only the value, without listName, position or extras.
                WidgetTypeJson.WHAT_NOW -> onActionClickListener.onWhatNowClicked((item as WidgetContent.WhatNowItem).value)
                WidgetTypeJson.RESTAURANTS -> onActionClickListener.onCanteenClicked(
                    (item as WidgetContent.CanteenItem).value.id,
                    listName,
                    position,
                    extras
                )
                WidgetTypeJson.NEIGHBORHOOD_RETAILERS -> onActionClickListener.onRetailerClicked(
                    (item as WidgetContent.PlaceItem).value.id,
                    listName,
                    position,
                    extras
                )

                // Invitations and parking reservations, like active reservations, hand the full
                // value object to the listener.
                WidgetTypeJson.INVITATIONS -> onActionClickListener.onMyInvitationClicked(
                    (item as WidgetContent.InvitationItem).value, listName, position, extras
                )

                WidgetTypeJson.PARKING_USER_RESERVATIONS -> onActionClickListener.onMyParkingReservationClicked(
                    (item as WidgetContent.ParkingReservationItem).value, listName, position, extras
                )

                else -> {}
            }
        }

    /**
     * MoreItem gets Int.MIN_VALUE, which can never equal an enum ordinal because ordinals start at
     * 0. Every other item uses its type's ordinal, so an item of the type with ordinal 3 gets view
     * type 3, and onCreateViewHolder reads WidgetTypeJson.values()[3] to recover that type.
     */
    override fun getItemViewType(position: Int): Int =
        when (val widgetChild = getItem(position)) {
            is WidgetContent.MoreItem -> Int.MIN_VALUE
            else -> widgetChild.widgetType.ordinal
        }

    /**
     * Decides the More item from the first element's type only. All items are assumed to share one
     * widget type.
     */
    override fun submitList(list: List<WidgetContent>?) {
        // Copies into a new mutable list so the MoreItem is appended to the copy and the caller's
        // list stays unchanged. A null list stays null and reaches super as null.
        val submitList = list?.toMutableList()
        list?.let { elements ->
            elements.firstOrNull()?.let { widgetContent ->
                val showMoreItem = widgetContent.widgetType.hasMoreItem && !widget.isLast()
                // && binds tighter than ||, so no More item is shown for VERTICAL_FULL, or for
                // GROUPED with at most one element. Example: a GROUPED list of 3 items whose type
                // hasMoreItem, in a widget that is not last, is submitted as 4 items ending in a
                // MoreItem. With 1 item it stays at 1.
                val displayLastItem =
                    if (widget.layout == WidgetLayoutJson.VERTICAL_FULL || widget.layout == WidgetLayoutJson.GROUPED && elements.size <= 1) false else true
                if (showMoreItem && displayLastItem) submitList?.add(
                    WidgetContent.MoreItem(
                        widgetContent.widgetType
                    )
                )
            }
        }
        // An empty list skips the firstOrNull block and is submitted as an empty copy.
        super.submitList(submitList)
    }

    /**
     * The base bind runs first, then the card is sized, then the holder is bound to a one-element
     * list holding this position's item.
     */
    override fun onBindViewHolder(holder: BaseWidgetViewHolder<*>, position: Int) {
        super.onBindViewHolder(holder, position)
        // Sizing is skipped when the item view has no cardView or it is not a MaterialCardView.
        // The layout params must be MarginLayoutParams, or the cast throws.
        holder.itemView.let {
            // TODO: develop better way to set more item width
            it.findViewById<View>(R.id.cardView)?.let { cardView ->
                (cardView as? MaterialCardView)?.let { materialCardView ->
                    materialCardView.layoutParams.let { lp ->
                        (lp as ViewGroup.MarginLayoutParams).let { marginLayoutParams ->
                            if (holder is MoreWidgetViewHolder) {
                                // The More card matches its siblings. In GROUPED it takes the
                                // height from widget.name.preferredHeight, and in the horizontal
                                // layouts it takes the same widths as the regular items. Other
                                // layouts keep the XML size.
                                when (widget.layout) {
                                    WidgetLayoutJson.GROUPED -> marginLayoutParams.height =
                                        it.context.dimen(widget.name.preferredHeight)
                                    WidgetLayoutJson.HORIZONTAL -> marginLayoutParams.width =
                                        it.context.dimen(R.dimen.dashboard_item_default_width)
                                    WidgetLayoutJson.HORIZONTAL_SMALL -> marginLayoutParams.width =
                                        it.context.dimen(R.dimen.dashboard_item_small_width)
                                    else -> {}
                                }
                            } else if (itemCount != 1) when (widget.layout) {
                                WidgetLayoutJson.HORIZONTAL -> marginLayoutParams.width =
                                    it.context.dimen(R.dimen.dashboard_item_default_width)
                                WidgetLayoutJson.HORIZONTAL_SMALL -> marginLayoutParams.width =
                                    it.context.dimen(R.dimen.dashboard_item_small_width)
                                else -> null
                            }
                            // Reassigning the params makes the card apply the changed width or
                            // height. Mutating the object alone does not prompt a new layout.
                            materialCardView.layoutParams = marginLayoutParams
                        }
                    }
                }
            }
            (holder as BaseWidgetViewHolder<WidgetContent>).bind(widget, listOf(getItem(position)), onHeaderClickListener)
        }
    }

    /**
     * Inverse of getItemViewType. Int.MIN_VALUE inflates the More layout, and every other value is
     * read as an ordinal of WidgetTypeJson.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseWidgetViewHolder<*> =
        when (viewType) {
            // Item types with no branch below get an EmptyWidgetViewHolder around a bare View with
            // no content.
            Int.MIN_VALUE -> MoreWidgetViewHolder(parent.inflateLayout(R.layout.item_more))
            else -> when (WidgetTypeJson.values()[viewType]) {
                // All five forum-like types share one layout and holder, matching their shared
                // branch in the click lambda.
                WidgetTypeJson.COMMUNITY,
                WidgetTypeJson.FORUM,
                WidgetTypeJson.NEWS,
                WidgetTypeJson.MARKET,
                WidgetTypeJson.SPECIAL_OFFERS -> ForumWidgetViewHolder(
                    parent.inflateLayout(R.layout.item_forum)
                )
                WidgetTypeJson.EVENTS -> EventWidgetViewHolder(
                    parent.inflateLayout(R.layout.item_event)
                )
                WidgetTypeJson.RESERVATIONS_ACTIVE -> ReservationWidgetViewHolder(
                    parent.inflateLayout(R.layout.item_reservation)
                )
                WidgetTypeJson.RESERVATION_PRODUCTS -> ProductReservationWidgetViewHolder(
                    parent.inflateLayout(R.layout.item_product_reservation)
                )
                WidgetTypeJson.COMPANIES -> CompanyWidgetViewHolder(
                    parent.inflateLayout(R.layout.item_neighbour)
                )
                WidgetTypeJson.METRICS -> MetricsWidgetViewHolder(
                    parent.inflateLayout(R.layout.item_metrics)
                )
                // The about holders also receive onActionClickListener and handle their own
                // actions, since the click lambda ignores these types.
                WidgetTypeJson.ABOUT_CONTACTS -> ContactViewHolder(
                    parent.inflateLayout(R.layout.about_contacts_list_item_view),
                    onActionClickListener
                )
                // ABOUT_APP and ABOUT_DOCUMENTS inflate through data binding, so their layouts
                // must be data-binding layouts.
                WidgetTypeJson.ABOUT_APP -> AboutAppViewHolder(
                    parent.inflateBinding(R.layout.about_app_list_item_view),
                    onActionClickListener
                )
                WidgetTypeJson.ABOUT_DOCUMENTS -> DocumentViewHolder(
                    parent.inflateBinding(R.layout.about_documents_list_item_view),
                    onActionClickListener
                )
                WidgetTypeJson.WHAT_NOW -> WhatNowWidgetViewHolder(
                    parent.inflateLayout(R.layout.item_what_now)
                )
                WidgetTypeJson.RESTAURANTS -> RestaurantWidgetViewHolder(
                    parent.inflateLayout(R.layout.item_restaurant)
                )
                WidgetTypeJson.NEIGHBORHOOD_RETAILERS -> RetailerWidgetViewHolder(
                    parent.inflateLayout(R.layout.item_retailer)
                )
                WidgetTypeJson.INVITATIONS -> InvitationViewHolder(
                    parent.inflateLayout(R.layout.item_invitation)
                )
                WidgetTypeJson.PARKING_USER_RESERVATIONS -> ParkingReservationViewHolder(
                    parent.inflateLayout(R.layout.item_parking_reservation)
                )
                // PARKING_COUNTS and CONTENT_BLOCK get holders here but have no tap branch in the
                // click lambda.
                WidgetTypeJson.PARKING_COUNTS -> ParkingWidgetViewHolder(parent.inflateLayout(R.layout.item_parking))
                WidgetTypeJson.ABOUT_BUILDINGS -> AboutBuildingViewHolder(
                    parent.inflateLayout(R.layout.about_building_list_item_view),
                    onActionClickListener
                )
                WidgetTypeJson.CONTENT_BLOCK -> ContentBlockWidgetViewHolder(parent.inflateLayout(R.layout.item_content_block))
                else -> EmptyWidgetViewHolder(View(parent.context))
            }
        }

    // Inflates through data binding and returns the binding's root view
    private fun ViewGroup.inflateBinding(@LayoutRes layoutResId: Int): View =
        DataBindingUtil.inflate<ViewDataBinding>(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            layoutResId,
            this,
            false
        ).root

    /**
     * The parent is passed so the layout's params resolve against it. attachToRoot is false
     * because RecyclerView attaches holder views itself.
     */
    private fun ViewGroup.inflateLayout(@LayoutRes layoutResId: Int): View =
        LayoutInflater.from(context).inflate(layoutResId, this, false)

    companion object

    /**
     * Matches items by id and then compares content with WidgetContent's equals. The lint
     * suppression covers that equals check.
     */
    object DiffCallback : DiffUtil.ItemCallback<WidgetContent>() {

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: WidgetContent, newItem: WidgetContent) =
            oldItem == newItem

        override fun areItemsTheSame(oldItem: WidgetContent, newItem: WidgetContent) =
            oldItem.id == newItem.id
    }
}
