/*
 * Supplies a fixed list of floors, each listing the floor ids reachable from it, and keeps the
 * user's featured floors in encrypted preferences. fetch builds the list and marks floors featured
 * from the stored id set, and the base repository's list LiveData then feeds the derived featured,
 * other and all lists. Changing selectedFloor reposts list so featuredFloorList re-filters against
 * the new floor's reachable ids. changeFeatureElevatorFloor toggles one floor in place, writes the
 * whole featured set back and reposts list, because in-place edits alone notify no observer.
 */
package com.mitanix.component_elevators.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.security.crypto.EncryptedSharedPreferences

import com.mitanix.base.data.repository.BaseFetchMemoryListRepository
import com.mitanix.base.device.BaseApp
import com.mitanix.component_elevators.R
import com.mitanix.component_elevators.domain.entity.ElevatorFloor
import com.mitanix.component_elevators.ui.viewmodel.ElevatorListViewModel

import org.koin.core.component.inject

import splitties.toast.toast

class ElevatorRepository : BaseFetchMemoryListRepository<ElevatorFloor, ElevatorFloor>() {
  companion object {
    //public elevators actions
    const val ACTION_SHOW_ELEVATOR_LIST = "action_show_elevator_list"

    /**
     * Preference key under which the featured floor ids are stored as a set of decimal strings.
     */
    private const val FEATURE_FLOOR_PREFERENCES_ID = "feature_floor_preferences_id"
  }

  /**
   * Resolved lazily through Koin, so the first fetch or toggle triggers the lookup.
   */
  private val encryptedPrefs: EncryptedSharedPreferences by inject()


  /**
   * Starts at the lobby; observeForever reposts the current list on every change, which re-runs
   * the featuredFloorList mapping even though list itself is unchanged, and the observer is never
   * removed.
   */
  val selectedFloor = MutableLiveData(
    ElevatorFloor(3, "Lobby", arrayOf(
      1, 2, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13,
      14, 15, 16, 17, 18, 19, 20
    )
    )
  ).also { it.observeForever { list.postValue(list.value) } }

  /**
   * Keeps only floors whose id is in the selected floor's availableFloorIds; with no selected
   * floor every floor is dropped.
   */
  val featuredFloorList: LiveData<List<ElevatorFloor>> = Transformations.map(list) { list ->
    list.filter { filter -> selectedFloor.value?.availableFloorIds?.contains(filter.id) == true }
  }
  /**
   * This and allFloorList pass list through unchanged.
   */
  val otherFloorList: LiveData<List<ElevatorFloor>> = Transformations.map(list) { list -> list }

  val allFloorList: LiveData<List<ElevatorFloor>> = Transformations.map(list) { list -> list }

  /**
   * Starts ON; nothing in this class changes it.
   */
  val didEnterRegion: MutableLiveData<ElevatorListViewModel.IndicatorState> =
    MutableLiveData(ElevatorListViewModel.IndicatorState.ON)

  /**
   * Builds twenty floors with ids 1 to 20 in order, each with the ids of the floors it can reach,
   * then applies the stored featured flags.
   */
  override fun fetch(): List<ElevatorFloor> {

    return arrayListOf<ElevatorFloor>().also { list ->
      list.add(
        ElevatorFloor(
          1, "Parking -2",
          arrayOf(2, 3)
        )
      )
      list.add(
        ElevatorFloor(
          2, "Parking -1",
          arrayOf(1, 3)
        )
      )
      list.add(
        ElevatorFloor(
          3, "Lobby",
          arrayOf(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20)
        )
      )
      list.add(
        ElevatorFloor(
          4, "1. floor",
          arrayOf(3)
        )
      )
      list.add(
        ElevatorFloor(
          5, "2. floor",
          arrayOf(3, 4)
        )
      )
      list.add(
        ElevatorFloor(
          6, "3. floor",
          arrayOf(3, 5)
        )
      )
      list.add(
        ElevatorFloor(
          7, "4. floor",
          arrayOf(3, 2, 1)
        )
      )
      list.add(
        ElevatorFloor(
          8, "5. floor",
          arrayOf(3, 2, 7)
        )
      )
      list.add(
        ElevatorFloor(
          9, "6. floor",
          arrayOf(3, 10)
        )
      )
      list.add(
        ElevatorFloor(
          10, "7. floor",
          arrayOf(3, 14)
        )
      )
      list.add(
        ElevatorFloor(
          11, "8. floor",
          arrayOf(3, 17, 16)
        )
      )
      list.add(
        ElevatorFloor(
          12, "9. floor",
          arrayOf(3, 5, 7)
        )
      )
      list.add(
        ElevatorFloor(
          13, "10. floor",
          arrayOf(3, 1, 2)
        )
      )
      list.add(
        ElevatorFloor(
          14, "11. floor",
          arrayOf(3, 17, 20)
        )
      )
      list.add(
        ElevatorFloor(
          15, "12. floor",
          arrayOf(3, 1, 2)
        )
      )
      list.add(
        ElevatorFloor(
          16, "13. floor",
          arrayOf(3, 1, 2)
        )
      )
      list.add(
        ElevatorFloor(
          17, "14. floor",
          arrayOf(3, 1, 2, 16, 18)
        )
      )
      list.add(
        ElevatorFloor(
          18, "15. floor",
          arrayOf(1, 3)
        )
      )
      list.add(
        ElevatorFloor(
          19, "16. floor",
          arrayOf(1, 2, 3, 18)
        )
      )
      list.add(
        ElevatorFloor(
          20, "17. floor",
          arrayOf(1, 2, 3)
        )
      )
      // With no stored set the flags are left untouched; otherwise entries that do not parse as
      // Long are skipped and each floor is featured exactly when its id is in the parsed set.
      encryptedPrefs.getStringSet(FEATURE_FLOOR_PREFERENCES_ID, null)?.let { featuredIds ->
        featuredIds.mapNotNull { it.toLongOrNull() }.let { featuredLongs ->
          list.forEach {
            it.isFeatured = featuredLongs.contains(it.id)
          }
        }
      }
    }
  }

  /**
   * Keeps between one and five floors featured: unfeaturing the last featured floor or featuring a
   * sixth shows a toast and changes nothing. With floors 3 to 7 featured, passing floor 8 hits the
   * full case, while passing floor 7 unfeatures it.
   */
  fun changeFeatureElevatorFloor(elevatorFloor: ElevatorFloor) {
    // If list has no value both checks compare null and fail, so the else branch runs.
    val isFeatureSelectedNone =
      list.value?.count { it.isFeatured } == 1 && (list.value?.find { it.id == elevatorFloor.id }?.isFeatured == true)
    val isFeatureSelectedFull =
      list.value?.count { it.isFeatured } == 5 && (list.value?.find { it.id == elevatorFloor.id }?.isFeatured == false)
    if (isFeatureSelectedNone) {
      BaseApp.instance.toast(R.string.elevator_screen_errorNoneSelected)
    } else if (isFeatureSelectedFull) {
      BaseApp.instance.toast(R.string.elevator_screen_tooManySelected)
    } else {
      list.value?.let { floorList ->
        floorList.find {
          it.id == elevatorFloor.id
        }?.let { foundFloor ->
          foundFloor.isFeatured = !foundFloor.isFeatured
          // The whole featured set is rewritten rather than one id added or removed; apply writes
          // asynchronously.
          encryptedPrefs.edit().also { editor ->
            editor.putStringSet(FEATURE_FLOOR_PREFERENCES_ID,
              floorList.filter { it.isFeatured }.map {
                it.id.toString()
              }.toSet()
            )
            editor.apply()
          }
        }
      }
      // Reposts the same list object so observers and the derived lists see the in-place flag
      // change; this also runs when no floor matched.
      list.postValue(list.value)
    }
  }

}
