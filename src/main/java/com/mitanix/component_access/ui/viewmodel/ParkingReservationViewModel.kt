/*
 * Backs the parking reservation screen: it exposes repository LiveData for the chosen date, chosen
 * spot and available spots, works out one blocking error message from license plates, the company
 * spot count and the spot list, and submits the reservation through a use case. After onCreate
 * registers the observers, a change in any of those three sources recomputes the error. onResume
 * triggers an auto-fetch of plates and company spots. Before creating, it checks that spots exist
 * and that the start is not too far in the past, then navigates on success or shows a snack.
 */
package com.mitanix.component_access.ui.viewmodel

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.mitanix.base.device.extension.getBuildingTimezone
import com.mitanix.base.device.extension.isUserInSameTimezoneAsBuilding
import com.mitanix.base.device.extension.withBuildingZone
import com.mitanix.baseapp.data.repository.AppStateRepository
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.baseapp.ui.viewmodel.BaseSwpFragmentViewModel
import com.mitanix.component_access.R
import com.mitanix.component_access.data.repository.ParkingCompanySpotsRepository
import com.mitanix.component_access.data.repository.ParkingRepository
import com.mitanix.component_access.data.repository.ParkingReservationRepository
import com.mitanix.component_access.domain.entity.LicensePlate
import com.mitanix.component_access.domain.entity.ParkingReservation
import com.mitanix.component_access.domain.entity.ParkingSpot
import com.mitanix.component_access.domain.nav.AccessNavigator
import com.mitanix.component_access.domain.usecase.CreateParkingReservationUseCase
import com.mitanix.component_settings.data.repository.SettingsRepository
import org.joda.time.DateTime
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class ParkingReservationViewModel(
    initialArguments: Bundle?
) : BaseSwpFragmentViewModel() {

    override val arguments: Bundle? = initialArguments

    override val analyticsEventName: String = "ContentParking"

    val accessNavigator: AccessNavigator by inject()

    private val createReservationUseCase: CreateParkingReservationUseCase by inject()

    /**
     * Koin's inject is lazy, so this parameter lambda runs on first access (at selectedDate
     * below). By then signedInUserRepository, declared later, already has its delegate. A missing
     * company uuid is passed on as null.
     */
    private val parkingReservationRepository: ParkingReservationRepository by inject {
        parametersOf(signedInUserRepository.entity.value?.company?.uuid)
    }
    private val appStateRepository: AppStateRepository by inject()
    private val parkingRepository: ParkingRepository by inject()
    private val signedInUserRepository: SignedInUserRepository by inject()
    private val parkingCompanySpotsRepository: ParkingCompanySpotsRepository by inject()
    private val settingsRepository: SettingsRepository by inject()

    /**
     * A missing argument, or one that is not a ParkingReservation, gives null, which makes
     * isEditMode false.
     */
    private val existingReservation =
        arguments?.getSerializable("parkingReservation") as? ParkingReservation

    val isEditMode by lazy {
        existingReservation != null
    }

    val errorMessage = MutableLiveData<ErrorMessageType?>()

    val selectedDate = parkingReservationRepository.selectedDate
    val selectedSpot = parkingReservationRepository.selectedSpot
    val parkingSpotList = parkingReservationRepository.list
    val appState = appStateRepository.entity
    val isUserInSameTimezoneAsBuilding = com.mitanix.base.device.extension.isUserInSameTimezoneAsBuilding
    /**
     * The settings entity must already be loaded on first read, or the !! throws. After that the
     * value is cached.
     */
    val reservationDaysAhead: Int by lazy {
        settingsRepository.entity.value?.reservationDaysAhead!!
    }

    val parkingReservationFetching = parkingReservationRepository.fetching

    /**
     * The blocking progress stays tied to the use case and the three repositories' fetching flags.
     */
    init {
        setBlockingProgressLiveData(
            createReservationUseCase.inProgress,
            parkingReservationRepository.fetching,
            parkingRepository.fetching,
            parkingCompanySpotsRepository.fetching
        )
    }

    /**
     * The checks run in order and the first match wins. For example, plates with no default plus
     * zero company spots yields NO_LICENSE_PLATE. postValue lets this run off the main thread.
     */
    private fun updateErrorMessage() {
        val licensePlateList = parkingRepository.list.value
        errorMessage.postValue(
            when {
                // A null plate list counts as having no default plate. A null company spot count
                // is treated as 0.
                licensePlateList?.any { it.default == true } != true -> ErrorMessageType.NO_LICENSE_PLATE
                (parkingCompanySpotsRepository.entity.value ?: 0) <= 0 -> ErrorMessageType.NO_PARKING_SPOT_FOR_COMPANY
                parkingReservationRepository.list.value.isNullOrEmpty() -> ErrorMessageType.NO_PARKING_SPOT_FOR_DATE
                else -> null
            }
        )
    }

    /**
     * The observers are bound to the owner's lifecycle. Each one only triggers updateErrorMessage.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        parkingRepository.list.observe(owner) { onParkingListChanged(it) }
        parkingReservationRepository.list.observe(owner) { onReservationListChanged(it) }
        parkingCompanySpotsRepository.entity.observe(owner) { onCompanySpotsChanged(it) }
    }

    //// UI HANDLING
    private fun onParkingListChanged(list: List<LicensePlate>?) {
        updateErrorMessage()
    }

    private fun onReservationListChanged(list: List<ParkingSpot>?) {
        updateErrorMessage()
    }

    private fun onCompanySpotsChanged(integer: Int?) {
        updateErrorMessage()
    }

    fun onCreateReservationClicked() {
        if (parkingSpotList.value.isNullOrEmpty()) {
            showSnack(R.string.parking_reservation_error_emptySpot)
            return
        }
        // If no date is selected, the past-date check is skipped. For example, building time 10:00
        // gives a limit of 09:45: a start at 09:40 is rejected and 09:50 is accepted.
        var dateInPast = false
        selectedDate.value?.start?.toDateTime(getBuildingTimezone())?.also {
            val earliestAllowedFrom = DateTime.now().withBuildingZone().minusMinutes(15)
            dateInPast = it.isBefore(earliestAllowedFrom)
        }
        if (dateInPast) {
            showSnack(R.string.parking_reservation_error_dateInPast)
            return
        }

        // Requires a signed-in user uuid, a selected spot and a selected date, since each is
        // force-unwrapped. Start and end are both converted to the building timezone.
        val parameters = CreateParkingReservationUseCase.Input(
            userUuid = signedInUserRepository.signedUserUuid!!,
            spotUuid = selectedSpot.value?.uuid!!,
            dateFrom = selectedDate.value!!.start.toDateTime(getBuildingTimezone()),
            dateTo = selectedDate.value!!.end.toDateTime(getBuildingTimezone())
        )
        // For Error, a snack is shown only when the exception has a non-null message.
        createReservationUseCase.launch(parameters) {
            when (it) {
                is CreateParkingReservationUseCase.Result.Success ->
                    accessNavigator.actionFromParkingReservationToParkingReservationFinished()
                is CreateParkingReservationUseCase.Result.ConnectionFailed ->
                    showSnack(R.string.global_error_connectionError)
                is CreateParkingReservationUseCase.Result.Error ->
                    it.exception.message?.let(::showSnack)
            }

        }

    }

    enum class ErrorMessageType {
        NO_LICENSE_PLATE,
        NO_PARKING_SPOT_FOR_DATE,
        NO_PARKING_SPOT_FOR_COMPANY
    }

    /**
     * Each resume refreshes plates and the company spot count. The reservation spot list is not
     * fetched here.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        parkingRepository.autoFetch()
        parkingCompanySpotsRepository.autoFetch()
    }
}
