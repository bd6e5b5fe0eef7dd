/*
 * Forwards a chosen floor, unchanged, to the elevatorRepository inherited from
 * BaseElevatorViewModel; no state is kept here.
 */
package com.mitanix.component_elevators.ui.viewmodel

import com.mitanix.component_elevators.domain.entity.ElevatorFloor

class ElevatorEditViewModel : BaseElevatorViewModel() {

    fun changeFeatureElevatorFloor(elevatorFloor: ElevatorFloor) {
        elevatorRepository.changeFeatureElevatorFloor(elevatorFloor)
    }
}
