package com.mitanix.feature_reservation.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.mitanix.component_reservation.domain.entity.ReservationAddOnField
import com.mitanix.component_reservation.domain.entity.ReservationProduct
import com.mitanix.component_reservation.domain.usecase.CreateReservationUseCase
import com.mitanix.component_reservation.domain.usecase.EditReservationUseCase

/**
 * The booking being made, handed from the product detail to the additional-info screen: the
 * product, the pending create or edit input (one of them is set) and the answers given there.
 */
class CreateReservationProductRepository {

    val productDetail: MutableLiveData<ReservationProduct> = MutableLiveData()
    val createReservationInput: MutableLiveData<CreateReservationUseCase.Input> = MutableLiveData()
    val editReservationInput: MutableLiveData<EditReservationUseCase.Input> = MutableLiveData()
    val additionalInfo: MutableLiveData<String> = MutableLiveData()

    /** The product's add-on fields; the additional-info screen writes their values in place. */
    val fields: LiveData<List<ReservationAddOnField>> = Transformations.map(productDetail) { it?.fields }

    /** Starts a new booking of [product]: exactly one of [create] and [edit] is given. */
    fun start(product: ReservationProduct?, create: CreateReservationUseCase.Input?, edit: EditReservationUseCase.Input?) {
        productDetail.value = product
        createReservationInput.value = create
        editReservationInput.value = edit
        additionalInfo.value = null
    }
}
