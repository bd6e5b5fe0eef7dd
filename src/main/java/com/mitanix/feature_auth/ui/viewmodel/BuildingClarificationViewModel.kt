/*
 * Runs a cascading picker of company, then building, then floor, and saves the choice before
 * recording privacy policy consent. Transformations.map turns the selected company into its
 * locations as the building list, and the selected building into its locations as the floor list.
 * Saving first runs the clarify use case. Only when that succeeds does it run the privacy policy
 * use case with the email and the chosen company and floor ids, then go to code verification.
 * Skipping continues anonymously to the dashboard.
 */
package com.mitanix.feature_auth.ui.viewmodel

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.mitanix.base.ui.viewmodel.BaseFragmentViewModel
import com.mitanix.baseapp.domain.entity.CompanyDetail
import com.mitanix.baseapp.domain.entity.Location
import com.mitanix.feature_auth.R
import com.mitanix.feature_auth.data.repository.BuildingClarificationPossibilitiesRepository
import com.mitanix.feature_auth.domain.usecase.ClarifyBuildingUseCase
import com.mitanix.feature_auth.domain.usecase.ContinueAnonymouslyUseCase
import com.mitanix.feature_auth.domain.usecase.DecidePrivacyPolicyUseCase
import com.mitanix.feature_auth.ui.AuthNavigator
import org.koin.core.component.inject

class BuildingClarificationViewModel(private val launchArguments: Bundle?) : BaseFragmentViewModel() {

    override val arguments get() = launchArguments

    /**
     * This value is read from the launch arguments on first use, and a missing email throws at
     * that point. That first use happens only inside the save callback.
     */
    private val userEmail: String by lazy {
        arguments?.getString("userEmail") ?: throw Exception()
    }

    private val navigator: AuthNavigator by inject()
    private val possibilitiesRepository: BuildingClarificationPossibilitiesRepository by inject()

    private val clarifyBuildingUseCase: ClarifyBuildingUseCase by inject()
    private val continueAnonymouslyUseCase: ContinueAnonymouslyUseCase by inject()
    private val decidePrivacyPolicyUseCase: DecidePrivacyPolicyUseCase by inject()

    // Selected company, building and floor
    private val selectedCompanyData = MutableLiveData<CompanyDetail>()
    private val selectedBuildingData = MutableLiveData<Location>()
    private val selectedFloorData = MutableLiveData<Location>()

    val companies = possibilitiesRepository.getList()
    /**
     * When a new company is chosen, only the list changes. selectedBuilding and selectedFloor keep
     * their old values until they are picked again.
     */
    val buildings = Transformations.map(selectedCompanyData, ::locationsOfCompany)
    val floors = Transformations.map(selectedBuildingData, ::locationsOfBuilding)

    /**
     * These getters return the same mutable LiveData objects, not read-only copies.
     */
    val selectedCompany get() = selectedCompanyData
    val selectedBuilding get() = selectedBuildingData
    val selectedFloor get() = selectedFloorData

    init {
        // Only the privacy policy use case drives the blocking progress indicator. The other two
        // use cases are not bound to it.
        setBlockingProgressLiveData(decidePrivacyPolicyUseCase.inProgress)
    }

    fun onClickNotNow() {
        // Any result other than Success is ignored.
        continueAnonymouslyUseCase.launch(null) { result ->
            when (result) {
                is ContinueAnonymouslyUseCase.Result.Success -> navigator.actionFromBuildingClarificationToDashboard()
            }
        }
    }

    fun onClickSaveBuildingClarification() {
        // The current selections are passed even if null. The use case checks them, and each
        // Invalid result maps to its own snackbar below.
        clarifyBuildingUseCase.launch(ClarifyBuildingUseCase.Input(selectedCompanyData.value, selectedBuildingData.value, selectedFloorData.value)) { result ->
            if (result is ClarifyBuildingUseCase.Result.Success) {

                // Consent is sent as true with the email and the ids of the selected company and
                // floor. The building is not sent.
                decidePrivacyPolicyUseCase.launch(DecidePrivacyPolicyUseCase.Input(true, userEmail, selectedCompany.value!!.id, selectedFloor.value!!.id)) { decideResult ->
                    when (decideResult) {
                        is DecidePrivacyPolicyUseCase.Result.ErrorMessage -> showSnack(decideResult.errorMessage)
                        is DecidePrivacyPolicyUseCase.Result.Success -> navigator.actionFromBuildingClarificationToCodeVerification(userEmail)
                    }

                }
            } else if (result is ClarifyBuildingUseCase.Result.InvalidCompany) {
                showSnack(R.string.registration_pickbuilding_error_company)
            } else if (result is ClarifyBuildingUseCase.Result.InvalidBuilding) {
                showSnack(R.string.registration_pickbuilding_error_building)
            } else if (result is ClarifyBuildingUseCase.Result.InvalidFloor) {
                showSnack(R.string.registration_pickbuilding_error_floor)
            }
        }
    }

    fun selectCompany(position: Int) {
        // If the list has not loaded yet, the selection becomes null.
        selectedCompanyData.value = companies.value?.get(position)
    }

    fun selectBuilding(position: Int) {
        // The building list has a value only after a company is selected and the list is observed.
        // Until then this selection becomes null.
        selectedBuildingData.value = buildings.value?.get(position)
    }

    fun selectFloor(position: Int) {
        selectedFloorData.value = floors.value?.get(position)
    }

    /**
     * Returns locations of a company - buildings
     */
    private fun locationsOfCompany(company: CompanyDetail?) = company?.locations

    /**
     * Returns locations of a building - floors
     */
    private fun locationsOfBuilding(building: Location?) = building?.locations
}
