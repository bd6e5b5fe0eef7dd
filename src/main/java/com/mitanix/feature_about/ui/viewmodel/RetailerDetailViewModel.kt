/*
 * Shows one place picked by the placeId argument out of the places repository's shared list, and
 * derives from it the category text, the markdown content and one visibility flag per contact
 * channel. The detail is looked up in the list rather than fetched, so it follows every change to
 * the list. A DetailView analytics event carrying the id is sent on each resume.
 */
package com.mitanix.feature_about.ui.viewmodel

import android.os.Bundle
import android.text.Spanned

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import com.mitanix.baseapp.ui.viewmodel.BaseSwpFragmentViewModel
import com.mitanix.component_about.data.repository.PlacesRepository
import com.mitanix.component_about.domain.entity.Place

import org.koin.core.component.inject

class RetailerDetailViewModel(arguments: Bundle?) : BaseSwpFragmentViewModel() {

    override val arguments: Bundle? = arguments
    override val analyticsEventName: String = "ContentEvents"

    private val servicesLazy: Lazy<Any> = inject()

    private val placesRepositoryLazy: Lazy<PlacesRepository> = inject()
    private fun getPlacesRepository(): PlacesRepository = placesRepositoryLazy.value

    private val placeId: Long = this.arguments?.getLong("placeId") ?: 0

    val fetching: MutableLiveData<Boolean> = getPlacesRepository().fetching

    /**
     * Picks the first place whose id equals placeId, or null when none does; with list ids [3, 7]
     * and placeId 7, the second place is shown.
     */
    val placeDetail: LiveData<Place> =
        Transformations.map(getPlacesRepository().list) { it.find { place -> place.id == placeId } }
    val placeCategories: LiveData<String> =
        Transformations.map(placeDetail) { it?.categories?.joinToString { category -> category.name } ?: "" }
    val placeContent: LiveData<Spanned?> =
        Transformations.map(placeDetail) { it?.content?.let { content -> markdown.toMarkdown(content) } }

    /**
     * Blank values count as missing, so a phone of " " makes callVisible false.
     */
    val callVisible: LiveData<Boolean> = Transformations.map(placeDetail) { !it?.phone.isNullOrBlank() }
    val webVisible: LiveData<Boolean> = Transformations.map(placeDetail) { !it?.url.isNullOrBlank() }
    val emailVisible: LiveData<Boolean> = Transformations.map(placeDetail) { !it?.email.isNullOrBlank() }
    val facebookVisible: LiveData<Boolean> = Transformations.map(placeDetail) { !it?.facebook.isNullOrBlank() }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        sendDetailAnalytics("DetailView")
    }

    fun sendDetailAnalytics(action: String) {
        sendAnalytics(label = placeId.toString(), action = action, context = "places")
    }

}
