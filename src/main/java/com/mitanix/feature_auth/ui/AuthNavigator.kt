/*
 * Declares one navigation call per screen-to-screen transition of the sign-in and registration
 * flow, each named after its source and target screen. Implementers carry out the navigation.
 */
package com.mitanix.feature_auth.ui

/**
 * Navigation actions requested by the sign-in and sign-up screens.
 */
interface AuthNavigator {
    /**
     * Only the four transitions that lead into building clarification or code verification take
     * the user's e-mail.
     */
    fun actionFromSignInToBuildingClarification(userEmail: String)
    fun actionFromSignInToCodeVerification(userEmail: String)
    fun actionFromSignInToForbiddenEmail()
    fun actionFromSignInToDashboard()
    fun actionFromSignInToTermsAndConditions()
    fun actionFromSignInToPrivacyPolicy()

    fun actionFromBuildingClarificationToCodeVerification(userEmail: String)
    fun actionFromBuildingClarificationToDashboard()

    fun actionFromCodeVerificationToDashboard()
    fun actionFromCodeVerificationToSignUp()
    fun actionFromCodeVerificationToSpecialOfferPermission()

    fun actionFromSignUpToDashboard()
    fun actionFromSignUpToSignUpSuccess()
    fun actionFromSignUpSuccessToDashboard()

    /**
     * The forbidden-email screen offers only the way back to sign-in.
     */
    fun actionFromForbiddenEmailToSignIn()

    fun actionFromPrivacyPolicyToCodeVerification(userEmail: String)
    fun actionFromPrivacyPolicyToDashboard()
    fun actionFromPrivacyPolicyToSignIn()

    fun actionFromTermsAndConditionsToDashboard()
    fun actionFromTermsAndConditionsToSignIn()
}
