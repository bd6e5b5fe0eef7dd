/*
 * Checks that the signed-in user repository fetches a user added to the stub server, exposes that
 * user through its entity and stores it. A new repository instance must then start with the same
 * entity. The test first starts the test Koin module, adds a company and a user to UserServer and
 * signs in with a session issued for that user. Koin is stopped after the test.
 */
package com.mitanix.baseapp.data.repository

import com.mitanix.baseapp.BaseAppTestModule
import com.mitanix.baseapp.BaseAppTestModule.settle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.UserServer

@RunWith(RobolectricTestRunner::class)
class SignedInUserRepositoryTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theSignedInUserIsFetchedFromTheServerAndKeptForTheNextLaunch() {
        BaseAppTestModule.start(RuntimeEnvironment.getApplication())
        val company = UserServer.addCompany("Acme", mapOf("North tower" to listOf("Floor 1")))
        val user = UserServer.addUser("jane@acme.example", "Jane", "Doe", company)
        BaseAppTestModule.signIn(user, UserServer.issueSession(user))

        val repository = GlobalContext.get().get<SignedInUserRepository>()
        repository.autoFetch()
        // Waits on both the live entity and load(). The assertions below then run only after the
        // fetched user can also be read through load().
        settle { repository.entity.value != null && repository.load() != null }

        assertEquals(user.uuid, repository.signedUserUuid)
        assertEquals("Jane Doe", repository.entity.value?.formattedUserTitle)
        assertEquals("Acme", repository.entity.value?.company?.name)
        // A new instance, as on the next launch, loads the user stored by the first one.
        assertEquals(repository.entity.value, SignedInUserRepository().entity.value)
    }
}
