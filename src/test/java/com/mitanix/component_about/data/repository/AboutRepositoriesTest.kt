/*
 * Checks the about component's repositories against the stub AboutServer. It covers the building
 * page with its facts, the contacts and documents lists, paged guides with one guide's details,
 * and places filtered by category. setUp starts the test Koin module, then adds an AboutApi built
 * from the test Retrofit and a single GuidesRepository. The other repositories are created
 * directly in each test, and Koin is stopped after each one.
 */
package com.mitanix.component_about.data.repository

import com.mitanix.baseapp.BaseAppTestModule
import com.mitanix.baseapp.BaseAppTestModule.settle
import com.mitanix.component_about.data.api.AboutApi
import com.mitanix.component_about.domain.entity.AboutFactIconType
import com.mitanix.component_about.domain.entity.Place
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.AboutServer

@RunWith(RobolectricTestRunner::class)
class AboutRepositoriesTest {

    @Before
    fun setUp() {
        BaseAppTestModule.start(RuntimeEnvironment.getApplication())
        // loadKoinModules adds to the context that start has just set up, so it must come after
        // start.
        loadKoinModules(module {
            single { BaseAppTestModule.retrofit.create(AboutApi::class.java) }
            single { GuidesRepository() }
        })
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theBuildingsAboutPageIsFetchedWithItsFacts() {
        val repository = AboutRepository()
        repository.autoFetch()
        settle { repository.entity.value != null }

        val about = repository.entity.value!!
        assertEquals("Riverside Tower", about.building?.name)
        assertEquals("Eva Marek", about.architect?.name)
        // Each fact is compared as its full text paired with its icon type, in the server's order.
        assertEquals(listOf("112 m" to AboutFactIconType.ARROW_UP, "28" to AboutFactIconType.STAIRS, "34 companies" to AboutFactIconType.TENANT_FIGURE),
            about.facts.map { it.fullText to it.iconType })
    }

    @Test
    fun theBuildingsContactsAndDocumentsAreListed() {
        val contacts = ContactsRepository().apply { autoFetch() }
        val documents = DocumentsRepository().apply { autoFetch() }
        settle { contacts.list.value != null && documents.list.value != null }

        // The lists are compared with the server's own data, so the check holds for whatever
        // contacts and documents AboutServer holds.
        assertEquals(AboutServer.contacts.map { it["phone"] }, contacts.list.value?.map { it.phone })
        assertEquals(AboutServer.documents.map { it["name"] }, documents.list.value?.map { it.name })
    }

    @Test
    fun guidesArePagedAndAGuideOpensWithItsFullText() {
        // Twenty guides are added to whatever AboutServer already has. The first page must hold
        // exactly 20, so fetching more is needed to reach the rest.
        repeat(20) { AboutServer.addGuide("Tenant tip ${it + 1}", "Tips", "Tip number ${it + 1} for the building's tenants.") }
        val guides = GlobalContext.get().get<GuidesRepository>()
        guides.autoFetch()
        settle { guides.list.value != null }
        assertEquals(20, guides.list.value?.size)

        guides.autoFetchMore()
        // allFetched turning true means no page is left, and the list must then equal every server
        // guide in order.
        settle { guides.allFetched.value == true }
        assertEquals(AboutServer.guides.map { it.name }, guides.list.value?.map { it.name })

        // The first server guide that has attachments is used. Its detail must bring the same full
        // text and the attachments' file names in order.
        val bikeGuide = AboutServer.guides.first { it.attachments.isNotEmpty() }
        val detail = GuideDetailRepository(bikeGuide.id).apply { autoFetch() }
        settle { detail.entity.value?.text == bikeGuide.text }
        assertEquals(bikeGuide.attachments, detail.entity.value?.attachments?.map { it.fileName })
    }

    @Test
    fun placesAreFetchedAndFilteredByTheChosenCategory() {
        val repository = PlacesRepository()
        val selected = mutableListOf<Set<Place>?>()
        // Every emission is collected so that the value after the category change can be read as
        // the last one. observeForever also keeps the LiveData active without a lifecycle owner.
        repository.selectedPlaces.observeForever { selected += it }
        repository.autoFetch()
        settle { repository.list.value != null && repository.categoryList.value != null }

        val services = repository.categoryList.value!!.first { it.name == "Services" }
        // Only the Services category id is selected, and the last selection must then be exactly
        // these two places.
        repository.selectedCategoryIdList.value = setOf(services.id)

        assertEquals(setOf("Post office", "Clean & Press"), selected.last()?.map { it.name }?.toSet())
    }
}
