package com.mitanix.feature_reservation.ui.viewmodel

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.mitanix.base.device.extension.getApiDateTimeStringFromDateTime
import com.mitanix.baseapp.ui.viewmodel.BaseSwpFragmentViewModel
import com.mitanix.component_reservation.data.mapper.ReservationJsonMapper
import com.mitanix.component_reservation.domain.entity.ReservationFrame
import com.mitanix.component_reservation.domain.entity.ReservationProduct
import com.mitanix.component_reservation.domain.entity.ReservationStatusType
import com.mitanix.component_reservation.domain.usecase.CreateReservationUseCase
import com.mitanix.component_reservation.domain.usecase.EditReservationUseCase
import com.mitanix.feature_reservation.R
import com.mitanix.feature_reservation.data.CreateReservationProductRepository
import com.mitanix.feature_reservation.data.ReservationFramesRepository
import com.mitanix.feature_reservation.data.ReservationProductRepository
import com.mitanix.feature_reservation.ui.ReservationNavigator
import com.mitanix.feature_reservation.ui.adapter.ReservationFramesAdapter.AdapterReservationFrame
import org.joda.time.DateTime
import org.joda.time.MutableInterval
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

/**
 * A product's detail with its frames on the chosen day. Free frames are picked as one unbroken
 * run: a frame next to the run extends it, an end of the run is dropped, any other frame starts a
 * new run. The run is booked as one reservation (edited, when opened from one), through the
 * additional-info screen when the product asks for more.
 */
class ProductDetailViewModel(arguments: Bundle?) : BaseSwpFragmentViewModel() {

    override val analyticsEventName: String = "ContentEvents"
    override val arguments: Bundle? = arguments

    private val productId: Long = arguments?.getLong("productReservationItemId") ?: 0L
    private val reservationId: Long = arguments?.getLong("reservationId") ?: 0L

    /** Opened from an existing reservation, to move it. */
    val isEditMode: Boolean = reservationId > 0

    private val navigator: ReservationNavigator by inject()
    private val createUseCase: CreateReservationUseCase by inject()
    private val editUseCase: EditReservationUseCase by inject()
    private val bookingRepository: CreateReservationProductRepository by inject()
    private val productRepository: ReservationProductRepository by inject { parametersOf(productId, isEditMode) }
    private val framesRepository: ReservationFramesRepository by inject { parametersOf(productId) }

    val productDetail: MutableLiveData<ReservationProduct> = productRepository.entity
    val fetching: MutableLiveData<Boolean> = framesRepository.fetching

    /** The day shown; the date picker writes it. Today, from now to the end of the day, at first. */
    val selectedDate: MutableLiveData<MutableInterval> =
        MutableLiveData(MutableInterval(DateTime.now(), DateTime.now().withTimeAtStartOfDay().plusDays(1)))

    /** The picked run of frames, in time order; null until the day's frames are loaded. */
    val selectedFrames: MutableLiveData<Set<ReservationFrame>?> = MutableLiveData()

    val adapterReservationFrames: LiveData<List<AdapterReservationFrame>> =
        MediatorLiveData<List<AdapterReservationFrame>>().apply {
            addSource(framesRepository.list) { value = adapterFrames() }
            addSource(selectedFrames) { value = adapterFrames() }
        }

    /** From the first free frame's start to the last free frame's end on the day; null if none is free. */
    val startEndFromSelectedDateFrames: Pair<DateTime, DateTime>?
        get() = framesRepository.list.value?.filter { it.status == ReservationStatusType.FREE }
            ?.takeIf { it.isNotEmpty() }?.let { it.first().from to it.last().to }

    private val dateObserver = Observer<MutableInterval> { interval ->
        selectedFrames.value = null
        framesRepository.date = interval.start
        framesRepository.autoFetch()
    }

    private val framesObserver = Observer<List<ReservationFrame>?> { frames ->
        if (frames != null) selectedFrames.value = emptySet()
    }

    init {
        setBlockingProgressLiveData(createUseCase.inProgress, editUseCase.inProgress)
        framesRepository.list.observeForever(framesObserver)
        selectedDate.observeForever(dateObserver)
        productRepository.autoFetch()
    }

    override fun onCleared() {
        selectedDate.removeObserver(dateObserver)
        framesRepository.list.removeObserver(framesObserver)
        super.onCleared()
    }

    fun onReservationFrameClicked(item: AdapterReservationFrame) {
        val frame = item.reservationFrame
        if (frame.status != ReservationStatusType.FREE) return
        val run = selectedFrames.value.orEmpty().sortedBy { it.from }
        selectedFrames.value = when {
            run.isEmpty() -> setOf(frame)
            frame == run.first() || frame == run.last() -> (run - frame).toSet()
            frame.to.isEqual(run.first().from) || frame.from.isEqual(run.last().to) -> (run + frame).sortedBy { it.from }.toSet()
            else -> setOf(frame)
        }
    }

    /** Books the picked run; with add-on fields or a required answer, the additional-info screen sends it. */
    fun onCreateEditReservationClicked() {
        val run = selectedFrames.value.orEmpty().sortedBy { it.from }
        val dateFrom = run.firstOrNull()?.from?.getApiDateTimeStringFromDateTime() ?: ""
        val dateTo = run.lastOrNull()?.to?.getApiDateTimeStringFromDateTime() ?: ""
        val product = productDetail.value
        val create = CreateReservationUseCase.Input(dateFrom, dateTo, productId).takeUnless { isEditMode }
        val edit = EditReservationUseCase.Input(reservationId, dateFrom, dateTo, productId).takeIf { isEditMode }
        if (run.isNotEmpty() && (!product?.fields.isNullOrEmpty() || product?.isAdditionalInfoRequired == true)) {
            bookingRepository.start(product, create, edit)
            navigator.actionFromProductDetailToAdditionalInfo(productId)
            return
        }
        create?.let { input ->
            createUseCase.launch(input) { result ->
                when (result) {
                    is CreateReservationUseCase.Result.Success -> onBooked(ReservationJsonMapper.toJson(result.reservation))
                    is CreateReservationUseCase.Result.ConnectionFailed -> showSnack(R.string.global_error_connectionError)
                    is CreateReservationUseCase.Result.Error -> result.exception.message?.let { showSnack(it) }
                    is CreateReservationUseCase.Result.FramesNotSelected -> showSnack(R.string.reservation_profile_noreservation)
                }
            }
        }
        edit?.let { input ->
            editUseCase.launch(input) { result ->
                when (result) {
                    is EditReservationUseCase.Result.Success -> onBooked(ReservationJsonMapper.toJson(result.reservation))
                    is EditReservationUseCase.Result.ConnectionFailed -> showSnack(R.string.global_error_connectionError)
                    is EditReservationUseCase.Result.Error -> result.exception.message?.let { showSnack(it) }
                    is EditReservationUseCase.Result.FramesNotSelected -> showSnack(R.string.reservation_profile_noreservation)
                }
            }
        }
    }

    private fun onBooked(reservationJson: String) {
        navigator.actionFromProductDetailToReservationSuccess(reservationJson, isEditMode)
    }

    /** The day's frames; the picked ones carry the run's length in minutes and whether they end it. */
    private fun adapterFrames(): List<AdapterReservationFrame> {
        val run = selectedFrames.value.orEmpty().sortedBy { it.from }
        val minutes = run.takeIf { it.isNotEmpty() }?.let { (it.last().to.millis - it.first().from.millis) / 60000 }
        return framesRepository.list.value.orEmpty().map { frame ->
            if (frame in run) AdapterReservationFrame(frame, minutes, frame == run.first() || frame == run.last())
            else AdapterReservationFrame(frame)
        }
    }
}
