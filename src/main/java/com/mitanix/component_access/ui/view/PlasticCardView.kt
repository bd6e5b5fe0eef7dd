/*
 * Shows the first card from the view model's plastic card list inside this frame, and fills it
 * with card, company and user data. Callers must call init with a card provider first. That call
 * stores the provider on the view model and registers an observer on the card list. Each list
 * change either rebinds the card already shown, or clears the frame, inflates a fresh card layout
 * and binds it afterwards. A click on the card reports the stored provider and shared-element
 * navigation extras through onPlasticCardClicked.
 */
package com.mitanix.component_access.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import androidx.navigation.fragment.FragmentNavigator

import com.google.android.material.card.MaterialCardView
import com.mitanix.base.device.extension.uiWork
import com.mitanix.base.domain.BuildingConfig
import com.mitanix.base.ui.extension.getColorCompat
import com.mitanix.base.ui.extension.setGone
import com.mitanix.baseapp.domain.utils.ImageCropModes
import com.mitanix.baseapp.domain.utils.ImagePlaceholderType
import com.mitanix.baseapp.domain.utils.loadImage
import com.mitanix.component_access.R
import com.mitanix.component_access.domain.entity.CardDetail
import com.mitanix.component_access.ui.viewmodel.PlasticCardViewModel

import eu.dralania.sharryaccess.domain.entity.CardProvider

import org.jetbrains.anko.sdk27.coroutines.onClick
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import splitties.resources.color

@SuppressLint("InlinedApi")
class PlasticCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), KoinComponent {

    /**
     * Resolved through Koin on first access; holds the card provider, the card list, the signed-in
     * user and the photo URL loader used below.
     */
    private val viewModel by inject<PlasticCardViewModel>()

    /**
     * While null, clicks on the card are ignored.
     */
    var onPlasticCardClicked: ((cardProvider: CardProvider, extras: FragmentNavigator.Extras) -> Unit)? =
        null

    fun init(cardProvider: CardProvider) {
        viewModel.accessCardProvider = cardProvider
        // Removing first means repeated init calls leave exactly one registration. observeForever
        // is not tied to a lifecycle, so the observer stays active until it is removed.
        unregisterPlasticCardObserver()
        viewModel.plasticCardList.observeForever(plasticCardListObserver)
    }

    private fun unregisterPlasticCardObserver() =
        viewModel.plasticCardList.removeObserver(plasticCardListObserver)

    /**
     * Lazy, so every call sees the same Observer instance; removeObserver can only match an
     * earlier registration if the instance is identical.
     */
    private val plasticCardListObserver by lazy {
        Observer<List<CardDetail>?> { cards -> onPlasticCardListChanged(this, cards) }
    }

    /**
     * There are two paths. If a cardCreated view already exists and the list is non-empty, the
     * first card is rebound in place. Otherwise the frame is rebuilt. For example, the first
     * emission of two cards finds no cardCreated, so a layout is inflated and cards[0] is bound
     * later. A null or empty list also rebuilds, but leaves the new layout unbound.
     */
    private fun onPlasticCardListChanged(view: PlasticCardView, cards: List<CardDetail>?) {
        val cardCreated = view.findViewById<View>(R.id.cardCreated) as? MaterialCardView
        if (cardCreated != null && cards != null && cards.isNotEmpty()) {
            bindCardDetail(cardCreated, cards.first())
        } else {
            view.removeAllViews()
            // Inflated with attachToRoot false, so the next line adds the view to the frame
            // explicitly.
            val inflatedView = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.item_access_card_created,
                view,
                false
            );

            view.addView(inflatedView)
            // Binding is queued with post, so it runs in a later pass of the UI message queue,
            // after the new child has been added.
            view.post {

                if (cards != null && cards.isNotEmpty()) {
                    bindCardDetail(inflatedView, cards.first())
                }
            }
        }
    }

    private fun bindCardDetail(parentView: View, cardDetail: CardDetail) {
        parentView.apply {

            // Gives the listed text views and the provider logo tint the same secondary text
            // color.
            applyTextColors(this, R.color.color_second_4_text)

            // card id
            (findViewById<View>(R.id.txtCardId) as? TextView)?.let {
                it.text = this@PlasticCardView.context.getString(R.string.access_label_card, cardDetail.cardNumber)
            }

            (findViewById<View>(R.id.txtMobileAccess) as? TextView)?.let {
                it.setText(R.string.access_plastic_card_title)
            }

            (findViewById<View>(R.id.imgWireless) as? ImageView)?.setGone()

            // background
            (findViewById<View>(R.id.cardCreated) as? MaterialCardView)?.apply {
                setCardBackgroundColor(this@PlasticCardView.context.getColor(R.color.color_primary_5_background))
            }

            (findViewById<View>(R.id.layoutCardCreated) as? ConstraintLayout)?.onClick {

                // The callback and the provider are read at click time, so a callback set after
                // binding still takes effect. Each bind replaces the click listener rather than
                // adding another one.
                onPlasticCardClicked?.let {

                    val cardProvider = viewModel.accessCardProvider
                    val extras = FragmentNavigator.Extras.Builder().apply {

                        val userImageSharedElement = findViewById<View>(R.id.imgUserPhoto) as? ImageView
                        if (userImageSharedElement != null) {
                            // When the photo has no transition name, an empty string is passed
                            // instead.
                            val transitionName = ViewCompat.getTransitionName(userImageSharedElement)
                                ?: ""
                            addSharedElement(
                                userImageSharedElement,
                                transitionName
                            )
                        }

                    }.build()

                    it.invoke(cardProvider, extras)
                }
            }

            updateUserDataOnCard(this)
        }
    }

    private fun applyTextColors(parentView: View, cardTextColorResId: Int) {
        parentView.apply {
            val ids = listOf(
                R.id.txtMobileAccessContent,
                R.id.txtMobileAccess,
                R.id.txtCardDescription,
                R.id.txtUsername,
                R.id.txtCardId
            )

            for (id in ids) {
                // Ids that are missing from this layout, or that do not refer to a TextView, are
                // skipped.
                val view = findViewById<View>(id) as? TextView ?: continue
                view.setTextColor(view.context.color(cardTextColorResId))
            }

            (findViewById<View>(R.id.imgCardProviderLogo) as? ImageView)?.imageTintList =
                ColorStateList.valueOf(this@PlasticCardView.context.getColorCompat(cardTextColorResId))

        }
    }

    private fun updateUserDataOnCard(parentView: View) {

        // A one-time snapshot; later user changes do not update the card. When the user is null,
        // the texts below are set to null and the building image gets a null URL.
        val user = viewModel.signedInUser.value

        parentView.apply {

            (findViewById<View>(R.id.txtBuilding) as? TextView)?.text = user?.company?.location

            (findViewById<View>(R.id.txtCompany) as? TextView)?.text = user?.company?.name

            (findViewById<View>(R.id.txtUsername) as? TextView)?.text = user?.formattedUserTitle

            // building picture
            val companyPicUrl = user?.company?.image?.let {
                it.thumbnailPattern
            }

            (findViewById<View>(R.id.imgBuildingIcon) as? ImageView)?.loadImage(companyPicUrl) {}

            // The photo is loaded asynchronously, and the result is applied inside uiWork. The
            // first element of the pair is the thumbnail pattern, and the placeholder view shows
            // the user placeholder. circleShape follows the BuildingConfig flag.
            viewModel.loadUserPhotoUrl {

                uiWork {
                    (findViewById<View>(R.id.imgUserPhoto) as? ImageView)?.loadImage(
                        thumbnailPattern = it.first,
                        mode = ImageCropModes.RESIZE,
                        placeholderIcon = Pair(
                            ImagePlaceholderType.USER,
                            findViewById<View>(R.id.imgPhotoPlaceholder) as? ImageView
                        ),
                        circleShape = BuildingConfig.isSlGreenAppFamily,
                        widthDiv = 2f,
                        heightDiv = 2f
                    )
                }
            }
        }
    }
}
