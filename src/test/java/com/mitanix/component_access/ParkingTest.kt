/*
 * Runs the parking use cases and repositories end to end against the stub servers: adding and
 * editing a licence plate, refusing a blocked plate, and reserving a recommended spot. setUp
 * starts the test app, registers the parking API and ParkingRepository in Koin, and signs in a
 * user of a new company. Each test launches a use case with a callback that stores its result,
 * then settles until that result arrives before reading it. The tests also write stub server state
 * such as plates, blocked plates and spots directly.
 */
package com.mitanix.component_access

import com.mitanix.base.domain.BuildingConfig
import com.mitanix.baseapp.BaseAppTestModule
import com.mitanix.baseapp.BaseAppTestModule.settle
import com.mitanix.component_access.data.api.ParkingApi
import com.mitanix.component_access.data.repository.ParkingRepository
import com.mitanix.component_access.data.repository.ParkingReservationRepository
import com.mitanix.component_access.data.repository.ParkingUserReservationListRepository
import com.mitanix.component_access.domain.usecase.AddLicensePlateUseCase
import com.mitanix.component_access.domain.usecase.CreateParkingReservationUseCase
import com.mitanix.component_access.domain.usecase.EditLicensePlateUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.ParkingServer
import stubs.server.UserServer

@RunWith(RobolectricTestRunner::class)
class ParkingTest {

    /**
     * Set in setUp before every test and read by the tests for the user and company uuids.
     */
    private lateinit var user: UserServer.User

    @Before
    fun setUp() {
        BuildingConfig.timezone = "UTC"
        BaseAppTestModule.start(RuntimeEnvironment.getApplication())
        loadKoinModules(module {
            single { BaseAppTestModule.retrofit.create(ParkingApi::class.java) }
            single { ParkingRepository() }
        })
        user = UserServer.addUser("driver@acme.example", "Dan", "Driver", UserServer.addCompany("Acme Parking", emptyMap()))
        signInLoaded(user)
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aLicencePlateAddedIsListedThenEdited() {
        var added: AddLicensePlateUseCase.Result? = null
        AddLicensePlateUseCase().launch(AddLicensePlateUseCase.Input("AB123CD")) { added = it }
        settle { added != null }
        // Only the Success result carries the created plate; its uuid is what the edit below
        // targets.
        val plate = (added as AddLicensePlateUseCase.Result.Success).inviteRequest!!

        var edited: EditLicensePlateUseCase.Result? = null
        // The third argument is true, and the listed plate is later expected to be the default.
        EditLicensePlateUseCase().launch(EditLicensePlateUseCase.Input("XY987ZW", plate.uuid!!, true)) { edited = it }
        settle { edited != null }
        assertTrue(edited is EditLicensePlateUseCase.Result.Success)

        // A new repository reads the list after the edit; single() also asserts that exactly one
        // plate exists, so the edit changed the plate instead of adding a second one.
        val repository = ParkingRepository()
        repository.autoFetch()
        settle { !repository.list.value.isNullOrEmpty() }
        val listed = repository.list.value!!.single()
        assertEquals("XY987ZW", listed.licensePlate)
        assertEquals(true, listed.default)
    }

    @Test
    fun aBlockedLicencePlateIsRefusedWithItsCode() {
        // The stub server refuses plates listed here; the entry is added only for this test.
        ParkingServer.blockedPlates += "STOLEN1"
        var added: AddLicensePlateUseCase.Result? = null
        AddLicensePlateUseCase().launch(AddLicensePlateUseCase.Input("STOLEN1")) { added = it }
        settle { added != null }
        // The refusal has to come back as the Error result carrying the API error code, not as a
        // failed call.
        assertEquals(90010, (added as AddLicensePlateUseCase.Result.Error).apiError.code)
    }

    @Test
    fun aRecommendedSpotIsReservedThenListedAndNoLongerRecommended() {
        val company = user.company!!.uuid
        val spot = ParkingServer.addSpot(company, "P-17")
        // The user is given a default plate straight on the stub server, so the reservation can
        // carry a plate without going through the add use case.
        ParkingServer.plates += ParkingServer.Plate("plate-" + user.uuid, user.uuid, "AB123CD", true)

        // No autoFetch is called: the test relies on the repository loading recommendations once
        // it is constructed.
        val recommendations = ParkingReservationRepository(company)
        settle { !recommendations.list.value.isNullOrEmpty() }
        assertEquals("P-17", recommendations.list.value!!.single().number)

        // The interval selected by default is reused as the reservation window, so the start
        // compared below is known.
        val interval = recommendations.selectedDate.value!!
        var created: CreateParkingReservationUseCase.Result? = null
        CreateParkingReservationUseCase().launch(
            CreateParkingReservationUseCase.Input(user.uuid, spot.uuid, interval.start, interval.end)
        ) { created = it }
        settle { created != null }
        assertTrue(created is CreateParkingReservationUseCase.Result.Success)

        val mine = ParkingUserReservationListRepository()
        mine.autoFetch()
        settle { !mine.list.value.isNullOrEmpty() }
        // single() asserts that the reservation created above is the user's only one.
        val reservation = mine.list.value!!.single()
        assertEquals("P-17", reservation.spotNumber)
        assertEquals("AB123CD", reservation.licensePlate)
        assertEquals(interval.startMillis, reservation.start.millis)

        // Clearing the list first lets the settle below wait for a fresh result instead of
        // matching the earlier one. Setting the same interval again then starts a new load, which
        // now has to exclude the reserved spot.
        recommendations.list.value = null
        recommendations.selectedDate.value = interval
        settle { recommendations.list.value != null }
        assertTrue(recommendations.list.value!!.isEmpty())
    }
}
