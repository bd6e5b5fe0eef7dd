/*
 * Renders a card panel whose content is swapped among inflated layouts (loading, created card,
 * availability request, not granted, error, unsupported device, blacklisted) according to LiveData
 * exposed by an injected AccessCardViewModel. The host calls init(cardProvider), which sets the
 * provider, starts the model's checks and registers forever observers; it must later call
 * destroyView, because no lifecycle owner ever removes those observers. cardStateObserver routes
 * each state either straight to a show method or to a secondary observer (available cards, access
 * error messages, virtual card list), which then inflates the layout. The fields cardState,
 * generated and bluetoothStateObserver are shared between observers to suppress repeated renders
 * and to keep a single bluetooth registration.
 */
package com.mitanix.component_access.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import androidx.navigation.fragment.FragmentNavigator
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.mitanix.base.domain.BuildingConfig
import com.mitanix.base.ui.extension.getColorCompat
import com.mitanix.base.ui.extension.setVisible
import com.mitanix.base.ui.extension.setVisibleOrGone
import com.mitanix.baseapp.domain.entity.VirtualCardRequestStatus
import com.mitanix.baseapp.domain.utils.loadImage
import com.mitanix.component_access.R
import com.mitanix.component_access.data.repository.AccessMessageRepository
import com.mitanix.component_access.domain.entity.AvailableCards
import com.mitanix.component_access.domain.entity.CardDetail
import com.mitanix.component_access.domain.entity.Message
import com.mitanix.component_access.domain.entity.MessageAction
import com.mitanix.component_access.ui.viewmodel.AccessCardViewModel
import eu.dralania.sharryaccess.DralaniaAccess
import eu.dralania.sharryaccess.domain.entity.AccessActions
import eu.dralania.sharryaccess.domain.entity.CardProvider
import eu.dralania.sharryaccess.domain.entity.CardState
import java.util.Timer
import java.util.TimerTask
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.runOnUiThread
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import splitties.resources.color

/**
 * Each show method clears or adds children of this FrameLayout directly, so at most one top-level
 * card layout is expected at a time. The is_card_generated attribute switches on a display mode in
 * which the card is treated as generated and tap and swipe interaction is disabled.
 */
class AccessCardView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0

) : FrameLayout(context, attrs, defStyleAttr), KoinComponent {

    /**
     * Called from issueCard with the current provider, before the access SDK issue action runs.
     */
    var onIssueCardClicked: ((CardProvider) -> Unit)? = null

    /**
     * Called when the created-card layout is tapped, with extras that carry the user photo as a
     * shared element if that view exists.
     */
    var onGeneratedCardClicked: ((CardProvider, FragmentNavigator.Extras) -> Unit)? = null

    /**
     * Resolved from Koin on first access. Its LiveData fields supply every state this view
     * renders.
     */
    internal val viewModel: AccessCardViewModel by inject()

    /**
     * Holds the last state that was rendered. cardStateObserver compares only its class, so two
     * Generated values with different arguments count as the same state.
     */
    private var cardState: CardState? = null

    /**
     * Read once in init from the is_card_generated attribute and never reassigned, defaulting to
     * false.
     */
    private var isCardGenerated: Boolean = false

    /**
     * Tri-state availability. null means nothing has been rendered since switchToAvailableCards
     * reset it, so the next emission always renders, whether it is true or false.
     */
    private var generated: Boolean? = null

    /**
     * The single active bluetooth observer. It is kept so observeBluetoothState can replace it and
     * destroyView can remove it.
     */
    private var bluetoothStateObserver: Observer<AccessMessageRepository.IndicatorState?>? = null

    /**
     * The BLE feature is queried once and cached. Together with the NFC flag it decides the
     * unsupported-device branch in virtualCardListObserver.
     */
    internal val isDeviceBluetoothSupported: Boolean by lazy {
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
    }

    internal val isDeviceNfcSupported: Boolean by lazy {
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_NFC)
    }

    /**
     * Acts only when the model state is Generated and the view is not in generated display mode. A
     * tap toggles the card content: if the slider is showing, the card name returns; otherwise,
     * with bluetooth ON, the slider appears and bluetooth is watched so that turning it OFF
     * restores the name.
     */
    private val onCardTapListener by lazy {
        View.OnClickListener {

            if (viewModel.accessCardState.value is CardState.Generated
                    && !isCardGenerated) {

                (findViewById<View>(R.id.layoutAccessCardContent) as? LinearLayout)
                        ?.let { accessCardContent ->

                            when {

                                // The when checks the slider first, so a tap always returns to the
                                // name layout even while bluetooth is still ON. If there is no
                                // slider and bluetooth is not ON, the tap does nothing.
                                findViewById<View>(R.id.slideToUnlock) is SlideToUnlockView -> {

                                    showCardNameLayout(accessCardContent)
                                }

                                viewModel.bluetoothState.value == AccessMessageRepository.IndicatorState.ON -> {

                                    showSwipeLayout(accessCardContent)

                                    observeBluetoothState(accessCardContent)
                                }
                            }
                        }
            }
        }
    }

    /**
     * The central dispatcher for card states. Every state that gets through the duplicate check
     * clears the view before its branch runs.
     */
    private val cardStateObserver by lazy {

        Observer<CardState> { state ->

            if (cardState?.let { it.javaClass == state.javaClass } == true) {

                // Repeated emissions of the same state class are ignored. For example, Issuing
                // followed by Issuing does not inflate a second loading layout or start a second
                // pulse timer.
                return@Observer
            }

            cardState = state

            removeAllViews()

            when (state) {
                // This branch shows the card without consulting error messages, unlike Generated.
                CardState.CardGeneratedRequired -> {

                    showCreatedCard()
                }
                is CardState.Generated -> {

                    // The view stays empty until accessErrorStateObserver receives a value;
                    // observeForever delivers the current value at once if one is set. The card
                    // itself appears only when no ERROR message is present.
                    observeAccessErrorState()
                }
                CardState.Unknown, CardState.Issuing,
                CardState.CardRevoking -> {

                    showLoadingCard()
                }
                CardState.ReadyToGenerate, CardState.IssuingFailed,
                CardState.WaitingForRetryIssuing -> {

                    // These states hand rendering over to availableCardsObserver, after a loading
                    // placeholder is shown.
                    switchToAvailableCards()
                }
                CardState.DifferentUser, CardState.DifferentDevice,
                CardState.Revoked -> {

                    // These states share the error observer; showErrorMessages then picks the text
                    // from the state.
                    observeAccessErrorState()
                }
                CardState.BlackListedDevice -> {

                    showBlacklistedMessage()
                }
                CardState.AccessCardPermissionNotGranted -> {

                    showNotGrantedCard()
                }

                CardState.NotSupportedDevice -> {

                    showNotSupportedDevice()
                }

                CardState.AppAccessNotGranted -> {

                    // The repository refresh leads to virtualCardListObserver, which decides what
                    // to show.
                    refreshVirtualCards()
                }

                is CardState.NotActivated -> Unit
            }
        }
    }

    /**
     * A card is treated as available when availableVirtual is above zero. When the value is null,
     * BuildingConfig.isSampleApp decides instead. For example, availableVirtual = 0 gives false,
     * and 3 gives true.
     */
    private val availableCardsObserver by lazy {

        Observer<AvailableCards?> { availableCards ->

            val isCardAvailable = availableCards?.let { it.availableVirtual > 0 }
                    ?: BuildingConfig.isSampleApp

            // The layout is rebuilt only when availability flips. Emissions of 2 and then 3
            // available cards render once, because both give true.
            if (generated != isCardAvailable) {

                generated = isCardAvailable

                showAvailableCardRequest(isCardAvailable)
            }
        }
    }

    /**
     * Receives the opening result. It finishes the slider animation if a slider is present, then
     * always resets the message text to the stand-nearby string.
     */
    private val openingEventObserver by lazy {

        Observer<Boolean> { isAccessGranted ->

            (findViewById<View>(R.id.slideToUnlock) as? SlideToUnlockView)?.let {

                it.finishCursorAnimation()

                it.completeSlider(isAccessGranted)
            }

            setSaltoMessage(false)
        }
    }

    /**
     * A true flag replaces whatever is showing with the blacklist message. It also stops listening
     * to card states, so later states cannot overwrite the message until observeCardState
     * registers again. false and null are ignored.
     */
    private val blackListedDeviceObserver by lazy {

        Observer<Boolean?> { isDeviceBlackListed ->

            if (isDeviceBlackListed == true) {

                removeAllViews()

                showBlacklistedMessage()

                viewModel.accessCardState.removeObserver(cardStateObserver)
            }
        }
    }

    /**
     * The branches are checked in order. An empty list shows not granted even on a device that
     * lacks both BLE and NFC; any non-empty list on a supported device goes to the availability
     * flow.
     */
    private val virtualCardListObserver by lazy {

        Observer<List<CardDetail>> { cardDetails ->

            removeAllViews()

            when {
                cardDetails.isEmpty() -> showNotGrantedCard()

                !isDeviceBluetoothSupported && !isDeviceNfcSupported -> showNotSupportedDevice()

                else -> switchToAvailableCards()
            }
        }
    }

    /**
     * In generated display mode, a non-Generated model state is replaced by a Generated one built
     * from the signed-in user id. Without an ERROR message, the created card is then still shown.
     */
    private val accessErrorStateObserver by lazy {

        Observer<List<Message>> { accessErrorStateList ->

            val cardState =

                    if (isCardGenerated
                            && viewModel.accessCardState.value !is CardState.Generated) {

                        CardState.Generated(viewModel.signedInUser.value?.id)
                    } else {

                        viewModel.accessCardState.value
                    }

            // Only the first message whose state is ERROR counts here; messages in other states
            // are ignored.
            val accessErrorState = accessErrorStateList.firstOrNull {

                it.state == AccessMessageRepository.ActionMessageState.ERROR
            }

            when {
                // Only Generated with no ERROR message shows the card. Every other case, including
                // Generated with an error or a null state, goes to the error layout.
                accessErrorState == null
                        && cardState is CardState.Generated -> {

                    showCreatedCard()
                }
                else -> {

                    showErrorMessages(cardState, accessErrorStateList)

                }
            }
        }
    }

    /**
     * Reads the generated-mode flag from XML. recycle returns the TypedArray, so it must run after
     * the last read.
     */
    init {

        context.obtainStyledAttributes(
                attrs,
                R.styleable.AccessCardView
        ).run {

            isCardGenerated = getBoolean(
                    R.styleable.AccessCardView_is_card_generated,
                    false

            )

            recycle()

        }
    }

    /**
     * Searches this whole view for the slider. Starting a door opening switches the message to the
     * connecting text; openingEventObserver switches it back.
     */
    private fun attachOpeningSliderListener() {

        (findViewById<View>(R.id.slideToUnlock) as? SlideToUnlockView)?.onDoorOpeningListener = {

            setSaltoMessage(true)
        }
    }

    /**
     * The loading layout acts as a placeholder while availability loads. The error observer is
     * dropped so that it cannot overwrite the placeholder. generated is reset so that the next
     * emission renders even if it equals the last one. Removing and then re-adding the observer
     * keeps a single registration and makes LiveData redeliver the current value to it.
     */
    private fun switchToAvailableCards() {

        showLoadingCard()

        viewModel.accessErrorState.removeObserver(accessErrorStateObserver)

        generated = null

        viewModel.availableCards.removeObserver(availableCardsObserver)

        viewModel.availableCards.observeForever(availableCardsObserver)
    }

    /**
     * Sets the logo for the provider. Only the first three providers get swipe and tap handling;
     * SALTO has its own logo, while BIOSTAR and STID share one. For every provider, a tap on the
     * created card layout calls onGeneratedCardClicked.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun bindCardProvider(parentView: View) {

        when (viewModel.accessCardProvider) {

            CardProvider.SALTO, CardProvider.BIOSTAR, CardProvider.STID -> {


                (parentView.findViewById<View>(R.id.imgCardProviderLogo) as? ImageView)
                        ?.setImageResource(
                                when (viewModel.accessCardProvider) {

                                    CardProvider.SALTO -> R.drawable.ic_salto_access_card_provider_logo

                                    else -> R.drawable.ic_biostar_access_card_provider_logo
                                }
                        )


                (parentView.findViewById<View>(R.id.layoutAccessCardContent) as? LinearLayout)
                        ?.run {

                            // The slider is shown straight away only when bluetooth is ON and the
                            // view is not in generated display mode. Otherwise the inflated name
                            // content stays until a tap.
                            if (viewModel.bluetoothState.value ==
                                    AccessMessageRepository.IndicatorState.ON && !isCardGenerated) {

                                showSwipeLayout(this)

                                observeBluetoothState(this)
                            }
                        }

                (parentView.findViewById<View>(R.id.layoutAccessCardContent) as? LinearLayout)
                        ?.setOnClickListener(onCardTapListener)


            }

            // HID gets only its logo; it has no tap or swipe handling.
            CardProvider.HID -> (parentView.findViewById<View>(R.id.imgCardProviderLogo) as? ImageView)
                    ?.setImageResource(R.drawable.ic_hid_access_card_provider_logo)

            else -> Unit
        }

        (parentView.findViewById<View>(R.id.layoutCardCreated) as? ConstraintLayout)?.onClick {

            // Nothing happens unless the host set the callback. The photo's transition name falls
            // back to an empty string when the view has none.
            onGeneratedCardClicked?.let { action ->

                viewModel.accessCardProvider
                        .let { provider ->

                            FragmentNavigator.Extras
                                    .Builder()
                                    .apply {

                                        (parentView.findViewById<View>(R.id.imgUserPhoto)
                                                as? ImageView)
                                                ?.let { userImage ->

                                                    addSharedElement(
                                                            userImage,
                                                            ViewCompat.getTransitionName(userImage)
                                                                    ?: ""
                                                    )
                                                }
                                    }
                                    .build()
                                    .let { extras ->

                                        action.invoke(provider, extras)
                                    }
                        }
            }
        }
    }

    /**
     * Only OFF restores the name layout. ON and null are ignored, so re-enabling bluetooth does
     * not bring the slider back without a tap.
     */
    private fun onBluetoothStateChanged(accessCardContent: LinearLayout,
                                        bluetoothState: AccessMessageRepository.IndicatorState?) {

        bluetoothState.takeIf {

            it == AccessMessageRepository.IndicatorState.OFF
        }?.let {

            showCardNameLayout(accessCardContent)
        }
    }

    /**
     * Each observer captures one content container, so the previous observer is removed first;
     * otherwise it could keep acting on a container that has been replaced.
     */
    private fun observeBluetoothState(accessCardContent: LinearLayout) {

        bluetoothStateObserver?.let { viewModel.bluetoothState.removeObserver(it) }

        bluetoothStateObserver = Observer<AccessMessageRepository.IndicatorState?> { state ->

            onBluetoothStateChanged(accessCardContent, state)
        }.also { viewModel.bluetoothState.observeForever(it) }
    }

    /**
     * Binds whichever of the two text views exist in parentView; any missing one is skipped by the
     * safe cast.
     */
    private fun bindCardText(parentView: View) {


        (parentView.findViewById<View>(R.id.txtCardId) as? TextView)
                ?.let { textView ->

                    textView.text = viewModel.accessCardState.value
                            ?.let {

                                // The API virtual card number takes precedence over the SDK card
                                // number. When both are null, the label text is set to null.
                                val cardId =

                                        it.apiCard?.virtualCardNumber

                                                ?: it.sdkCard?.cardNumber

                                cardId?.let { cardIdNotNull ->

                                    context.getString(
                                            R.string.access_label_card,
                                            cardIdNotNull
                                    )
                                }
                            }
                }


        (parentView.findViewById<View>(R.id.txtCardDescription) as? TextView)
                ?.let { textView ->

                    textView.setVisibleOrGone(!viewModel.isSlGreenVisualStyle)

                    // The description is hidden in the green visual style, but its text is still
                    // set.
                    textView.text =

                            if (viewModel.accessCardState.value in listOf(
                                            CardState.DifferentUser, CardState.DifferentDevice,
                                            CardState.Revoked)) {

                                // The value cannot be null here, because null is not one of the
                                // listed states. The text becomes the state's simple class name,
                                // for example Revoked.
                                viewModel.accessCardState.value!!::class.java.simpleName
                            } else {

                                // The fallback order is API createdAt, then SDK beginDate, then
                                // the current time. The result is printed with the short date
                                // format of the default locale.
                                val cardActivationDate =

                                        viewModel.accessCardState.value?.apiCard?.createdAt

                                                ?: viewModel.accessCardState.value?.sdkCard?.beginDate?.let {

                                                    DateTime(it)
                                                }

                                                ?: DateTime()

                                context.getString(
                                        R.string.access_card_activation_date,
                                        cardActivationDate
                                                .let {

                                                    DateTimeFormat
                                                            .shortDate()
                                                            .print(it)
                                                }
                                )
                            }
                }

    }

    /**
     * The provider is bound first, because it may replace the content container with the slider.
     * The text and user bindings that follow skip views no longer present.
     */
    private fun bindCardDetails(parentView: View) {

        bindCardProvider(parentView)

        bindCardText(parentView)

        bindUserData(parentView)
    }

    /**
     * Applies the color to each listed text view that exists and tints the provider logo. It also
     * sets the wireless icon to success only for a Generated state.
     */
    private fun applyCardTextColor(parentView: View, cardTextColorResId: Int) {
        listOf(
                R.id.txtMobileAccessContent,
                R.id.txtMobileAccess,
                R.id.txtCardDescription,
                R.id.txtCompany,
                R.id.txtBuilding,
                R.id.txtUsername,
                R.id.txtCardId,
                R.id.txtCardNotGrantedHeader,
                R.id.txtCardNotGrantedNote
        )

                .map { textViewId ->

                    parentView.findViewById<View>(textViewId) as? TextView

                }.filterNotNull()

                .forEach { textView ->

                    textView
                            .setTextColor(
                                    cardTextColorResId
                                            .let {

                                                // The color resource is resolved against each text
                                                // view's own context.
                                                textView.context.color(it)
                                            }
                            )
                }

        (parentView.findViewById<View>(R.id.imgCardProviderLogo) as? ImageView)
                ?.imageTintList = ColorStateList
                .valueOf(
                        context.getColorCompat(cardTextColorResId)
                )

        (parentView.findViewById<View>(R.id.imgWireless) as? ImageView)
                ?.setImageResource(

                        if (viewModel.accessCardState.value is CardState.Generated) {

                            R.drawable.ic_access_card_success_state
                        } else {

                            R.drawable.ic_access_card_error_state
                        }
                )
    }

    /**
     * The user is read once. With no signed-in user, the building, company and name texts are set
     * to null.
     */
    private fun bindUserData(parentView: View) {

        viewModel.signedInUser.value
                .let { user ->

                    (parentView.findViewById<View>(R.id.txtBuilding) as? TextView)?.run {

                        text = user?.company?.location
                    }

                    (parentView.findViewById<View>(R.id.txtCompany) as? TextView)?.run {

                        text = user?.company?.name
                    }

                    (parentView.findViewById<View>(R.id.txtUsername) as? TextView)?.run {

                        text = user?.formattedUserTitle
                    }

                    (parentView.findViewById<View>(R.id.imgBuildingIcon) as? ImageView)?.run {

                        loadImage(user?.company?.image?.thumbnailPattern) { }
                    }
                }

        // The photo arrives through a callback from the model; only the first element of the
        // result is used as the image source.
        viewModel.loadUserPhotoUrl { photoUrl ->

            (parentView.findViewById<View>(R.id.imgUserPhoto) as? ImageView)?.loadImage(photoUrl.first)
        }
    }

    /**
     * Sets the label, an optional icon, visibility and a click that runs the action.
     */
    private fun bindActionButton(textView: TextView, messageAction: MessageAction) {

        textView.setText(messageAction.actionMessageResId)

        // Without an icon resource, the existing compound drawables are left untouched.
        messageAction.iconDrawableRes?.let {
            val drawable = ContextCompat.getDrawable(textView.context, it)
            // The icon goes to the start for START gravity and to the end for END gravity. Any
            // other gravity leaves both sides null, which clears the drawables.
            val iconLeft = drawable.takeIf { messageAction.iconGravity == Gravity.START }
            val iconRight = drawable.takeIf { messageAction.iconGravity == Gravity.END }
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    iconLeft,
                    null,
                    iconRight,
                    null
            )
        }

        textView.setVisible()

        textView.onClick {

            messageAction.action.invoke()
        }
    }

    /**
     * Does nothing when the current layout has no message view.
     */
    internal fun setSaltoMessage(isConnectingToDoor: Boolean) {
        (findViewById<View>(R.id.txtSaltoMessage)
                as? TextView)

                ?.run {

                    setText(
                            if (isConnectingToDoor) {

                                R.string.salto_access_description_connecting
                            } else {

                                R.string.salto_access_description_stand_nearby
                            }
                    )
                }
    }

    /**
     * The layout is added first and populated on a posted runnable, so binding runs on a later
     * turn of the main loop.
     */
    private fun showAvailableCardRequest(isCardAvailable: Boolean) {

        removeAllViews()

        addView((context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.item_access_card_request, this, false)
                .also { parent ->

                    this.post { populateRequestLayout(parent, isCardAvailable) }
                }
        )
    }

    /**
     * The button and the description depend on isCardAvailable. Tapping the main area asks the
     * model to reload available cards; the view changes only if the result flips availability.
     */
    private fun populateRequestLayout(parent: View, isCardAvailable: Boolean) {

        applyCardTextColor(parent, R.color.color_white)

        (parent.findViewById<View>(R.id.requestingMainLayout) as? ConstraintLayout)?.run {

            onClick {

                viewModel.loadAvailableCards()
            }
        }

        (parent.findViewById<View>(R.id.txtMobileAccess) as? TextView)
                ?.visibility = GONE

        (parent.findViewById<View>(R.id.imgThumbUp) as? ImageView)?.run {

            setVisibleOrGone(isCardAvailable)
        }

        (parent.findViewById<View>(R.id.txtMobileAccessContent) as? TextView)?.let { textView ->

            SpannableString(textView.context.run {

                if (isCardAvailable) {

                    getString(R.string.access_card_info_issue_description_bold)
                            .plus(" ").plus(getString(R.string.access_card_info_issue_description))
                } else {

                    getString(R.string.access_card_info_no_cards_bold)
                            .plus(" ").plus(getString(R.string.access_card_info_no_cards))
                }
            })
                    .apply {

                        // The bold span covers just the bold prefix. If that string is 5
                        // characters long, the span covers 0 to 5, and the space and the rest of
                        // the text stay regular.
                        setSpan(
                                StyleSpan(Typeface.BOLD),
                                0,
                                textView.context.run {

                                    if (isCardAvailable) {

                                        getString(R.string.access_card_info_issue_description_bold)
                                    } else {

                                        getString(R.string.access_card_info_no_cards_bold)
                                    }
                                }.length,
                                0
                        )

                    }.let { spannableString ->

                        textView.text = spannableString

                    }

        }

        (parent.findViewById<View>(R.id.btnIssueNow) as? MaterialButton)?.let { btnIssueNow ->

            btnIssueNow.visibility = if (isCardAvailable) VISIBLE else GONE

            // The issue click is attached only when a card is available; otherwise the button is
            // hidden.
            if (isCardAvailable) {

                btnIssueNow.onClick {

                    issueCard(btnIssueNow)
                }
            }
        }
    }

    /**
     * Notifies the host, then asks the access SDK to issue a card for the current provider.
     */
    internal fun issueCard(clickedButton: View?) {

        onIssueCardClicked
                ?.invoke(viewModel.accessCardProvider)

        DralaniaAccess.performAccessAction(
                viewModel.accessCardProvider,
                AccessActions.ISSUE_CARD
        )

        // Removes the button's click listener so a further tap cannot repeat the request. A null
        // button is skipped.
        clickedButton?.setOnClickListener(null)
    }

    /**
     * Covers the four observers registered by observeCardState and refreshVirtualCards. The
     * availability, error and bluetooth observers are removed elsewhere.
     */
    private fun removeObservers() {

        viewModel.accessCardState.removeObserver(cardStateObserver)

        viewModel.openingEvent.removeObserver(openingEventObserver)

        viewModel.blackListedDevice.removeObserver(blackListedDeviceObserver)

        viewModel.virtualCardList.removeObserver(virtualCardListObserver)
    }

    /**
     * Removing first keeps a single registration when init is called again. Each re-registration
     * also redelivers current values to these observers.
     */
    private fun observeCardState() {

        removeObservers()

        viewModel
                .let { viewModel ->

                    viewModel.accessCardState.observeForever(cardStateObserver)

                    viewModel.openingEvent.observeForever(openingEventObserver)

                    viewModel.blackListedDevice.observeForever(blackListedDeviceObserver)
                }
    }

    /**
     * If a created card is already present, it is recolored and rebound in place without inflating
     * again. Otherwise the content is replaced and bound on a posted runnable.
     */
    private fun showCreatedCard() {

        (findViewById<View>(R.id.cardCreated) as? MaterialCardView).let { cardViewInParent ->

            cardViewInParent?.run {
                applyCardTextColor(parentView = this, cardTextColorResId = R.color.color_white)

                bindCardDetails(parentView = this)
            } ?: run {
                removeAllViews()

                addView((context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                        as LayoutInflater).inflate(
                        R.layout.item_access_card_created,
                        this,
                        false
                ).also { parent ->

                    post {
                        applyCardTextColor(
                                parentView = parent,
                                cardTextColorResId = R.color.color_white
                        )

                        bindCardDetails(parentView = parent)
                    }
                })
            }
        }
    }

    /**
     * Every status branch ends by adding the inflated layout. The branches differ only in the note
     * text and in whether the send button is shown.
     */
    private fun showNotGrantedCard() {

        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                as LayoutInflater).inflate(R.layout.item_access_card_not_granted,
                this, false)
                .also { parent ->

                    applyCardTextColor(parent, R.color.color_white)

                    // A null status, for example when there is no signed-in user, is handled like
                    // NOT_SEND, so the send button is offered.
                    when (viewModel.signedInUser.value?.virtualCardRequestStatus) {

                        VirtualCardRequestStatus.REJECTED_BY_APPROVER -> {

                            (parent.findViewById<TextView>(R.id.txtCardNotGrantedNote))
                                    .let { notGrantedNote ->

                                        notGrantedNote.setText(R.string.access_card_label_request_rejected)
                                    }

                            addView(parent)
                        }

                        VirtualCardRequestStatus.NOT_SEND, null -> {

                            (parent.findViewById<MaterialButton>(R.id.btnSendRequest))
                                    .apply {

                                        setVisible()

                                        onClick {

                                            // The callback is empty, and the note changes to the
                                            // sent text right away, without waiting for the
                                            // request to finish.
                                            viewModel.sendAccessPermissionRequest {}

                                            parent.findViewById<TextView>(R.id.txtCardNotGrantedNote)
                                                    .setText(R.string.access_card_label_request_sent)
                                        }
                                    }

                            addView(parent)
                        }

                        VirtualCardRequestStatus.SEND -> {

                            (parent.findViewById<TextView>(R.id.txtCardNotGrantedNote))
                                    .let { notGrantedNote ->

                                        notGrantedNote.setText(R.string.access_card_label_request_sent)
                                    }

                            addView(parent)
                        }

                        else -> addView(parent)
                    }
                }
    }

    /**
     * The list that comes back is handled by virtualCardListObserver.
     */
    private fun refreshVirtualCards() {

        viewModel.refreshVirtualCardRepository()

        viewModel.virtualCardList.observeForever(virtualCardListObserver)
    }

    /**
     * Reuses the generic message layout with taps and the foreground disabled, a fixed height, a
     * red background and a warning icon at the start of the text.
     */
    private fun showBlacklistedMessage() {

        addView(context.run {

            (getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                    R.layout.item_message, this@AccessCardView, false
            )
        }
                .also { parent ->

                    parent.isClickable = false

                    parent.isFocusable = false

                    parent.foreground = null

                    (parent.layoutParams)
                            .apply {

                                // Layout params exist here because the layout was inflated with
                                // this view as the root, even though it was not attached.
                                height = parent.context.resources.getDimensionPixelSize(R.dimen.dimen_230)
                            }

                            .let { layoutParams ->

                                parent.layoutParams = layoutParams
                            }

                    val layoutBackground =
                            parent.findViewById<FrameLayout>(R.id.layoutBackground)

                    val txtMessage = parent.findViewById<TextView>(R.id.txtMessage)

                    layoutBackground.backgroundColorResource = R.color.color_info_red

                    val drawable = ContextCompat
                            .getDrawable(
                                    txtMessage.context,
                                    R.drawable.ic_warning
                            )

                    txtMessage.setText(R.string.access_card_error_blacklisted_device)

                    txtMessage.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            drawable,
                            null,
                            null,
                            null
                    )
                }
        )
    }

    /**
     * Stops the availability flow, then re-registers the error observer so that it receives the
     * current messages at once.
     */
    private fun observeAccessErrorState() {

        viewModel.availableCards.removeObserver(availableCardsObserver)

        viewModel.accessErrorState.removeObserver(accessErrorStateObserver)

        viewModel.accessErrorState.observeForever(accessErrorStateObserver)
    }

    /**
     * Every call adds a loading layout with its own Timer that ticks every 150 ms. The placeholder
     * pulses until it leaves the window. If this card is not in a window at the first tick, the
     * timer stops at once.
     */
    private fun showLoadingCard() {

        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                as LayoutInflater)
                .inflate(R.layout.item_access_card_loading, this, false)
                .also { parent ->

                    addView(parent)

                    var index = 1

                    val timer = Timer()

                    timer.schedule(object : TimerTask() {

                        override fun run() {

                            // Only failures while handing the block to the main thread are caught
                            // here. The block itself runs later, outside this try.
                            try {

                                context.runOnUiThread {

                                    // Pulses the placeholder until it leaves the window
                                    if (!parent.isAttachedToWindow) {

                                        timer.cancel()
                                    } else {

                                        // index cycles 2, 3, 1, 2 and so on, so alpha steps
                                        // through 2/3, 1 and 1/3.
                                        index = index % 3 + 1

                                        parent.alpha = index / 3f
                                    }
                                }

                            } catch (e: Exception) {

                                e.printStackTrace()
                            }
                        }

                    }, 0, 150)
                }
    }

    /**
     * Inflating with a root attaches the layout to the container and returns the container itself,
     * so the bindings search the whole card content.
     */
    private fun showCardNameLayout(accessCardContent: LinearLayout) {

        accessCardContent.removeAllViews()

        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                as LayoutInflater)
                .inflate(R.layout.layout_access_card_name, accessCardContent)
                .also { parent ->

                    bindCardText(parent)

                    bindUserData(parent)

                    applyCardTextColor(parent, R.color.color_white)
                }
    }

    /**
     * The message is chosen by state. DifferentUser gets a fixed text with no actions, and
     * DifferentDevice gets a fixed text with a reissue action. Any other state takes the first
     * ERROR message from the list, which is null when the list has none; the layout then keeps its
     * inflated text and gets no actions.
     */
    private fun showErrorMessages(cardState: CardState?, accessErrorStateList: List<Message>) {

        removeAllViews()

        val parent = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                as LayoutInflater)
                .inflate(R.layout.item_access_card_error_message, this, false)

        addView(parent)

        val errorMessage =

                when {
                    cardState == CardState.DifferentUser ->
                        Message(
                                AccessMessageRepository.ActionMessageState.ERROR,
                                R.string.access_card_error_other_user,
                                null
                        )

                    cardState != CardState.DifferentDevice ->
                        accessErrorStateList.firstOrNull {

                            it.state == AccessMessageRepository.ActionMessageState.ERROR
                        }

                    else ->
                        Message(
                                AccessMessageRepository.ActionMessageState.ERROR,
                                R.string.access_card_error_other_device,
                                listOf(
                                        MessageAction(
                                                R.string.access_action_reissueOnDevice,
                                                R.drawable.ic_arrow_right,
                                                Gravity.END
                                        ) {

                                            viewModel.revokeCard()
                                        }
                                )
                        )
                }

        // Binding is deferred until after the layout has been added.
        this.post { bindErrorMessage(parent, errorMessage) }
    }

    /**
     * Binds up to two action buttons and the message text; any missing pieces are skipped.
     */
    private fun bindErrorMessage(parent: View, message: Message?) {

        (parent.findViewById<View>(R.id.btnAction) as? TextView)?.let { actionView ->

            message?.actions?.firstOrNull()?.let { action ->

                bindActionButton(actionView, action)
            }
        }

        (parent.findViewById<View>(R.id.btnSecondAction) as? TextView)?.let { secondActionView ->

            message?.actions?.getOrNull(1)?.let { action ->

                bindActionButton(secondActionView, action)
            }
        }

        // The first action also becomes the whole card's click. This cast requires the error
        // layout's root to be a MaterialCardView, or it throws.
        message?.actions?.firstOrNull()?.let { safeAction ->

            (parent as MaterialCardView).onClick {

                safeAction.action.invoke()
            }
        }

        message?.messageResId?.let { messageResId ->

            (parent.findViewById<View>(R.id.txtMessage) as? TextView)
                    ?.setText(messageResId)
        }
    }

    private fun showNotSupportedDevice() {

        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                as LayoutInflater)
                .inflate(R.layout.item_access_card_not_supported_device, this, false)
                .also { parent ->

                    addView(parent)
                }
    }

    /**
     * The inflate call returns the container, so the whole content is replaced by the swipe
     * layout. Attaching the slider listener waits for the next turn of the main loop.
     */
    private fun showSwipeLayout(accessCardContent: LinearLayout) {

        accessCardContent.removeAllViews()

        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                as LayoutInflater)
                .inflate(R.layout.layout_access_card_swipe, accessCardContent)
                .also { parent ->

                    parent.post { attachOpeningSliderListener() }
                }
    }

    /**
     * The provider is set before anything else because the checks and the later bindings read it.
     * Observers are registered last, after the model has started checking the card and loading
     * availability.
     */
    fun init(cardProvider: CardProvider) {

        viewModel.accessCardProvider = cardProvider

        viewModel.checkCard()

        viewModel.loadAvailableCards()

        observeCardState()
    }

    /**
     * Removes each observer this view registers with observeForever. The loading timer is not
     * stopped here; it cancels itself once its layout is detached.
     */
    fun destroyView() {

        removeObservers()

        viewModel.availableCards.removeObserver(availableCardsObserver)

        viewModel.accessErrorState.removeObserver(accessErrorStateObserver)

        bluetoothStateObserver?.let { viewModel.bluetoothState.removeObserver(it) }
    }
}
