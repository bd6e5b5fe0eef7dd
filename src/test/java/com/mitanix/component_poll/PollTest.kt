/*
 * Tests voting against the stub poll server: listing the dashboard polls, answering through
 * PollItemViewModel, and the error result of SendPollUseCase for a closed poll. setUp registers
 * PollApi and a single SendPollUseCase in Koin and signs in a fresh user before each test.
 */
package com.mitanix.component_poll

import androidx.core.os.bundleOf
import com.mitanix.baseapp.BaseAppTestModule
import com.mitanix.baseapp.BaseAppTestModule.settle
import com.mitanix.component_poll.data.api.PollApi
import com.mitanix.component_poll.data.repository.PollListDashboardRepository
import com.mitanix.component_poll.domain.usecase.SendPollUseCase
import com.mitanix.component_poll.ui.viewmodel.PollItemViewModel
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
import stubs.server.UserServer

@RunWith(RobolectricTestRunner::class)
class PollTest {

    @Before
    fun setUp() {
        BaseAppTestModule.start(RuntimeEnvironment.getApplication())
        loadKoinModules(module {
            single { BaseAppTestModule.retrofit.create(PollApi::class.java) }
            single { SendPollUseCase() }
        })
        val user = UserServer.addUser("poll@acme.example", "Petra", "Novak", null)
        BaseAppTestModule.signIn(user, UserServer.issueSession(user))
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun anAnswerIsSentAndThePollShowsItAnswered() {
        val repository = PollListDashboardRepository()
        repository.autoFetch()
        settle { repository.list.value != null }
        // The expired poll is left out.
        assertEquals(listOf(1L, 2L), repository.list.value?.map { it.id })

        // The view model takes the first listed poll from its arguments bundle and loads that
        // poll's answers itself, hence the settle below.
        val viewModel = PollItemViewModel(bundleOf(PollItemViewModel.ARG_POLL_ITEM to repository.list.value!![0]))
        settle { viewModel.pollAnswers.value != null }
        // Selecting answer 12 marks it as voted locally; the settle waits for that before anything
        // is sent.
        viewModel.selectAnswer(12)
        settle { viewModel.pollAnswers.value?.any { it.isVoted } == true }
        viewModel.sendAnswers()
        // The send has finished once the poll itself reports that it is voted.
        settle { viewModel.pollItem.value?.isVoted == true }

        val answer = viewModel.pollAnswers.value!!.first { it.id == 12L }
        assertTrue(answer.isVoted && answer.showResult)
        assertEquals(1, answer.totalPollsByAnswer)
        // The single vote cast is the only vote counted, so this answer holds 100 percent.
        assertEquals(100, answer.answerPercentage)
        // Fetched again, the server keeps the vote.
        val again = PollListDashboardRepository()
        again.autoFetch()
        settle { again.list.value != null }
        assertEquals(true, again.list.value!![0].isVoted)
    }

    @Test
    fun anAnswerToAClosedPollReachesTheErrorPath() {
        var result: SendPollUseCase.Result? = null
        // Poll 3 is sent answer 31.
        SendPollUseCase().launch(SendPollUseCase.Input(pollId = 3, answers = listOf(31))) { result = it }
        settle { result != null }

        // The server's refusal reaches the Error result as the exception message.
        assertEquals("The poll is closed", (result as SendPollUseCase.Result.Error).exception.message)
    }
}
