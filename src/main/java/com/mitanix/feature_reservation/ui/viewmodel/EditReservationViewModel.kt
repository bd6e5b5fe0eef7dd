/*
 * Shows an existing reservation's product and lets the user delete the reservation or go on to
 * edit it. The ids and frame JSON come from the fragment arguments. The product repository is
 * built from the item id and a flag. Its entity supplies the screen's product data, and its
 * fetching state joins the delete use case in the blocking progress indicator. Each action, and
 * each resume, also hides the bottom sheet.
 */
package com.mitanix.feature_reservation.ui.viewmodel

import android.os.Bundle
import android.text.Spanned

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import com.mitanix.baseapp.ui.viewmodel.BaseSwpFragmentViewModel
import com.mitanix.component_reservation.data.mapper.ReservationFrameJsonMapper
import com.mitanix.component_reservation.data.mapper.ReservationFrameMapper
import com.mitanix.component_reservation.domain.entity.ReservationFrame
import com.mitanix.component_reservation.domain.entity.ReservationProduct
import com.mitanix.component_reservation.domain.usecase.DeleteReservationUseCase
import com.mitanix.feature_reservation.R
import com.mitanix.feature_reservation.data.ReservationProductRepository
import com.mitanix.feature_reservation.ui.ReservationNavigator

import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class EditReservationViewModel(
  arguments: Bundle?,
) : BaseSwpFragmentViewModel() {
  override val analyticsEventName: String? = null
  override val arguments = arguments
  /**
   * A missing bundle gives 0L, and getLong itself also returns 0 for a missing key.
   */
  private val productReservationItemId =
    arguments?.getLong("productReservationItemId") ?: 0L
  private val reservationId =
    arguments?.getLong("reservationId") ?: 0L
  /**
   * Each string is parsed to a JSON model, then mapped to a domain frame and ordered by its from
   * value. The result is null when the array is absent.
   */
  val editReservationFrames: List<ReservationFrame>? =
    arguments?.getStringArray("reservationFramesJson")?.map {
      ReservationFrameJsonMapper.fromJson(it)
    }?.map(ReservationFrameMapper::fromJson)?.sortedBy { it.from }

  private val navigator by inject<ReservationNavigator>()
  private val deleteUseCase by inject<DeleteReservationUseCase>()
  /**
   * Koin receives the parameters by position: the item id first, then true.
   */
  private val productRepository by inject<ReservationProductRepository> { parametersOf(productReservationItemId, true) }

  val productDetail: MutableLiveData<ReservationProduct> = productRepository.entity
  val productDetailAnnotation: LiveData<Spanned?> =
    Transformations.map(productRepository.entity, ::annotationToMarkdown)

  init {
    setBlockingProgressLiveData(deleteUseCase.inProgress, productRepository.fetching)
  }

  fun onDeleteReservationClicked() {
    // The callback only navigates on success and shows a snackbar on the failures. An Error
    // without a message shows nothing.
    deleteUseCase.launch(DeleteReservationUseCase.Input(reservationId)) { result ->
      when (result) {
        is DeleteReservationUseCase.Result.Success -> {
          navigator.actionFromEditReservationToMyReservations()
        }
        is DeleteReservationUseCase.Result.ConnectionFailed -> {
          showSnack(R.string.global_error_connectionError)
        }
        is DeleteReservationUseCase.Result.Error -> {
          result.exception.message
            ?.let { showSnack(message = it) }
        }
      }
    }
    // Runs right after the launch, not in the callback, so the sheet closes while the delete is
    // still in flight.
    onHideBottomSheet()
  }

  fun onEditReservationClicked() {
    navigator.actionFromEditReservationToProductDetail(
      productReservationItemId = productReservationItemId,
      reservationId = reservationId,
      reservationFramesJson = arguments?.getStringArray("reservationFramesJson"),
    )
    onHideBottomSheet()
  }

  override fun onResume(owner: LifecycleOwner) {
    super.onResume(owner)
    // Refreshes on every resume, so returning from the edit flow reloads the product.
    productRepository.autoRefresh()
    onHideBottomSheet()
  }

  private fun annotationToMarkdown(product: ReservationProduct?): Spanned? =
    product?.annotation?.let(markdown::toMarkdown)
}
