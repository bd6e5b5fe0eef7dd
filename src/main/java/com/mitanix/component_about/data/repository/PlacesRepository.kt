/*
 * Loads every place in a single request and derives the set of categories from them. It also
 * exposes the places that match the selected category ids. fetchMore returns null, so the whole
 * list arrives as one page.
 */
package com.mitanix.component_about.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.mitanix.base.data.repository.BaseLazyFetchMemoryListRepository
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.component_about.data.api.AboutApi
import com.mitanix.component_about.data.json.entity.PlaceJson
import com.mitanix.component_about.data.mapper.PlaceMapper
import com.mitanix.component_about.domain.entity.Place
import com.mitanix.component_about.domain.entity.PlaceCategory
import org.koin.core.component.inject

/**
 * repository: [Place] 명소목록
 */
class PlacesRepository :
    BaseLazyFetchMemoryListRepository<Place, PlaceJson>(mapper = PlaceMapper) {
    private val api: AboutApi by inject()

    // 명소 카테고리 목록
    val categoryList: MutableLiveData<Set<PlaceCategory>> = MutableLiveData()

    // 선택된 카테고리 id 목록
    val selectedCategoryIdList: MutableLiveData<Set<Long>> = MutableLiveData(
        emptySet()
    )

    // 카테고리 선택에 따라 표시될 명소
    val selectedPlaces: LiveData<Set<Place>?> = Transformations.map(selectedCategoryIdList) { categories ->
        filterPlacesByCategories(categories)
    }

    /**
     * 주어진 카테고리 목록에 적합한 명소들만 선별
     */
    private fun filterPlacesByCategories(categories: Set<Long>): Set<Place>? {
        // An empty selection returns every place. Otherwise a place is kept if any of its category
        // ids is selected: categories {1,3} pass for selection {3,5} but fail for {2}.
        val filteredPlaces = if (categories.isEmpty()) {
            list.value
        } else {
            list.value?.filter {
                it.categories.map { it.id }.intersect(categories).isNotEmpty()
            }
        }
        return filteredPlaces?.toSet()
    }

    override fun fetch(): List<Place>? {
        var places: List<Place>? = null
        api.getPlaces()
            .fetch {
                places = it.places.mapNotNull { json -> fromJson(json) }
            }

        // 카테고리 목록 갱신
        categoryList.postValue(
            places?.flatMap { it.categories }?.toSet() // 모든 명소의 카테고리 추출
        )

        // 명소 선처리
        val sortedPlaces = places?.sortedByDescending {
            // 로모건물, 콜로세움 최우선처리
            if (it.name.lowercase().contains("colosseo") || it.name.lowercase().contains("roman")) 1
            else 0
        }

        return sortedPlaces
    }

    /**
     * No further pages exist.
     */
    override fun fetchMore(): List<Place>? = null
}
