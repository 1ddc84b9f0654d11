package com.veltavo.fnplus.shared.network.repositories.mealplan.cacheing

/**
 * A base class wrapping a value with timestamp metadata
 * This is a generic wrapper that can be used to store any type of value
 * along with the timestamp when it was fetched
 *
 */
open class TimedValue<T>(
    val value: T,
    val fetchedTimeMs: Long
)
