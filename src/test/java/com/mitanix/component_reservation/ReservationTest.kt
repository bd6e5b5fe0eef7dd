/*
 * Runs the reservation use cases and the my-reservations repository against the stub reservation
 * server under Robolectric, as a freshly signed-in user. Setup sets the building timezone, starts
 * the base test module, registers the Retrofit ReservationApi and one MyReservationListRepository
 * in Koin, then signs the user in, and teardown stops Koin so every test builds a fresh graph.
 * Each use case hands its result to a callback, so a test keeps it in a local var and waits with
 * settle until it is set before asserting on it.
 */
package com.mitanix.component_reservation

import com.mitanix.base.device.extension.getApiDateTimeStringFromDateTime
import com.mitanix.base.domain.BuildingConfig
import com.mitanix.baseapp.BaseAppTestModule
import com.mitanix.baseapp.BaseAppTestModule.settle
import com.mitanix.component_reservation.data.api.ReservationApi
import com.mitanix.component_reservation.data.mapper.ReservationFrameMapper
import com.mitanix.component_reservation.data.repository.MyReservationListRepository
import com.mitanix.component_reservation.domain.entity.ReservationStatusType
import com.mitanix.component_reservation.domain.usecase.CreateReservationUseCase
import com.mitanix.component_reservation.domain.usecase.DeleteReservationUseCase
import com.mitanix.component_reservation.domain.usecase.EditReservationUseCase
import java.time.LocalDate
import java.time.ZoneOffset
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.ReservationServer
import stubs.server.UserServer

@RunWith(RobolectricTestRunner::class)
class ReservationTest {

    @Before
    fun setUp() {
        // Tomorrow's date below is also taken in UTC, so the app's conversions and the test's date
        // fall on the same calendar day.
        BuildingConfig.timezone = "UTC"
        BaseAppTestModule.start(RuntimeEnvironment.getApplication())
        loadKoinModules(module {
            single { BaseAppTestModule.retrofit.create(ReservationApi::class.java) }
            single { MyReservationListRepository() }
        })
        // The user is added to the stub server and given a session there before signIn, so the use
        // cases' requests run as this user.
        val user = UserServer.addUser("booker@acme.example", "Bo", "Oker", null)
        BaseAppTestModule.signIn(user, UserServer.issueSession(user))
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aFreeFrameIsBookedMovedListedAndCancelled() {
        val product = ReservationServer.addProduct("Meeting room")
        // LocalDate.toString gives a yyyy-MM-dd string, one day ahead so the frames asked for lie
        // in the future.
        val tomorrow = LocalDate.now(ZoneOffset.UTC).plusDays(1).toString()
        // Calls the API directly rather than through a repository and maps each JSON frame to the
        // domain entity; the non-null assertions fail the test if the body or its frame list is
        // missing.
        val frames = GlobalContext.get().get<ReservationApi>().getReservationFramesForDate(product.id, tomorrow, 50)
            .execute().body()!!.reservations_frames!!.map(ReservationFrameMapper::fromJson)
        // On an empty list this check passes on its own, but the destructuring that follows throws
        // unless at least two frames came back.
        assertTrue(frames.all { it.status == ReservationStatusType.FREE })
        val (first, second) = frames

        var created: CreateReservationUseCase.Result? = null
        CreateReservationUseCase().launch(CreateReservationUseCase.Input(
            first.from.getApiDateTimeStringFromDateTime(), first.to.getApiDateTimeStringFromDateTime(), product.id
        )) { created = it }
        settle { created != null }
        // Any result other than Success fails the test with that result's string form as the
        // message, so the server's error shows in the report.
        val reservationId = (created as? CreateReservationUseCase.Result.Success ?: throw AssertionError("$created")).reservation.id

        var edited: EditReservationUseCase.Result? = null
        // Keeps the reservation id but moves it onto the second frame, which the list check below
        // expects to see.
        EditReservationUseCase().launch(EditReservationUseCase.Input(
            reservationId, second.from.getApiDateTimeStringFromDateTime(), second.to.getApiDateTimeStringFromDateTime(), product.id
        )) { edited = it }
        settle { edited != null }
        assertTrue(edited is EditReservationUseCase.Result.Success)

        val mine = GlobalContext.get().get<MyReservationListRepository>()
        mine.autoFetch()
        // Waits until the list is filled; single() then also asserts that exactly one reservation
        // is listed, so the edit moved the booking and did not add a second one.
        settle { !mine.list.value.isNullOrEmpty() }
        // Compared as epoch millis, so the two times are checked as instants regardless of their
        // time zones.
        assertEquals(second.from.millis, mine.list.value!!.single().from.millis)
        assertEquals("Meeting room", mine.list.value!!.single().reservationsProduct?.name)

        var deleted: DeleteReservationUseCase.Result? = null
        DeleteReservationUseCase().launch(DeleteReservationUseCase.Input(reservationId)) { deleted = it }
        settle { deleted != null }
        assertTrue(deleted is DeleteReservationUseCase.Result.Success)
        // Checks the stub server's own store as well, so a Success reported without the deletion
        // would still fail.
        assertTrue(ReservationServer.reservations.none { it.id == reservationId })
    }

    @Test
    fun bookingAnUnknownProductReachesTheErrorWithTheServersMessage() {
        var result: CreateReservationUseCase.Result? = null
        // The cast fails with a ClassCastException if the result is not an Error, and the message
        // must be the server's text unchanged.
        CreateReservationUseCase().launch(CreateReservationUseCase.Input(
            "2030-01-01T08:00:00Z", "2030-01-01T09:00:00Z", 999_999
        )) { result = it }
        settle { result != null }
        assertEquals("No such product", (result as CreateReservationUseCase.Result.Error).exception.message)
    }
}
