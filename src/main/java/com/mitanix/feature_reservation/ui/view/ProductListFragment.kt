/*
 * Shows reservation products in a toolbar list screen built on BaseSwpListToolbarFragment, which
 * receives the view model class and layout through its constructor. Item taps and the login and
 * verification buttons are forwarded to ProductListViewModel. Once the view exists, the fragment
 * observes the view model's app state and sends Firebase Analytics a screen name chosen from the
 * current auth state, so one list screen is reported under three different names.
 */
package com.mitanix.feature_reservation.ui.view

import android.os.Bundle
import android.view.View
import com.mitanix.baseapp.domain.entity.AppState
import com.mitanix.baseapp.domain.entity.AuthState
import com.mitanix.baseapp.ui.view.fragment.BaseSwpListToolbarFragment
import com.mitanix.baseapp.ui.view.view.OfflineScreenModuleType
import com.mitanix.baseapp.ui.view.view.OfflineScreenView
import com.mitanix.component_reservation.domain.entity.ReservationProduct
import com.mitanix.feature_reservation.R
import com.mitanix.feature_reservation.databinding.ProductListFragmentBinding
import com.mitanix.feature_reservation.ui.adapter.ReservationProductListAdapter
import com.mitanix.feature_reservation.ui.viewmodel.ProductListViewModel

class ProductListFragment :
    BaseSwpListToolbarFragment<ProductListFragmentBinding, ProductListViewModel, ReservationProduct>(
        ProductListViewModel::class,
        R.layout.product_list_fragment
    ) {

    override val analyticsScreenName = "Reservation_ItemsList"
    override val toolbarTitleResId: Int = R.string.reservation_label_title
    override var offlineScreenType: OfflineScreenView.ScreenType? = OfflineScreenView.ScreenType.ALL_TYPE_OF_SCREENS
    override var offlineScreenModuleType: OfflineScreenModuleType? = OfflineScreenModuleType.RESERVATION
    override val onLoginClickedCallback: () -> Unit = { viewModel.onClickLogInNow() }
    override val onRequestVerificationClickedCallback: () -> Unit = { viewModel.onClickRequestVerification() }

    /**
     * Built on first access; the click lambda reaches viewModel only when an item is tapped, and
     * passes the product, its views, adapter position and extras on unchanged.
     */
    override val listAdapter: ReservationProductListAdapter by lazy {
        ReservationProductListAdapter().apply {
            onItemTranslateClickListener = { product, translateViews, adapterPosition, extras ->
                viewModel.onItemClick(product, translateViews, adapterPosition, extras)
            }
        }
    }

    private fun trackScreen(state: AppState) {
        // The when is used as an expression without else, so a new AuthState value stops this from
        // compiling until it is mapped here.
        val screen = when (state.authState) {
            AuthState.DEFAULT, AuthState.ANONYMOUS -> "Reservation_NotLoggedIn"
            // Only these two states report the same name as analyticsScreenName.
            AuthState.VERIFIED, AuthState.SIGNED_IN -> "Reservation_ItemsList"
            AuthState.MANUAL_VERIFICATION_WAITING, AuthState.NOT_VERIFIED, AuthState.MANUAL_VERIFICATION_REQUIRED -> "Reservation_NotVerified"
        }
        // A null class override leaves the screen class for Firebase to fill in.
        firebaseAnalytics.setCurrentScreen(requireActivity(), screen, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupObservers()
    }

    private fun setupObservers() {
        // Bound to viewLifecycleOwner, so a recreated view registers a fresh observer and the old
        // one goes away with its view; every emission is tracked, even a repeat of the same state.
        viewModel.appState.observe(viewLifecycleOwner) {
            trackScreen(it)
        }
    }
}
