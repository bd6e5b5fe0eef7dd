/*
 * Launches the elevator call use case as a signed-in user and checks, in the stub elevator
 * server's record of calls, which floors the request carried. The use case result only says
 * whether the call succeeded; the floors are read from the server side.
 */
package com.mitanix.component_elevators

import com.mitanix.baseapp.BaseAppTestModule
import com.mitanix.baseapp.BaseAppTestModule.settle
import com.mitanix.component_elevators.data.api.ElevatorApi
import com.mitanix.component_elevators.domain.entity.ElevatorFloor
import com.mitanix.component_elevators.domain.usecase.CallElevatorUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.ElevatorServer
import stubs.server.UserServer

@RunWith(RobolectricTestRunner::class)
class CallElevatorTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aCallFromTheLobbyToAFloorReachesTheElevatorControl() {
        BaseAppTestModule.start(RuntimeEnvironment.getApplication())
        loadKoinModules(module { single { BaseAppTestModule.retrofit.create(ElevatorApi::class.java) } })
        // The rider belongs to no company, so the call does not depend on one.
        val user = UserServer.addUser("rider@acme.example", "Ria", "Rider", null)
        BaseAppTestModule.signIn(user, UserServer.issueSession(user))

        var result: CallElevatorUseCase.Result? = null
        // The first ElevatorFloor is the source and the second the destination, as the assertion
        // on sourceFloor and destinationFloor shows; only their numbers, 3 and 5, are checked.
        CallElevatorUseCase().launch(CallElevatorUseCase.Input(
            ElevatorFloor(3, "Lobby", arrayOf(4, 5)), ElevatorFloor(5, "2. floor", arrayOf(3, 4))
        )) { result = it }
        settle { result != null }

        assertTrue(result is CallElevatorUseCase.Result.Success)
        // single() also asserts that exactly one call was recorded for this user.
        val call = ElevatorServer.calls.single { it.userUuid == user.uuid }
        assertEquals(3L to 5L, call.sourceFloor to call.destinationFloor)
    }
}
