/*
 * Builds the Koin graph that the forum tests run against and signs a fresh user in. A test must
 * call start before it creates any forum fragment or view model, because start boots the base test
 * module, loads the forum definitions and clears the shared navigation log. Afterwards the test
 * reads navigations to see which screen transitions the code under test asked for.
 */
package com.mitanix.feature_forum

import android.os.Bundle
import androidx.navigation.fragment.FragmentNavigator
import com.mitanix.base.domain.BuildingConfig
import com.mitanix.base.ui.nav.BaseNavigator
import com.mitanix.baseapp.BaseAppTestModule
import com.mitanix.component_forum.data.api.ForumAllApi
import com.mitanix.component_forum.data.api.ForumCommentApi
import com.mitanix.component_forum.data.api.MarketApi
import com.mitanix.component_forum.data.api.NewsApi
import com.mitanix.component_forum.data.api.PostApi
import com.mitanix.component_forum.data.api.SpecialOfferApi
import com.mitanix.component_forum.data.repository.ForumListRepository
import com.mitanix.component_forum.domain.entity.ForumItemType
import com.mitanix.component_forum.domain.entity.ForumListType
import com.mitanix.feature_forum.data.repository.ForumCommentRepository
import com.mitanix.feature_forum.data.repository.ForumDetailRepository
import com.mitanix.feature_forum.domain.usecase.CreateForumCommentUseCase
import com.mitanix.feature_forum.domain.usecase.CreateForumItemUseCase
import com.mitanix.feature_forum.domain.usecase.DeleteForumItemUseCase
import com.mitanix.feature_forum.domain.usecase.EditForumItemUseCase
import com.mitanix.feature_forum.domain.usecase.EndMarketUseCase
import com.mitanix.feature_forum.domain.usecase.ReadCommentUseCase
import com.mitanix.feature_forum.domain.usecase.RedeemSpecialOfferUseCase
import com.mitanix.feature_forum.ui.ForumNavigator
import com.mitanix.feature_forum.ui.viewmodel.CreateEditForumItemViewModel
import com.mitanix.feature_forum.ui.viewmodel.ForumDetailViewModel
import com.mitanix.feature_forum.ui.viewmodel.ForumListViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import stubs.server.UserServer

/**
 * What the app's DI (swp/di) gives the forum, from the same classes: the APIs against stubs/server,
 * one list repository per list type, the detail and comment repositories, the use cases, the view
 * models, and a navigator that records where the screens went.
 */
object ForumTestModule {

    /**
     * The list lives in an object, so it is shared by every test in the process; start clears it,
     * so each test only sees the navigations made after its own start call.
     */
    val navigations = mutableListOf<String>()

    fun start(): UserServer.User {
        // The time zone is set before BaseAppTestModule.start so that it is already in place when
        // start runs.
        BuildingConfig.timezone = "UTC"
        BaseAppTestModule.start(RuntimeEnvironment.getApplication())
        navigations.clear()
        loadKoinModules(module {
            single { BaseNavigator() }
            single<ForumNavigator> { RecordingNavigator }
            single { BaseAppTestModule.retrofit.create(ForumAllApi::class.java) }
            single { BaseAppTestModule.retrofit.create(PostApi::class.java) }
            single { BaseAppTestModule.retrofit.create(MarketApi::class.java) }
            single { BaseAppTestModule.retrofit.create(NewsApi::class.java) }
            single { BaseAppTestModule.retrofit.create(SpecialOfferApi::class.java) }
            single { BaseAppTestModule.retrofit.create(ForumCommentApi::class.java) }
            // Registers one singleton per list type, qualified by the enum constant's name, so
            // each type keeps its own list and a lookup must use named(type.name).
            ForumListType.values().forEach { type -> single(named(type.name)) { ForumListRepository(type) } }
            // Koin passes parameters by position. The detail repository takes the type first and
            // the id second, while the comment repository below takes the id first, so each
            // parametersOf call must follow its own factory's order.
            factory { (type: ForumItemType, id: Long) -> ForumDetailRepository(type, id) }
            factory { (id: Long, type: ForumItemType) -> ForumCommentRepository(id, type) }
            factory { CreateForumItemUseCase() }
            factory { EditForumItemUseCase() }
            factory { DeleteForumItemUseCase() }
            factory { EndMarketUseCase() }
            factory { RedeemSpecialOfferUseCase() }
            factory { CreateForumCommentUseCase() }
            factory { ReadCommentUseCase() }
            viewModel { (arguments: Bundle?) -> ForumListViewModel(arguments) }
            viewModel { (arguments: Bundle?) -> ForumDetailViewModel(arguments) }
            viewModel { (arguments: Bundle?) -> CreateEditForumItemViewModel(arguments) }
        })
        // System.nanoTime in the address gives each call a new e-mail, so repeated starts in one
        // process never add a user whose address is already taken.
        val user = UserServer.addUser("forum${System.nanoTime()}@acme.example", "Fiona", "Forum", null)
        // Signs the new user in with a session issued by the stub server. The user is returned so
        // that a test can match server records against it.
        BaseAppTestModule.signIn(user, UserServer.issueSession(user))
        return user
    }

    /**
     * Each navigation only appends a short string. Item type and id are kept, while listName,
     * position, extras and profileJson are dropped. Both routes back to the list record "list", so
     * those two can't be told apart.
     */
    private object RecordingNavigator : ForumNavigator {
        override fun actionFromForumListToForumDetail(forumItemType: ForumItemType, forumItemId: Long, listName: String?, position: Int, extras: FragmentNavigator.Extras?) {
            navigations += "detail $forumItemType $forumItemId"
        }
        override fun actionFromForumListToCreateForumItem() { navigations += "create" }
        override fun actionFromForumListToSignIn() { navigations += "signIn" }
        override fun actionFromForumListToSignUp() { navigations += "signUp" }
        override fun actionFromCreateForumItemToForumList() { navigations += "list" }
        override fun actionFromForumDetailToForumList() { navigations += "list" }
        override fun actionFromForumDetailToEditForumItem(forumItemType: ForumItemType, forumItemId: Long) {
            navigations += "edit $forumItemType $forumItemId"
        }
        override fun actionFromForumDetailToProfile(profileJson: String) { navigations += "profile" }
    }
}
