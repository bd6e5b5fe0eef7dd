package com.mitanix.component_access

import com.mitanix.baseapp.BaseAppTestModule
import com.mitanix.baseapp.BaseAppTestModule.settle
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import org.koin.core.context.GlobalContext
import stubs.server.UserServer

/** Signs [user] in and waits until the app has loaded them, as the access screens expect. */
fun signInLoaded(user: UserServer.User, session: UserServer.Session = UserServer.issueSession(user)) {
    BaseAppTestModule.signIn(user, session)
    val signedIn = GlobalContext.get().get<SignedInUserRepository>()
    signedIn.autoFetch()
    settle { signedIn.signedUserUuid == user.uuid }
}
