/*
 * Exposes one stored entity as LiveData that loadLiveData creates on the first read of entity;
 * every later read returns that same instance, and subclasses supply save.
 */
package com.mitanix.base.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import org.koin.core.component.KoinComponent

abstract class BaseLocalPersistentEntityRepository<ENTITY> : BasePersistentRepository<ENTITY>, BaseEntityRepository<ENTITY>, KoinComponent {

    private val lazyEntity: Lazy<MutableLiveData<ENTITY>> = lazy {
        loadLiveData()
    }

    abstract fun save(entity: ENTITY)

    final override val entity: LiveData<ENTITY>
        get() = lazyEntity.value
}
