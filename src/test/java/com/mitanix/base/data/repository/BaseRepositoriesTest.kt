/*
 * Robolectric tests of three base repository kinds: an entity held in memory, a paged list and a
 * persisted entity. Each uses a small Note subclass whose fetch takes answers from a queue.
 * NoteMapper makes a Note whose id is the length of its JSON string, so every fetched value is
 * easy to check. Results are read from LiveData values, so settle idles the main looper in 10 ms
 * steps until a condition holds or 5 s pass, then idles once more. Koin is stopped after every
 * test, and only the persistent test starts it, to provide the encrypted preferences.
 */
package com.mitanix.base.data.repository

import android.os.Looper
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.mitanix.base.data.BaseMapper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.device.AndroidKeyStoreStandIn

@RunWith(RobolectricTestRunner::class)
class BaseRepositoriesTest {

    data class Note(val id: Int = 0, val text: String = "")

    object NoteMapper : BaseMapper<Note, String> {
        /**
         * For example, "first" becomes Note(5, "first").
         */
        override fun fromJson(json: String) = Note(json.length, json)
        override fun toJson(entity: Note) = entity.text
    }

    /** Stands for the API: each call takes the next answer, null being a failed call. */
    private val answers = ArrayDeque<String?>()

    inner class NoteRepository : BaseFetchMemoryRepository<Note, String>(NoteMapper) {
        // removeFirst throws on an empty queue, so a test must queue one answer for each fetch it
        // expects.
        override fun fetch(): Note? = answers.removeFirst()?.let(::fromJson)
    }

    inner class NotePagesRepository(private val pages: List<List<String>>) :
        BaseLazyFetchMemoryListRepository<Note, String>(NoteMapper) {
        /**
         * Two items per page.
         */
        override val limit: Int? = 2
        var requestedOffsets = mutableListOf<Int>()

        override fun fetch(): List<Note>? = page(0)
        /**
         * fetchMore reads from offset, which the assertions show follows the loaded size: 2, then
         * 4.
         */
        override fun fetchMore(): List<Note>? = page(offset)

        private fun page(from: Int): List<Note>? {
            requestedOffsets.add(from)
            // The page index is the offset divided by the limit, so offset 4 / 2 gives page 2,
            // ["eeeee"]. An offset past the last page gives null.
            val page = pages.getOrNull(from / limit!!) ?: return null
            // Everything is marked fetched when the page served is the last one, index 2 of three
            // pages.
            allFetched(from / limit!! == pages.lastIndex)
            return page.map(::fromJson)
        }
    }

    inner class StoredNoteRepository : BaseFetchPersistentRepository<Note, String>(NoteMapper, Note::class.java) {
        override val preferenceKey = "note"
        override fun fetch(): Note? = answers.removeFirst()?.let(::fromJson)
    }

    @After
    fun tearDown() = stopKoin()

    private fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        } while (!done() && System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun memoryRepositoryKeepsWhatItFetchedAndAFailedFetchKeepsItToo() {
        val repository = NoteRepository()
        // emptyState is observed for the rest of the test and reads true before any fetch.
        assertTrue(repository.emptyState.also { it.observeForever {} }.value == true)

        answers.add("first")
        repository.autoFetch()
        settle { repository.fetching.value == false && repository.entity.value != null }
        // The id is 5, the length of "first".
        assertEquals(Note(5, "first"), repository.entity.value)
        val fetchedAt = repository.fetchTime.value!!

        // Within the refresh interval nothing is fetched again.
        repository.autoRefresh()
        // settle { true } only idles the looper twice, letting queued work run.
        settle { true }
        assertEquals(fetchedAt, repository.fetchTime.value)

        // A null answer stands for a failed fetch.
        answers.add(null)
        repository.autoFetch()
        // The wait ends once the queue is empty, meaning the null answer was taken.
        settle { repository.fetching.value == false && answers.isEmpty() }
        assertEquals(Note(5, "first"), repository.entity.value)
        assertEquals(fetchedAt, repository.fetchTime.value)
        assertEquals(false, repository.emptyState.value)
    }

    @Test
    fun lazyListFetchesPageAfterPageFromTheLoadedSizeUntilAllAreFetched() {
        val repository = NotePagesRepository(listOf(listOf("a", "bb"), listOf("ccc", "dddd"), listOf("eeeee")))
        repository.autoFetch()
        settle { repository.list.value?.size == 2 && repository.fetching.value == false }

        repository.autoFetchMore()
        settle { repository.list.value?.size == 4 && repository.moreFetching.value == false }
        repository.autoFetchMore()
        settle { repository.list.value?.size == 5 && repository.moreFetching.value == false }
        settle { repository.allFetched.value == true }

        repository.autoFetchMore()
        settle { true }
        // After allFetched, the last autoFetchMore requests nothing, so only offsets 0, 2 and 4
        // are recorded.
        assertEquals(listOf(0, 2, 4), repository.requestedOffsets)
        assertEquals(listOf("a", "bb", "ccc", "dddd", "eeeee"), repository.list.value?.map { it.text })

        // Two items deleted one right after the other are both gone.
        repository.list.value!!.let { repository.delete(it[0]); repository.delete(it[1]) }
        settle { repository.list.value?.size == 3 }
        assertEquals(listOf("ccc", "dddd", "eeeee"), repository.list.value?.map { it.text })
    }

    @Test
    fun persistentRepositoryStoresTheEntityForTheNextLaunchAndClearRemovesIt() {
        AndroidKeyStoreStandIn.install()
        val context = RuntimeEnvironment.getApplication()
        // Koin supplies the one EncryptedSharedPreferences instance for the repository to store
        // into.
        startKoin {
            modules(module {
                single {
                    EncryptedSharedPreferences.create(
                        context, "test", MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build(),
                        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                    ) as EncryptedSharedPreferences
                }
            })
        }
        val repository = StoredNoteRepository()
        answers.add("stored")
        repository.autoFetch()
        // The wait lasts until the entity is both in memory and readable back through load().
        settle { repository.entity.value != null && repository.load() != null }

        // A new repository stands for the next launch and starts with the stored Note, id 6 from
        // the length of "stored".
        assertEquals(Note(6, "stored"), StoredNoteRepository().entity.value)

        // clear must empty both the in-memory entity and the stored copy that a new repository
        // would load.
        repository.clear()
        settle { repository.entity.value == null }
        assertNull(StoredNoteRepository().load())
    }
}
