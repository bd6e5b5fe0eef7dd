package com.mitanix.base.data.extension

import kotlin.reflect.KClass

/**
 * The constant of this enum whose name matches [value], ignoring case; [default] when none does
 * or [value] is null.
 */
fun <T : Enum<T>> KClass<T>.toEnum(value: String?, default: T? = null): T? =
    java.enumConstants?.firstOrNull { it.name.equals(value, ignoreCase = true) } ?: default

@JvmName("toEnumOf")
fun <T : Enum<T>> toEnum(enumClass: KClass<T>, value: String?, default: T? = null): T? =
    enumClass.toEnum(value, default)

fun <T : Enum<T>> String?.toEnum(enumClass: KClass<T>, default: T? = null): T? =
    enumClass.toEnum(this, default)

inline fun <reified T : Enum<T>> String?.toEnum(default: T): T = T::class.toEnum(this, default)!!

@JvmName("toEnumOrDefault")
inline fun <reified T : Enum<T>> toEnum(value: String?, default: T): T = T::class.toEnum(value, default)!!
