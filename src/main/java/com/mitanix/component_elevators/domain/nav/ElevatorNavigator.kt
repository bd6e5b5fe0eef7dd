/*
 * Declares one navigation step, from the elevator list to editing.
 */
package com.mitanix.component_elevators.domain.nav

interface ElevatorNavigator {
    fun actionFromElevatorListToElevatorEdit()
}
