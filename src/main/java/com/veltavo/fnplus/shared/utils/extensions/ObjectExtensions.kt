package com.veltavo.fnplus.shared.utils.extensions

fun Any?.isNull(): Boolean = this == null

fun Any?.isNotNull(): Boolean = this != null

fun Any?.notNull(): Boolean = this != null

/**
 * second is returned only when first is null.
 */
fun <T> firstNonNull(first: T?, second: T): T = first ?: second

/**
 * The receiver, or second when the receiver is null.
 */
@JvmName("firstNonNullOf")
fun <T> T?.firstNonNull(second: T): T = this ?: second

@JvmName("isNullValue")
fun isNull(value: Any?): Boolean = value == null
