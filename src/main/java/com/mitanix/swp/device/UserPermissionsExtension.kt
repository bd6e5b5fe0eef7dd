package com.mitanix.swp.device

import com.mitanix.baseapp.domain.entity.UserPermissions
import eu.dralania.sharryaccess.domain.entity.CardProvider

/**
 * The provider of the user's virtual access card: the one whose virtual-card permission the user
 * has, none without any.
 */
fun UserPermissions.virtualCardProvider(): CardProvider? = when {
    hidVirtualCardAccess -> CardProvider.HID
    saltoVirtualCardAccess -> CardProvider.SALTO
    biostarCardVirtualAccess -> CardProvider.BIOSTAR
    else -> null
}
