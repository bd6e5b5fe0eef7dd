/*
 * Memory repository holding a Boolean whose fetch returns null on every call, so it never loads a
 * value itself.
 */
package com.mitanix.component_about.data.repository

import com.mitanix.base.data.BaseMapper
import com.mitanix.base.data.repository.BaseFetchMemoryRepository

class AboutAppRepository : BaseFetchMemoryRepository<Boolean, Void>(object : BaseMapper<Boolean, Void> {
    override fun fromJson(json: Void): Boolean = TODO()

    override fun toJson(entity: Boolean): Void = TODO()
}) {
    override fun fetch(): Nothing? {
        return null
    }
}
