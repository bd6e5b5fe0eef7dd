/*
 * Navigation actions that the tutorial view models call to leave the tutorial.
 */
package com.mitanix.feature_tutorial.ui.navigator

interface TutorialNavigator {
    fun actionFromTutorialToInternetConnectionErrorDialog()
    fun actionFromTutorialToSignIn()
    fun actionFromSwpTutorialToSignIn()
}
