/*
 * Shows a canteen's lunch menu in a card: a list backed by LunchMenuAdapter, an optional loading
 * skeleton, a zero-state text, a background icon and up to two action buttons. init must run
 * first, because it inflates the child views and installs the adapter that the later calls reach
 * through the lazily found views. updateData then hides the skeleton and either fills the list or
 * shows the zero state. updateCanteenActionButtons picks which order or booking actions to offer.
 * Clicks open a link in the browser or start a call through the shared handleActionClick helper.
 */
package com.mitanix.component_canteen.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.google.android.material.card.MaterialCardView
import com.mitanix.base.data.extension.makeCallIntent
import com.mitanix.base.device.extension.validateUrl
import com.mitanix.base.domain.BuildingConfig
import com.mitanix.base.ui.extension.setGone
import com.mitanix.base.ui.extension.setInvisible
import com.mitanix.base.ui.extension.setVisible
import com.mitanix.baseapp.domain.entity.Image
import com.mitanix.component_canteen.R
import com.mitanix.component_canteen.domain.entity.LunchMenu
import com.mitanix.component_canteen.ui.adapter.LunchMenuAdapter
import org.jetbrains.anko.browse
import org.jetbrains.anko.setTextResource

class LunchMenuLayout @JvmOverloads constructor(
    context: Context,
    private val attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialCardView(context, attributeSet, defStyleAttr) {

    /**
     * Stays null unless the enable_skeleton attribute is true, so the show and hide calls in
     * setLoading do nothing without it.
     */
    private var skeletonScreen: SkeletonScreen? = null

    /**
     * Each lazy view caches its first lookup, so these must not be read before init has inflated
     * the layout.
     */
    private val lunchMenuRecyclerView: RecyclerView by lazy { findViewById<RecyclerView>(R.id.lunchMenuRecyclerView) }
    private val imgBackgroundIcon: ImageView by lazy { findViewById<ImageView>(R.id.imgBackgroundIcon) }
    private val btnCanteenActionPrimary: Button by lazy { findViewById<Button>(R.id.btnCanteenActionPrimary) }
    private val btnCanteenActionSecondary: Button by lazy { findViewById<Button>(R.id.btnCanteenActionSecondary) }
    private val txtZeroState: TextView by lazy { findViewById<TextView>(R.id.txtZeroState) }

    /**
     * Photos still uploading, keyed by a Long id. Setting this also forwards the map to the
     * adapter, but only when the list's adapter is a LunchMenuAdapter; otherwise the value is just
     * stored.
     */
    var uploadingImages: Map<Long, List<String>> = mapOf()
        set(value) {
            field = value
            (lunchMenuRecyclerView.adapter as? LunchMenuAdapter)?.setUploadingPhotoUri(value)
        }

    /**
     * Shows the button, sets its label and binds its click to whichever target was passed. Callers
     * pass only one of linkUrl or phone.
     */
    private fun setupActionButton(
        button: Button,
        @StringRes buttonStringRes: Int,
        linkUrl: String? = null,
        phone: String? = null
    ) {
        button.setVisible()
        button.setTextResource(buttonStringRes)
        button.setOnClickListener {
            button.handleActionClick(linkUrl = linkUrl, phone = phone)
        }
    }

    /**
     * Hiding the skeleton brings back the background icon, except when the BuildingConfig
     * app-family flag is set.
     */
    private fun setLoading(show: Boolean) {
        if (show) {
            imgBackgroundIcon.setGone()
            skeletonScreen?.show()
        } else {
            if (!BuildingConfig.isSlGreenAppFamily) {
                imgBackgroundIcon.setVisible()
            }
            skeletonScreen?.hide()
        }
    }

    fun init(
        onClickShowMoreListener: (Long) -> Unit,
        onClickPhotoListener: (LunchMenu, Image) -> Unit,
        onClickAddPhotoListener: (LunchMenu) -> Unit,
        onClickRedirectToCanteenDetail: () -> Unit,
        listItemLimit: Int? = null
    ) {
        // Adds the layout's children to this card; the lazy view lookups depend on this step
        // running first.
        View.inflate(context, R.layout.canteen_lunch_menu_view, this)
        lunchMenuRecyclerView.adapter = LunchMenuAdapter(
            onClickShowMoreListener = onClickShowMoreListener,
            onClickPhotoListener = onClickPhotoListener,
            onClickAddPhotoListener = onClickAddPhotoListener,
            onClickRedirectToCanteenDetail = onClickRedirectToCanteenDetail,
            listItemLimit = listItemLimit
        )
        // Reads enable_skeleton from the XML attributes, defaulting to false. The skeleton wraps
        // the real adapter with one placeholder row and is shown at once, so it stays visible
        // until updateData hides it.
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.LunchMenuLayout)
        if (typedArray.getBoolean(R.styleable.LunchMenuLayout_enable_skeleton, false)) {
            skeletonScreen = Skeleton.bind(lunchMenuRecyclerView)
                .adapter(lunchMenuRecyclerView.adapter)
                .load(R.layout.canteen_lunch_menu_view_skeleton)
                .count(1)
                .color(R.color.color_skeleton)
                .show()
        }
        // Releases the TypedArray after its single read.
        typedArray.recycle()
    }

    /**
     * Checks the cases in priority order, and only non-blank values count. For example, with no
     * order link, phone "123" and a booking link, the primary button calls "123" and the secondary
     * opens the booking link. With nothing usable, both buttons are hidden.
     */
    fun updateCanteenActionButtons(linkOrders: String?, linkTableReservation: String?, phone: String?) {
        if (!linkOrders.isNullOrBlank() && !linkTableReservation.isNullOrBlank()) {
            setupActionButton(btnCanteenActionPrimary, R.string.canteens_action_order_online, linkUrl = linkOrders)
            setupActionButton(btnCanteenActionSecondary, R.string.canteens_action_bookTable, linkUrl = linkTableReservation)
        } else if (!linkOrders.isNullOrBlank()) {
            setupActionButton(btnCanteenActionPrimary, R.string.canteens_action_order_online, linkUrl = linkOrders)
            btnCanteenActionSecondary.setGone()
        } else if (!phone.isNullOrBlank() && !linkTableReservation.isNullOrBlank()) {
            setupActionButton(btnCanteenActionPrimary, R.string.canteens_action_order_phone, phone = phone)
            setupActionButton(btnCanteenActionSecondary, R.string.canteens_action_bookTable, linkUrl = linkTableReservation)
        } else if (!phone.isNullOrBlank()) {
            setupActionButton(btnCanteenActionPrimary, R.string.canteens_action_order_phone, phone = phone)
            btnCanteenActionSecondary.setGone()
        } else if (!linkTableReservation.isNullOrBlank()) {
            btnCanteenActionPrimary.setGone()
            setupActionButton(btnCanteenActionSecondary, R.string.canteens_action_bookTable, linkUrl = linkTableReservation)
        } else {
            btnCanteenActionPrimary.setGone()
            btnCanteenActionSecondary.setGone()
        }
    }

    /**
     * The list is non-empty here, so the zero-state text is hidden.
     */
    fun updateData(lunchMenuData: List<LunchMenu>?, selectedLunchMenuItem: Long) {
        setLoading(false)
        if (!lunchMenuData.isNullOrEmpty()) {
            txtZeroState.setInvisible()
            val itemCount = lunchMenuData.size
            // Shrink the background icon to the height of the few listed items
            if (itemCount < 3) {
                // For example, two items set the icon's height to 2 × 50.px, pinned to the bottom
                // end. When the app-family flag is set, the icon is left as it is.
                if (!BuildingConfig.isSlGreenAppFamily) {
                    imgBackgroundIcon.layoutParams = FrameLayout.LayoutParams(
                        imgBackgroundIcon.width,
                        itemCount * with(LunchMenuAdapter) { 50.px },
                        Gravity.BOTTOM or Gravity.END
                    )
                }
            }
            (lunchMenuRecyclerView.adapter as? LunchMenuAdapter)?.updateData(lunchMenuData, selectedLunchMenuItem)
            txtZeroState.setGone()
        } else {
            // A null list and an empty list both end here, and the adapter's current data is left
            // unchanged.
            txtZeroState.setVisible()
        }
    }

    companion object {

        /**
         * The link is checked before the phone, so the link wins if both are given. The link
         * passes through validateUrl before it opens in the browser, and the click does nothing
         * when both are null.
         */
        private fun Button.handleActionClick(
            linkUrl: String? = null,
            phone: String? = null
        ) {
            when {
                linkUrl != null -> context.browse(validateUrl(linkUrl), false)
                phone != null -> context.makeCallIntent(phone)
                else -> { /* Nothing */
                }
            }
        }
    }
}
