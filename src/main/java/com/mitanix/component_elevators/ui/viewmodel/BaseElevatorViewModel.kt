/*
 * Gives elevator view models shared floor LiveData taken straight from the Koin-injected
 * ElevatorRepository, so every subclass reads the repository's own streams.
 */
package com.mitanix.component_elevators.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.mitanix.base.ui.viewmodel.BaseFragmentViewModel
import com.mitanix.component_elevators.data.repository.ElevatorRepository
import com.mitanix.component_elevators.domain.entity.ElevatorFloor

import org.koin.core.component.inject

abstract class BaseElevatorViewModel: BaseFragmentViewModel() {
    
    // LAZY INJECTS
    protected val elevatorRepository by inject<ElevatorRepository>()
    
    // LIVEDATA
    val allFloorList = elevatorRepository.allFloorList
    val featuredFloorList = elevatorRepository.featuredFloorList
    val otherFloorList = elevatorRepository.otherFloorList
    val selectedFloor = elevatorRepository.selectedFloor
    
}
