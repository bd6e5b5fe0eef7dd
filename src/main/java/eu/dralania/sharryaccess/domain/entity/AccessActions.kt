/*
 * Ties each access action to the AccessManager member it runs, stored as an extension-function
 * value so a caller runs it with action.actionFunction(manager).
 */
package eu.dralania.sharryaccess.domain.entity

import eu.dralania.sharryaccess.manager.AccessManager

enum class AccessActions(val actionFunction: AccessManager.() -> Unit) {
    INIT_ACCESS(AccessManager::initAccess),
    ISSUE_CARD(AccessManager::issueCard),
    CHECK_CARD(AccessManager::checkCard),
    STOP_SCANNING(AccessManager::stopScanning),
    REVOKE_CARD(AccessManager::revokeCard),
    OPEN_DOOR(AccessManager::openDoorManually),
    CANCEL_CARD(AccessManager::cancelCard),
}
