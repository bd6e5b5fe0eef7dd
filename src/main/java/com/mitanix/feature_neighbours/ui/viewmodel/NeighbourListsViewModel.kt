/*
 * Turns the repository's location list into tabs for the neighbour lists screen, with an extra
 * leading All tab. It also exposes the repository's empty-state flag and asks the repository to
 * auto-refresh on every resume.
 */
package com.mitanix.feature_neighbours.ui.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.mitanix.base.device.BaseApp
import com.mitanix.base.ui.viewmodel.BaseFragmentViewModel
import com.mitanix.baseapp.domain.entity.Location
import com.mitanix.feature_neighbours.R
import com.mitanix.feature_neighbours.data.NeighboursLocationListRepository
import org.koin.core.component.inject

class NeighbourListsViewModel : BaseFragmentViewModel() {
    private val repository by inject<NeighboursLocationListRepository>()

    private val locations: LiveData<List<Location>> = repository.list
    private val zeroStateVisibleSource: LiveData<Boolean> = repository.emptyState

    val zeroStateVisible: LiveData<Boolean>
        get() = zeroStateVisibleSource

    val tabs = Transformations.map(locations) { list -> list.toTabs() }

    /**
     * For locations (5, "A") and (7, "B") this yields [(-1, global_label_all text), (5, "A"), (7,
     * "B")]. A null list yields an empty list, which makes the fragment hide its tab strip.
     */
    private fun List<Location>?.toTabs() : List<Pair<Long, String>> {
        return this?.map { location -> location.id to location.name }
            ?.toMutableList()
            ?.apply { add(0, -1L to BaseApp.instance.getString(R.string.global_label_all)) }
            ?: emptyList()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        repository.autoRefresh()
    }
}
