/*
 * Checks three forum actions through their use cases against ForumServer. Ending a market item
 * succeeds for the seller's own item and fails for another user's, with the server flag changing
 * only in the first case. A special offer redeemed twice succeeds once and errors the second time.
 * Each use case reports through a callback, and the tests wait on that result before asserting.
 */
package com.mitanix.feature_forum

import com.mitanix.baseapp.BaseAppTestModule.settle
import com.mitanix.component_forum.data.api.MarketApi
import com.mitanix.component_forum.data.json.entity.MarketJson
import com.mitanix.component_forum.data.json.request.EditForumMarketRequestJson
import com.mitanix.feature_forum.domain.usecase.EndMarketUseCase
import com.mitanix.feature_forum.domain.usecase.RedeemSpecialOfferUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stubs.server.ForumServer
import stubs.server.UserServer

@RunWith(RobolectricTestRunner::class)
class ForumItemActionsTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theSellerEndsTheirMarketItem() {
        ForumTestModule.start()
        // Created through the API as the signed-in user. The id sent is 0, and the real id is read
        // from the response.
        val id = GlobalContext.get().get<MarketApi>()
            .create(EditForumMarketRequestJson(MarketJson(0, name = "Desk lamp", content = "Works fine"))).execute().body()!!.forum_market.id

        var result: EndMarketUseCase.Result? = null
        EndMarketUseCase().launch(EndMarketUseCase.Input(id)) { result = it }
        settle { result != null }

        // The cast fails the test unless the result is Success, whose item must be marked ended.
        assertEquals(true, (result as EndMarketUseCase.Result.Success).forumItem.isEnded)
        assertTrue(ForumServer.items.single { it.id == id }.isEnded)
    }

    @Test
    fun anotherUsersMarketItemCannotBeEnded() {
        ForumTestModule.start()
        val seller = UserServer.addUser("chairs@acme.example", "Carl", "Chair", null)
        // Added straight to the server under another user, so the signed-in user does not own it.
        val id = ForumServer.addItem("market", seller, "Chair", "Red").id

        var result: EndMarketUseCase.Result? = null
        EndMarketUseCase().launch(EndMarketUseCase.Input(id)) { result = it }
        settle { result != null }

        assertTrue(result is EndMarketUseCase.Result.Error)
        assertEquals(false, ForumServer.items.single { it.id == id }.isEnded)
    }

    @Test
    fun anOfferIsRedeemedOnce() {
        val user = ForumTestModule.start()
        val offer = ForumServer.addOffer("Lunch -20 %", "At the canteen.", "Canteen", "LUNCH20")

        val results = mutableListOf<RedeemSpecialOfferUseCase.Result>()
        // The second redeem starts only after the first result arrives, which fixes the order of
        // the results.
        RedeemSpecialOfferUseCase().launch(RedeemSpecialOfferUseCase.Input(offer.id)) { results.add(it) }
        settle { results.size == 1 }
        RedeemSpecialOfferUseCase().launch(RedeemSpecialOfferUseCase.Input(offer.id)) { results.add(it) }
        settle { results.size == 2 }

        assertTrue(results[0] is RedeemSpecialOfferUseCase.Result.Success)
        assertEquals("The offer is already redeemed", (results[1] as RedeemSpecialOfferUseCase.Result.Error).exception.message)
        // The server records only this user, even after the two attempts.
        assertEquals(setOf(user.uuid), offer.redeemedBy)
    }
}
