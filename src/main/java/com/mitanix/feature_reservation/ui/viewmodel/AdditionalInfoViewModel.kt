/*
 * Collects the add-on field answers, or a free-text answer, for a reservation product and submits
 * them as a create or an edit request. The input objects, field list, product detail and free-text
 * answer all live in the injected CreateReservationProductRepository. This view model therefore
 * reads and writes state that other screens share through that repository. On submit it validates
 * the fields, converts them to JSON models, stores them on the matching input and launches the
 * create or edit use case. Each result either navigates to the success screen with the reservation
 * as JSON or shows a snackbar.
 */
package com.mitanix.feature_reservation.ui.viewmodel

import android.os.Bundle
import android.text.Spanned

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import com.mitanix.base.data.repository.LiveEvent
import com.mitanix.baseapp.ui.viewmodel.BaseSwpFragmentViewModel
import com.mitanix.component_reservation.data.json.request.CreateEditReservationAddOnFieldJson
import com.mitanix.component_reservation.data.mapper.ReservationJsonMapper
import com.mitanix.component_reservation.domain.entity.ReservationAddOnField
import com.mitanix.component_reservation.domain.entity.ReservationAddOnFieldType
import com.mitanix.component_reservation.domain.entity.ReservationProduct
import com.mitanix.component_reservation.domain.usecase.CreateReservationUseCase
import com.mitanix.component_reservation.domain.usecase.EditReservationUseCase
import com.mitanix.feature_reservation.R
import com.mitanix.feature_reservation.data.CreateReservationProductRepository
import com.mitanix.feature_reservation.ui.ReservationNavigator

import org.koin.core.component.inject

class AdditionalInfoViewModel(
  arguments: Bundle?,
) : BaseSwpFragmentViewModel() {

  override val analyticsEventName: String = "ContentEvents"
  override val arguments = arguments
  // Blank text inputs and plain texts are sent as empty strings; a toggle carries its sub-fields only when it is on.
  private fun toJsonFields(fieldList: List<ReservationAddOnField>): List<CreateEditReservationAddOnFieldJson>{
    // Toggles that are on pass their sub-fields back through this same function, so nested toggles
    // are converted at every depth.
    return fieldList.map {
      val fieldId = it.id
      // For example, a TEXT_AREA holding "  " becomes "", and a TEXT field always becomes ""
      // whatever it holds. Every other type keeps its value as is, including null.
      val fieldValue = if ((it.type == ReservationAddOnFieldType.TEXT_FIELD || it.type == ReservationAddOnFieldType.TEXT_AREA) && (it.value == null || it.value?.toString().isNullOrBlank())) ""
                       else if (it.type == ReservationAddOnFieldType.TEXT) ""
                       else it.value
      // toBooleanStrictOrNull accepts only the exact string "true", so a value of "TRUE" or null
      // sends no sub-fields.
      val fieldFields = if (
        it.type == ReservationAddOnFieldType.TOGGLE && it.value?.toString()?.toBooleanStrictOrNull() == true
      ) it.fields?.let(::toJsonFields)
      else null
      CreateEditReservationAddOnFieldJson(
        id = fieldId,
        value = fieldValue,
        fields = fieldFields,
      )
    }
  }

  override val actionButtonEnabled: MutableLiveData<Boolean> = MutableLiveData(true)

  private val productRepository: CreateReservationProductRepository by inject()

  /**
   * The lazy value is read once, on the first use of isEditMode, so a later change to the
   * repository's edit input does not switch the mode.
   */
  private val editMode = lazy { productRepository.editReservationInput.value != null }
  fun getAllAdditionalFields(): List<ReservationAddOnField> {
    // Flattens only one level: the top-level fields plus their direct sub-fields, whatever each
    // toggle's state. Deeper sub-fields are not in the list, so submit does not validate them.
    return buildList {
      fields.value?.let { addAll(it) }
      fields.value?.forEach { field -> field.fields?.let { addAll(it) } }
    }
  }

  /**
   * Clears the error event on every edit, so a failed validation stops being signalled once the
   * user types again.
   */
  fun onAdditionalInfoTextChanged(additionalInfo:CharSequence,start:Int,before:Int,count:Int) {
    productRepository.additionalInfo.postValue(additionalInfo.toString())
    errorEvent.postValue(null)
  }

  private val editReservationInput: LiveData<EditReservationUseCase.Input> = productRepository.editReservationInput
  private val createReservationInput: LiveData<CreateReservationUseCase.Input> = productRepository.createReservationInput

  val productDetail: LiveData<ReservationProduct> = productRepository.productDetail
  val additionalInfo: LiveData<String> = productRepository.additionalInfo
  val fields: LiveData<List<ReservationAddOnField>> = productRepository.fields
  /**
   * Recomputed whenever productDetail changes. It is null when there is no product or the product
   * has no question.
   */
  val additionalInfoQuestion: LiveData<Spanned?> =
    Transformations.map(productDetail, ::questionToMarkdown)
  val errorEvent = LiveEvent<Any>()


  /**
   * With add-on fields present, the fields are validated and sent as JSON. With none, only the
   * free-text answer is sent, and only when the product marks it as required.
   */
  fun onCreateEditReservationClicked() {
    if (!fields.value.isNullOrEmpty()) {
      // A field for which either check returns true counts as invalid and blocks submission.
      if (getAllAdditionalFields().firstOrNull {
          it.checkRequiredValidation() || it.checkNumberFieldMinMaxValidation()
        } == null) {
        // If the matching input LiveData holds no value, nothing is launched and no error is
        // posted.
        if (isEditMode) {
          editReservationInput.value?.let {
            // Sets the fields on the input object held by the repository, so they stay on it after
            // a failed request.
            it.fields = fields.value?.let(::toJsonFields)
            launchEditReservation(it)
          }
        }
        else {
          createReservationInput.value?.let {
            it.fields = fields.value?.let(::toJsonFields)
            launchCreateReservation(it)
          }
        }
      }
      else {
        errorEvent.postValue(Any())
      }
    }
    else {
      // When there are no fields and additional info is not required, the click does nothing.
      if (productDetail.value?.isAdditionalInfoRequired == true) {
        // A missing input also ends in the error event.
        productRepository.additionalInfo.value?.let { info ->
          if (info.isNotBlank()) {
            if (isEditMode) {
              editReservationInput.value?.let {
                it.additionalInfoText = info
                launchEditReservation(it)
              }
            }
            else {
              createReservationInput.value?.let {
                it.additionalInfoText = info
                launchCreateReservation(it)
              }
            }
          }
          else {
            errorEvent.postValue(Any())
          }
        } ?: errorEvent.postValue(Any())
      }
    }
  }

  private fun questionToMarkdown(product: ReservationProduct?): Spanned? =
    product?.additionalInfoQuestion?.let(markdown::toMarkdown)

  private val createUseCase: CreateReservationUseCase by inject()
  private val editUseCase: EditReservationUseCase by inject()
  /**
   * An Error whose exception has no message shows no snackbar at all.
   */
  private fun launchCreateReservation(input: CreateReservationUseCase.Input) {
    createUseCase.launch(input) { result ->
      when (result) {
        is CreateReservationUseCase.Result.Success -> {
          navigator.actionFromAdditionalInfoToReservationSuccess(
            reservationJson = ReservationJsonMapper.toJson(result.reservation),
            isEdit = isEditMode,
          )
        }
        is CreateReservationUseCase.Result.ConnectionFailed -> {
          showSnack(R.string.global_error_connectionError)
        }
        is CreateReservationUseCase.Result.Error -> {
          result.exception.message
            ?.let { showSnack(message = it) }
        }
        is CreateReservationUseCase.Result.FramesNotSelected -> {
          showSnack(R.string.reservation_profile_noreservation)
        }
      }
    }
  }

  /**
   * Handles results the same way as the create path. isEditMode is passed through, so the success
   * screen can tell the two paths apart.
   */
  private fun launchEditReservation(input: EditReservationUseCase.Input) {
    editUseCase.launch(input) { result ->
      when (result) {
        is EditReservationUseCase.Result.Success -> {
          navigator.actionFromAdditionalInfoToReservationSuccess(
            reservationJson = ReservationJsonMapper.toJson(result.reservation),
            isEdit = isEditMode,
          )
        }
        is EditReservationUseCase.Result.ConnectionFailed -> {
          showSnack(R.string.global_error_connectionError)
        }
        is EditReservationUseCase.Result.Error -> {
          result.exception.message
            ?.let { showSnack(message = it) }
        }
        is EditReservationUseCase.Result.FramesNotSelected -> {
          showSnack(R.string.reservation_profile_noreservation)
        }
      }
    }
  }

  private val navigator: ReservationNavigator by inject()

  private val isEditMode: Boolean get() = editMode.value

  init {
    // One blocking indicator covers both use cases, so a running create or edit request blocks the
    // screen.
    setBlockingProgressLiveData(
      createUseCase.inProgress,
      editUseCase.inProgress,
    )
  }
}
