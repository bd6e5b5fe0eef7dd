/*
 * Shows a single parking card whose content follows the license plates published by a
 * Koin-injected ParkingViewModel. Each emission clears the view and inflates either a "created"
 * card showing the chosen plate, or a "request" card with an issue button when no plate is found.
 * Styling and click wiring for either card run in a posted block after the binding root is added.
 * Taps are forwarded through two nullable callbacks that the host assigns, so they should be set
 * before the user can interact.
 */
package com.mitanix.component_access.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import com.google.android.material.card.MaterialCardView
import com.mitanix.base.domain.BuildingConfig
import com.mitanix.base.ui.extension.getColorCompat
import com.mitanix.base.ui.extension.setGone
import com.mitanix.baseapp.domain.utils.loadImage
import com.mitanix.component_access.R
import com.mitanix.component_access.databinding.ItemAccessCardCreatedBinding
import com.mitanix.component_access.databinding.ItemAccessCardRequestBinding
import com.mitanix.component_access.ui.viewmodel.ParkingViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import splitties.resources.color

@SuppressLint("InlinedApi")
class ParkingCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr), KoinComponent {

    /**
     * Called when the whole view is tapped while a plate card is shown; if left null, the tap does
     * nothing.
     */
    var onGeneratedCardClicked: (() -> Unit)? = null
    /**
     * Called from the request card's issue button; if left null, the button does nothing.
     */
    var onIssueCardClicked: (() -> Unit)? = null
    
    /**
     * Resolved lazily on first access, which is the init block, with an empty Bundle passed as the
     * Koin parameter.
     */
    private val viewModel: ParkingViewModel by inject { parametersOf(bundleOf()) }

    /**
     * Both card variants use this single white color for text and icon tints.
     */
    private val textColorRes = R.color.color_white
    /**
     * Lazy, so the color is read from the context only when a created card is first styled.
     */
    private val imageTintColorStateList by lazy {
        ColorStateList.valueOf(context.getColorCompat(textColorRes))
    }

    init {
        // Every emission rebuilds the children from scratch, so only one card is ever attached at
        // a time.
        viewModel.licensePlateList.observeForever {
            removeAllViews()

            // prefer a plate that is not explicitly marked as non-default
            val licensePlate = it?.minByOrNull { lp -> lp.default == false }?.licensePlate
            if (licensePlate != null) {
                val binding = DataBindingUtil.inflate<ItemAccessCardCreatedBinding>(
                    LayoutInflater.from(context),
                    R.layout.item_access_card_created,
                    this,
                    false
                )
                addView(binding.root)

                // Styling and the view's own click listener are applied in a later pass of the UI
                // message queue, not inside the observer call.
                binding.root.post {
                    binding.setupDataOnCard(licensePlate)
                }
            } else {
                val binding = DataBindingUtil.inflate<ItemAccessCardRequestBinding>(
                    LayoutInflater.from(context),
                    R.layout.item_access_card_request,
                    this,
                    false
                )
                addView(binding.root)
                // Drops a listener left by an earlier plate card, so tapping the request card does
                // not fire onGeneratedCardClicked.
                this@ParkingCardView.setOnClickListener(null)
                
                binding.root.post {
                    binding.setupNoDataOnCard()
                }
            }
        }
    }

    private fun ItemAccessCardCreatedBinding.setupDataOnCard(
        licensePlate: String
    ) {
        // The created layout's root must be a MaterialCardView, otherwise this cast throws.
        this.root.apply {
            (this as MaterialCardView).setCardBackgroundColor(this@ParkingCardView.context.getColorCompat(R.color.color_parking_blue))
        }

        with(this.txtMobileAccess) {
            setTextColor(color(textColorRes))
            setText(R.string.parking_card_detail_title)
        }
        with(this.txtCardDescription) {
            setTextColor(color(textColorRes))
        }
        imgCardProviderLogo.imageTintList = imageTintColorStateList
        imgWireless.imageTintList = imageTintColorStateList
        
        with(this.layoutAccessCardName) {
            findViewById<TextView>(R.id.txtUsername).apply {
                setTextColor(color(textColorRes))
            }
            val txtCardId = findViewById<TextView>(R.id.txtCardId)
            txtCardId.apply {
                setTextAppearance(R.style.TextAppearance_Swp_Subtitle1)
                setTextColor(color(textColorRes))
                this.text = licensePlate
            }
            findViewById<ImageView>(R.id.imgUserPhoto)
                .setImageResource(R.drawable.bg_parking)
        }

        // These three views are hidden here even though some were tinted above.
        arrayOf(imgWireless, imgCardProviderLogo, txtCardDescription).forEach {
            it.setGone()
        }

        // show the building logo
        imgBuildingIcon.loadImage(
            BuildingConfig.getBuildingImageUrl(BuildingConfig.BuildingImageType.BUILDING_LOGO_ABOUT)
        ) {}

        val signedInUser = viewModel.signedInUser.value
        with(this.layoutAccessCardName) {
            findViewById<TextView>(R.id.txtUsername).apply {
                setText(R.string.parking_card_car_owner)
            }
        }
        
        // Tapping anywhere on this view, not only on the inner card, triggers the callback.
        this@ParkingCardView.setOnClickListener {
            onGeneratedCardClicked?.invoke()
        }
    }

    private fun ItemAccessCardRequestBinding.setupNoDataOnCard() {
        // The grey background is applied to the created-card container inside the request layout.
        layoutCardCreated.setBackgroundResource(R.color.color_parking_grey)
        with(this.txtMobileAccess) {
            setTextColor(color(textColorRes))
            setText(R.string.parking_card_detail_title)
        }
        imgThumbUp.setGone()
        with(this.txtMobileAccessContent) {
            setTextColor(color(textColorRes))
            setText(R.string.parking_card_widget_no_license_plate_title)
        }
        with(this.btnIssueNow) {
            setTextColor(color(R.color.color_parking_blue))
            setText(R.string.parking_card_widget_no_license_plate_action)
        }
        
        btnIssueNow.setOnClickListener {
            onIssueCardClicked?.invoke()
        }
    }
}
