/*
 * Links an Image to a forum item through its item id.
 */
package com.mitanix.component_forum.domain.entity

import com.mitanix.baseapp.domain.entity.Image

data class ForumItemImage(
    var id: Long? = 0,
    var itemId: Long? = null,
    var image: Image? = null,
)
