/*
 * Contracts that expose one entity, or a list of them, as observable LiveData.
 */
package com.mitanix.base.data.repository

import androidx.lifecycle.LiveData

interface BaseEntityRepository<ENTITY> {
    val entity: LiveData<ENTITY>
}

interface BaseEntityListRepository<ENTITY> {
    fun getList(): LiveData<List<ENTITY>>
}
