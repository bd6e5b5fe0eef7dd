package com.mitanix.component_access.domain.usecase

typealias OnResult<T> = (T) -> Unit
