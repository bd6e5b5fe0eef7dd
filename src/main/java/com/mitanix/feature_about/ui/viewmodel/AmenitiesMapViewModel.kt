/*
 * Feeds the places map. A mediator rebuilds the marker list from the selected places plus a
 * synthetic building place whenever the about entity or the place selection changes. The selected
 * marker and place pair drives derived texts and visibility flags for the detail panel and its
 * contact buttons. The about data is fetched on create, and opening the filter clears the
 * selection first.
 */
package com.mitanix.feature_about.ui.viewmodel

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.google.android.gms.maps.model.Marker
import com.mitanix.base.device.BaseApp
import com.mitanix.base.domain.BuildingConfig
import com.mitanix.baseapp.domain.entity.Gps
import com.mitanix.baseapp.ui.viewmodel.BaseSwpFragmentViewModel
import com.mitanix.component_about.data.repository.AboutRepository
import com.mitanix.component_about.data.repository.PlacesRepository
import com.mitanix.component_about.domain.entity.Address
import com.mitanix.component_about.domain.entity.Place
import com.mitanix.component_about.domain.entity.PlaceCategory
import com.mitanix.component_about.domain.entity.PlaceIconType
import com.mitanix.feature_about.R
import com.mitanix.feature_about.domain.nav.AboutNavigator
import org.koin.core.component.inject

class AmenitiesMapViewModel(override val arguments: Bundle?) : BaseSwpFragmentViewModel() {

    override val analyticsEventName: String = "ContentEvents"

    private val navigator: AboutNavigator by inject()

    private val placesRepository: PlacesRepository by inject()
    private val aboutRepository: AboutRepository by inject()

    /**
     * Bundle.getLong returns 0 when the key is absent, so 0 means no place was passed in.
     */
    val initSelectedPlaceId: Long = arguments?.getLong("placeId") ?: 0

    /**
     * Holds the places shown as markers. The list is filled only through updatePlaceItems.
     */
    val placeItemsMediator: MediatorLiveData<List<Place>> = MediatorLiveData()
    /**
     * Null means no marker is selected. Every derived value below then reports null or false.
     */
    val selectedPlace: MutableLiveData<Pair<Marker, Place>?> = MutableLiveData()
    val selectedPlaceItem: Place?
        get() = selectedPlace.value?.second
    val contactButtonsVisible: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Shows only the first category when a place has several.
     */
    val selectedPlaceCategoryName: LiveData<String?> = Transformations.map(selectedPlace) {
        return@map it?.second?.categories?.firstOrNull()?.name
    }
    val selectedPlaceName: LiveData<String?> = Transformations.map(selectedPlace) {
        return@map it?.second?.name
    }

    /**
     * Builds "street house/flat". For example, street "Main", house "12" and flat "3" give "Main
     * 12/3". A missing house number leaves a trailing space, and a missing flat adds no slash.
     */
    val selectedPlaceAddress: LiveData<String?> = Transformations.map(selectedPlace) {
        return@map it?.second?.address?.let {
            var address = "${it.streetName} ${it.houseNumber ?: ""}"

            it.flatNumber?.let { orientNumber ->
                address += "/${orientNumber}"
            }

            address
        }
    }

    /**
     * Each flag is true only when its field is non-null and non-empty.
     */
    val webVisible: LiveData<Boolean> = Transformations.map(selectedPlace) {
        it?.second?.url.isNullOrEmpty().not()
    }
    val callVisible: LiveData<Boolean> = Transformations.map(selectedPlace) {
        it?.second?.phone.isNullOrEmpty().not()
    }
    val mailVisible: LiveData<Boolean> = Transformations.map(selectedPlace) {
        it?.second?.email.isNullOrEmpty().not()
    }
    val facebookVisible: LiveData<Boolean> = Transformations.map(selectedPlace) {
        it?.second?.facebook.isNullOrEmpty().not()
    }

    /**
     * A change from either source rebuilds the whole list, so the building is updated when the
     * about data arrives.
     */
    init {
        placeItemsMediator.addSource(aboutRepository.entity) {
            updatePlaceItems()
        }
        placeItemsMediator.addSource(placesRepository.selectedPlaces) {
            updatePlaceItems()
        }
    }

    // The building itself is shown on the map as an extra place
    private fun buildingPlace(): Place {
        // Uses id -1 with a building category, also id -1, and the building icon. Its defaults
        // come from BuildingConfig.
        val place = Place(
            id = -1,
            name = BuildingConfig.buildingName,
            null,
            null,
            null,
            null,
            null,
            null,
            gps = Gps(
                lat = BuildingConfig.buildingGpsLat,
                lng = BuildingConfig.buildingGpsLng
            ),
            categories = listOf(
                PlaceCategory(
                    id = -1,
                    name = BaseApp.instance.getString(R.string.places_label_building),
                    null,
                    iconType = PlaceIconType.OTHER
                )
            ),
            icon = PlaceIconType.MY_BUILDING
        )

        // Each about field replaces its default only when present. When the about data is not
        // loaded yet, the config defaults stay.
        aboutRepository.entity.value?.building?.let {
            it.name?.let { name ->
                place.name = name
            }
            it.description?.let { description ->
                place.content = description
            }
            it.address?.let { address ->
                place.address = Address(address)
            }
        }

        return place
    }

    /**
     * Copies the selected places so the repository list is not changed. The building is added
     * last, so with no selection the map shows only the building. The list is posted, so it
     * arrives asynchronously.
     */
    private fun updatePlaceItems() {
        val placeItems = placesRepository.selectedPlaces.value?.let {
            return@let it.toMutableList()
        } ?: mutableListOf()

        placeItems.add(buildingPlace())

        placeItemsMediator.postValue(placeItems)
    }

    /**
     * These getters read the current selection at call time and are not observable.
     */
    val phone: String?
        get() = selectedPlace.value?.second?.phone

    val email: String?
        get() = selectedPlace.value?.second?.email

    val facebook: String?
        get() = selectedPlace.value?.second?.facebook

    val web: String?
        get() = selectedPlace.value?.second?.url

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        // Started on create, so the building details can later take the place of the config
        // defaults through the mediator.
        aboutRepository.autoFetch()
    }

    fun onClickFilter() {
        sendAnalytics(action = "OpenFilterTap", context = "places")

        // Clears the selection before navigating, so the detail panel is empty on return.
        selectedPlace.postValue(null)

        navigator.actionFromAmenitiesMapToAmenitiesFilter()
    }
}
