/*
 * The state screen is a centred vertical column of icon, message and button built in code. It is
 * added over the content and stays hidden until needed. initView and updateOfflineState store
 * their inputs and call showState, which picks the first matching state in a fixed order: offline,
 * then wrong screen type or no module, signed out, not verified, waiting, no permission. With
 * ALL_TYPE_OF_SCREENS, initView also observes the app state and the user through a ViewModel from
 * Koin and re-evaluates on every change. destroyView drops the stored callbacks.
 */
package com.mitanix.baseapp.ui.view.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.button.MaterialButton
import com.mitanix.base.ui.extension.setGone
import com.mitanix.base.ui.extension.setVisible
import com.mitanix.base.ui.extension.setVisibleOrGone
import com.mitanix.baseapp.R
import com.mitanix.baseapp.domain.entity.AppState
import com.mitanix.baseapp.domain.entity.AuthState
import com.mitanix.baseapp.domain.entity.User
import com.mitanix.baseapp.ui.viewmodel.OfflineScreenViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The root of a screen that covers its content with a state screen when the content can't be
 * shown: offline (with a retry), and with [ScreenType.ALL_TYPE_OF_SCREENS] also signed out, not
 * verified, waiting for verification or without the module's permission. Texts and icons come from
 * the screen's OfflineScreenModuleType.
 */
class OfflineScreenView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), KoinComponent {

    enum class ScreenType {
        ONLY_OFFLINE_SCREEN,
        ALL_TYPE_OF_SCREENS
    }

    private var screenType: ScreenType? = null
    private var moduleType: OfflineScreenModuleType? = null
    private var onLoginClicked: (() -> Unit)? = null
    private var onRequestVerificationClicked: (() -> Unit)? = null
    private var onRetryClicked: (() -> Unit)? = null
    private var isOffline = false
    private var appState: AppState? = null
    private var user: User? = null

    private val icon = ImageView(context)
    private val message = TextView(context).apply { gravity = Gravity.CENTER }
    private val action = MaterialButton(context)
    private val stateLayout = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
        // Being clickable keeps touches on the state screen from reaching the content below.
        isClickable = true
        setBackgroundColor(ContextCompat.getColor(context, R.color.color_background))
        addView(icon)
        addView(message)
        addView(action)
        setGone()
    }

    fun initView(
        lifecycleOwner: LifecycleOwner,
        showBottomPadding: Boolean,
        screenType: ScreenType?,
        moduleType: OfflineScreenModuleType?,
        onLoginClicked: (() -> Unit)?,
        onRequestVerificationClicked: (() -> Unit)?
    ) {
        this.screenType = screenType
        this.moduleType = moduleType
        this.onLoginClicked = onLoginClicked
        this.onRequestVerificationClicked = onRequestVerificationClicked
        // Either setup call may come first; the parent check adds the state screen only once.
        if (stateLayout.parent == null) addView(stateLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        // showBottomPadding lifts the column by dimen_40; otherwise the padding is reset to 0.
        val bottomPadding = if (showBottomPadding) resources.getDimensionPixelSize(R.dimen.dimen_40) else 0
        stateLayout.setPadding(0, 0, 0, bottomPadding)
        if (screenType == ScreenType.ALL_TYPE_OF_SCREENS) {
            val viewModel = get<OfflineScreenViewModel>()
            // The observers follow lifecycleOwner, so they stop delivering once it is destroyed.
            viewModel.appState.observe(lifecycleOwner) { appState = it; showState() }
            viewModel.user.observe(lifecycleOwner) { user = it; showState() }
        }
        // Evaluating right away keeps the screen correct before the first emissions arrive.
        showState()
    }

    fun updateOfflineState(isOffline: Boolean, onRetryClicked: (() -> Unit)?) {
        this.isOffline = isOffline
        this.onRetryClicked = onRetryClicked
        if (stateLayout.parent == null) addView(stateLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        showState()
    }

    fun destroyView() {
        onLoginClicked = null
        onRequestVerificationClicked = null
        onRetryClicked = null
    }

    private fun showState() {
        val module = moduleType
        // Until appState arrives, the state counts as DEFAULT, which is treated as signed out.
        val authState = appState?.authState ?: AuthState.DEFAULT
        when {
            // Offline takes precedence over every other state on any screen type. Without a
            // module, the generic connection error and retry texts are used.
            isOffline -> show(
                null,
                module?.offlineStateMessageStringId ?: R.string.global_error_connectionError,
                module?.offlineStateActionStringId ?: R.string.global_action_retry,
                onRetryClicked
            )
            // Only-offline screens and screens without a module stop here, so module is non-null
            // in the branches below.
            screenType != ScreenType.ALL_TYPE_OF_SCREENS || module == null -> stateLayout.setGone()
            !authState.isSignedIn() -> show(
                module.needLoginIconDrawableId, module.needLoginMessageStringId, module.needLoginActionStringId, onLoginClicked
            )
            // Both unverified states offer the same request-verification action.
            authState == AuthState.NOT_VERIFIED || authState == AuthState.MANUAL_VERIFICATION_REQUIRED -> show(
                module.needVerifyIconDrawableId, module.needVerifyMessageStringId, module.needVerifyActionStringId, onRequestVerificationClicked
            )
            // Waiting shows no button, since a null action text hides it.
            authState == AuthState.MANUAL_VERIFICATION_WAITING -> show(
                module.verifyWaitingIconDrawableId, module.verifyWaitingMessageStringId, null, null
            )
            // Reached only in SIGNED_IN or VERIFIED, so the permission check applies only to users
            // who are not blocked by any earlier state.
            !hasPermission(module) -> show(module.noPermissionIconStringId, module.noPermissionMessageStringId, null, null)
            else -> stateLayout.setGone()
        }
    }

    /** A module without a text for the state shows its content. */
    private fun show(iconResId: Int?, messageResId: Int?, actionResId: Int?, onAction: (() -> Unit)?) {
        if (messageResId == null) {
            stateLayout.setGone()
            return
        }
        iconResId?.let(icon::setImageResource)
        // Hiding the icon keeps the previous state's image from showing.
        icon.setVisibleOrGone(iconResId != null)
        message.setText(messageResId)
        actionResId?.let(action::setText)
        // Without an action text the button is hidden, so any stale text stays invisible.
        action.setVisibleOrGone(actionResId != null)
        // A click does nothing when no action was given.
        action.setOnClickListener { onAction?.invoke() }
        stateLayout.setVisible()
    }

    private fun hasPermission(module: OfflineScreenModuleType): Boolean {
        // Until a user is loaded, every module counts as lacking permission, including those that
        // need none.
        val permissions = user?.permissions ?: return false
        return when (module) {
            OfflineScreenModuleType.FORUM -> permissions.forumAccess
            OfflineScreenModuleType.INVITATIONS -> permissions.inviteVisitorsAccess
            OfflineScreenModuleType.REPORT -> permissions.appReportsFillEnable
            // Once a user is loaded, modules not listed here need no permission.
            OfflineScreenModuleType.RESERVATION -> permissions.reservationsAccess
            else -> true
        }
    }
}
