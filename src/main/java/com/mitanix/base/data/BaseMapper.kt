package com.mitanix.base.data

/**
 * Maps between a domain entity and the JSON class that the API sends or receives.
 */
interface BaseMapper<ENTITY, JSON> {
    fun fromJson(json: JSON): ENTITY
    fun toJson(entity: ENTITY): JSON
}
