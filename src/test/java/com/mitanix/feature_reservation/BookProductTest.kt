/*
 * Tests the reservation feature in two ways. First, the product detail screen must show a product
 * from the stub server. Second, booking two adjacent time frames on a product that asks a question
 * must go through the detail and additional-info view models and end as one reservation on the
 * server. setUp registers the APIs, repositories, use cases and a navigator that records
 * transitions in navigatedTo, then signs a new user in.
 */
package com.mitanix.feature_reservation

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.fragment.FragmentNavigator
import com.mitanix.base.domain.BuildingConfig
import com.mitanix.baseapp.BaseAppTestModule
import com.mitanix.baseapp.BaseAppTestModule.settle
import com.mitanix.baseapp.ui.ScreenTestActivity
import com.mitanix.baseapp.ui.ScreenTestApp
import com.mitanix.base.ui.nav.BaseNavigator
import android.widget.TextView
import com.mitanix.feature_reservation.ui.view.ProductDetailFragment
import org.koin.androidx.viewmodel.dsl.viewModel
import com.mitanix.component_reservation.data.api.ReservationApi
import com.mitanix.component_reservation.data.repository.MyReservationListRepository
import com.mitanix.component_reservation.data.repository.ReservationProductListDashboardRepository
import com.mitanix.component_reservation.data.repository.ReservationProductListRepository
import com.mitanix.component_reservation.domain.usecase.CreateReservationUseCase
import com.mitanix.component_reservation.domain.usecase.EditReservationUseCase
import com.mitanix.feature_reservation.data.CreateReservationProductRepository
import com.mitanix.feature_reservation.data.ReservationFramesRepository
import com.mitanix.feature_reservation.data.ReservationProductRepository
import com.mitanix.feature_reservation.ui.ReservationNavigator
import com.mitanix.feature_reservation.ui.viewmodel.AdditionalInfoViewModel
import com.mitanix.feature_reservation.ui.viewmodel.ProductDetailViewModel
import org.joda.time.DateTime
import org.joda.time.MutableInterval
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.ReservationServer
import stubs.server.UserServer
import java.time.ZoneOffset

@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenTestApp::class)
class BookProductTest {

    /**
     * This is a field, so each test method starts with an empty list, and the recording navigator
     * is given this same list.
     */
    private val navigatedTo = mutableListOf<String>()
    private lateinit var user: UserServer.User

    @Before
    fun setUp() {
        BuildingConfig.timezone = "UTC"
        BaseAppTestModule.start(RuntimeEnvironment.getApplication())
        loadKoinModules(module {
            single { BaseNavigator() }
            single<ReservationNavigator> { RecordingNavigator(navigatedTo) }
            single { BaseAppTestModule.retrofit.create(ReservationApi::class.java) }
            single { ReservationProductListRepository() }
            single { ReservationProductListDashboardRepository() }
            single { MyReservationListRepository() }
            single { CreateReservationProductRepository() }
            single { CreateReservationUseCase() }
            single { EditReservationUseCase() }
            // The parameters are positional: the product id comes first, then whether the
            // reservation is the user's own.
            factory { (id: Long, isMyReservation: Boolean) -> ReservationProductRepository(id, isMyReservation) }
            factory { (id: Long) -> ReservationFramesRepository(id) }
            viewModel { (arguments: Bundle?) -> ProductDetailViewModel(arguments) }
        })
        user = UserServer.addUser("room.booker@acme.example", "Eva", "Lind", null)
        BaseAppTestModule.signIn(user, UserServer.issueSession(user))
    }

    @After
    fun tearDown() {
        BaseAppTestModule.closeActivities()
        stopKoin()
    }

    @Test
    fun theProductDetailScreenShowsTheServersProduct() {
        val product = ReservationServer.addProduct("Focus room")
        val activity = BaseAppTestModule.launch(ScreenTestActivity::class.java).get()
        val fragment = ProductDetailFragment().apply { arguments = bundleOf("productReservationItemId" to product.id) }
        // This is a lambda so the view is looked up after the fragment is open, and it also serves
        // as open's wait condition.
        val title = { fragment.requireView().findViewById<TextView>(R.id.txtTitle).text.toString() }

        activity.open(fragment) { title().isNotEmpty() }

        assertEquals("Focus room", title())
    }

    @Test
    fun twoAdjacentFramesBookedWithTheAnswerTheProductAsksForReachTheServersReservations() {
        // Because the product asks a question, the booking goes to the additional-info step
        // instead of straight to success.
        val product = ReservationServer.addProduct("Board room", additionalInfoQuestion = "How many people come?")
        val detail = ProductDetailViewModel(bundleOf("productReservationItemId" to product.id))
        // Observing adapterReservationFrames keeps it active, so it has a value to destructure
        // below.
        detail.adapterReservationFrames.observeForever(Observer { })
        val tomorrow = DateTime.now().withTimeAtStartOfDay().plusDays(1)
        // The selected date spans the whole of tomorrow, from its start of day to the start of the
        // next day.
        detail.selectedDate.value = MutableInterval(tomorrow, tomorrow.plusDays(1))
        settle { detail.selectedFrames.value != null && detail.productDetail.value != null }
        // Destructuring takes the first two frames, and a list with fewer than two frames throws
        // here.
        val (first, second) = detail.adapterReservationFrames.value!!

        // Both frames are clicked, and the reservation must then run from the first frame's start
        // to the second frame's end.
        detail.onReservationFrameClicked(first)
        detail.onReservationFrameClicked(second)
        detail.onCreateEditReservationClicked()
        // So far the navigator has recorded a single step, to additional info for this product's
        // id, and no success.
        assertEquals(listOf("additionalInfo ${product.id}"), navigatedTo)
        val additionalInfo = AdditionalInfoViewModel(null)
        // Five characters are inserted at position 0, which is the length of the answer.
        additionalInfo.onAdditionalInfoTextChanged("Eight", 0, 0, 5)
        settle { true }
        additionalInfo.onCreateEditReservationClicked()
        // The second recorded entry is the success step, so waiting on the count covers it.
        settle { navigatedTo.size == 2 }

        val booked = ReservationServer.reservations.single { it.userUuid == user.uuid }
        // The start is compared as an instant in epoch milliseconds, so whatever offset the server
        // stores does not matter.
        assertEquals(first.reservationFrame.from.millis, booked.from.toInstant().toEpochMilli())
        // The end is compared with the second frame's end, so a single reservation has to cover
        // both frames.
        assertEquals(second.reservationFrame.to.millis, booked.to.withOffsetSameInstant(ZoneOffset.UTC).toInstant().toEpochMilli())
        assertEquals("Eight", booked.additionalInfo)
        assertEquals("success", navigatedTo.last())
    }

    /**
     * Records only the steps the tests check: the additional-info step with its product id, and
     * both success routes as "success". Every other transition does nothing.
     */
    private class RecordingNavigator(val navigatedTo: MutableList<String>) : ReservationNavigator {
        override fun actionFromProductListToProductDetail(productId: Long, listName: String?, position: Int, extras: FragmentNavigator.Extras?) {}
        override fun actionFromProductListToSignIn() {}
        override fun actionFromProductListToSignUp() {}
        override fun actionFromProductDetailToReservationSuccess(reservationJson: String, editMode: Boolean) { navigatedTo += "success" }
        override fun actionFromProductDetailToAdditionalInfo(productReservationId: Long) { navigatedTo += "additionalInfo $productReservationId" }
        override fun actionFromAdditionalInfoToReservationSuccess(reservationJson: String, isEdit: Boolean) { navigatedTo += "success" }
        override fun actionFromEditReservationToProductDetail(productReservationItemId: Long, reservationId: Long, reservationFramesJson: Array<String>?) {}
        override fun actionFromEditReservationToMyReservations() {}
        override fun actionFromReservationSuccessToProductList() {}
        override fun actionFromReservationSuccessToMyReservations() {}
    }
}
