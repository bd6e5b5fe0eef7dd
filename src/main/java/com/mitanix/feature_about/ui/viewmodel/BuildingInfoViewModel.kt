/*
 * Splits the single entity held by the injected building-detail repository into LiveData streams
 * for the building, its description rendered from markdown to Spanned, the architect, the facts
 * and the gallery, plus two visibility flags. Each stream is a Transformations.map over the entity
 * or over another of these streams, so a new entity value reaches all of them while they are
 * observed.
 */
package com.mitanix.feature_about.ui.viewmodel

import android.text.Spanned

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations

import com.mitanix.baseapp.domain.entity.Image
import com.mitanix.baseapp.ui.viewmodel.BaseSwpFragmentViewModel
import com.mitanix.component_about.data.repository.BuildingInfoDetailRepository
import com.mitanix.component_about.domain.entity.AboutArchitect
import com.mitanix.component_about.domain.entity.AboutBuilding
import com.mitanix.component_about.domain.entity.AboutFact

import org.koin.core.component.inject

class BuildingInfoViewModel : BaseSwpFragmentViewModel() {

    override val analyticsEventName: String? = null

    private val detailRepositoryLazy: Lazy<BuildingInfoDetailRepository> = inject()
    /**
     * Although wrapped in Lazy, the repository is resolved while the object is built, because the
     * property initializers below call this.
     */
    private fun getDetailRepository(): BuildingInfoDetailRepository = detailRepositoryLazy.value

    val aboutBuilding: LiveData<AboutBuilding?> =
        Transformations.map(getDetailRepository().entity) { it.building }

    val aboutBuildingDescription: LiveData<Spanned?> =
        Transformations.map(getDetailRepository().entity) {
            it.building?.description?.let { description -> markdown.toMarkdown(description) }
        }

    val aboutArchitect: LiveData<AboutArchitect?> =
        Transformations.map(getDetailRepository().entity) { it.architect }

    val buildingInNumbersItems: LiveData<List<AboutFact>?> =
        Transformations.map(getDetailRepository().entity) { it.facts }

    /**
     * False when there is no architect or the name is empty; a name of a single space still gives
     * true.
     */
    val architectVisible: LiveData<Boolean> =
        Transformations.map(aboutArchitect) { it != null && it.name.isNotEmpty() }

    val buildingInNumbersVisible: LiveData<Boolean> =
        Transformations.map(buildingInNumbersItems) { !it.isNullOrEmpty() }

    val images: LiveData<List<Image>?> = Transformations.map(aboutBuilding) { it?.gallery }

}
