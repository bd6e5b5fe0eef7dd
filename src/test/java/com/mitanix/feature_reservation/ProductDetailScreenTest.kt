package com.mitanix.feature_reservation

import android.os.Bundle
import android.widget.TextView
import androidx.core.os.bundleOf
import com.mitanix.base.domain.BuildingConfig
import com.mitanix.base.ui.nav.BaseNavigator
import com.mitanix.baseapp.BaseAppTestModule
import com.mitanix.baseapp.ui.ScreenTestActivity
import com.mitanix.baseapp.ui.ScreenTestApp
import com.mitanix.component_reservation.data.api.ReservationApi
import com.mitanix.component_reservation.data.repository.MyReservationListRepository
import com.mitanix.component_reservation.data.repository.ReservationProductListDashboardRepository
import com.mitanix.component_reservation.data.repository.ReservationProductListRepository
import com.mitanix.component_reservation.domain.usecase.CreateReservationUseCase
import com.mitanix.component_reservation.domain.usecase.EditReservationUseCase
import com.mitanix.feature_reservation.data.CreateReservationProductRepository
import com.mitanix.feature_reservation.data.ReservationFramesRepository
import com.mitanix.feature_reservation.data.ReservationProductRepository
import com.mitanix.feature_reservation.ui.view.ProductDetailFragment
import com.mitanix.feature_reservation.ui.viewmodel.ProductDetailViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.ReservationServer
import stubs.server.UserServer

@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenTestApp::class)
class ProductDetailScreenTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theProductDetailScreenShowsTheServersProduct() {
        BuildingConfig.timezone = "UTC"
        BaseAppTestModule.start(RuntimeEnvironment.getApplication())
        loadKoinModules(module {
            single { BaseNavigator() }
            single { BaseAppTestModule.retrofit.create(ReservationApi::class.java) }
            single { ReservationProductListRepository() }
            single { ReservationProductListDashboardRepository() }
            single { MyReservationListRepository() }
            single { CreateReservationProductRepository() }
            single { CreateReservationUseCase() }
            single { EditReservationUseCase() }
            factory { (id: Long, isMyReservation: Boolean) -> ReservationProductRepository(id, isMyReservation) }
            factory { (id: Long) -> ReservationFramesRepository(id) }
            viewModel { (arguments: Bundle?) -> ProductDetailViewModel(arguments) }
        })
        val user = UserServer.addUser("room.viewer@acme.example", "Ida", "Berg", null)
        BaseAppTestModule.signIn(user, UserServer.issueSession(user))
        val product = ReservationServer.addProduct("Focus room")
        val activity = Robolectric.buildActivity(ScreenTestActivity::class.java).setup().get()
        val fragment = ProductDetailFragment().apply { arguments = bundleOf("productReservationItemId" to product.id) }

        activity.open(fragment) { fragment.requireView().findViewById<TextView>(R.id.txtTitle).text.isNotEmpty() }

        assertEquals("Focus room", fragment.requireView().findViewById<TextView>(R.id.txtTitle).text.toString())
    }
}
