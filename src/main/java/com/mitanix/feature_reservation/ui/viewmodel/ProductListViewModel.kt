/*
 * Backs the reservation product list screen. It gives its base list view model the injected
 * ReservationProductListRepository and the analytics names for refresh and load-more actions. It
 * handles login, verification and card taps by sending one analytics event and then navigating
 * through ReservationNavigator.
 */
package com.mitanix.feature_reservation.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.FragmentNavigator

import com.mitanix.baseapp.data.repository.AppStateRepository
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.baseapp.domain.entity.AppState
import com.mitanix.baseapp.ui.viewmodel.BaseSwpListFragmentViewModel
import com.mitanix.component_reservation.data.repository.ReservationProductListRepository
import com.mitanix.component_reservation.domain.entity.ReservationProduct
import com.mitanix.feature_reservation.ui.ReservationNavigator

import org.koin.core.component.inject

class ProductListViewModel : BaseSwpListFragmentViewModel<ReservationProductListRepository>() {

    override val analyticsContext = "reservation"
    override val analyticsEventName = "ContentEvents"
    override val actionNameRefreshSwiped = "RefreshSwiped"
    override val actionNameLoadMore = "MoreLoad"

    private val navigator by inject<ReservationNavigator>()

    override val listRepository by inject<ReservationProductListRepository>()
    private val appStateRepository by inject<AppStateRepository>()
    private val signedInUserRepository by inject<SignedInUserRepository>()

    /**
     * Refers directly to the repository's LiveData, so observers of appState see every update that
     * the repository posts.
     */
    val appState: MutableLiveData<AppState> = appStateRepository.entity

    /**
     * Evaluated once, when the view model is constructed, from the signed-in user's current value.
     * It does not change if the user or permissions change later. A null user or null permissions
     * gives false.
     */
    val userReservationsPermission = signedInUserRepository.entity.value?.permissions?.reservationsAccess ?: false

    fun onClickLogInNow() {
        sendAnalytics(action = "LoginTap")
        navigator.actionFromProductListToSignIn()
    }

    fun onClickRequestVerification() {
        sendAnalytics(action = "VerifyTap")
        navigator.actionFromProductListToSignUp()
    }

    fun onItemClick(reservationProduct: ReservationProduct, listName: String?, position: Int, extras: FragmentNavigator.Extras?) {
        // The product id becomes the analytics label, for example id 42 gives label "42", before
        // navigation takes place.
        sendAnalytics(action = "CardTap", label = reservationProduct.id.toString())
        navigator.actionFromProductListToProductDetail(reservationProduct.id, listName, position, extras)
    }
}
