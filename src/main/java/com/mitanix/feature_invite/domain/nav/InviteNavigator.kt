/*
 * Navigation moves for the invite flow; only the add-guest move takes optional FragmentNavigator
 * extras.
 */
package com.mitanix.feature_invite.domain.nav

import androidx.navigation.fragment.FragmentNavigator

interface InviteNavigator {

    fun actionFromInviteToSignIn()

    fun actionFromInviteToSignUp()

    fun actionFromInviteToAddGuest(extras: FragmentNavigator.Extras?)

    fun actionFromInviteToInviteFinished()

    fun actionFromInviteFinishedToMyInvitations()
}
