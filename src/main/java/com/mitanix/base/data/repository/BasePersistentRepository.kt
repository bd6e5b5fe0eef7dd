package com.mitanix.base.data.repository

import androidx.lifecycle.MutableLiveData

/**
 * An entity kept on the device between launches.
 */
interface BasePersistentRepository<ENTITY> {
    fun load(): ENTITY?
    fun loadLiveData(): MutableLiveData<ENTITY>
    fun clear()
}

/**
 * A list kept on the device between launches.
 */
interface BasePersistentListRepository<ENTITY> {
    fun loadLiveData(): MutableLiveData<List<ENTITY>>
    fun save(list: List<ENTITY>?)
}
