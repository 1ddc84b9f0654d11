package com.veltavo.fnplus.shared.utils

import androidx.lifecycle.LiveData

/**
 * A [LiveData] that starts off with an initial [seed]
 */
open class SeededLiveData<T : Any>(seed: T) : LiveData<T>() {

    init {
        value = seed
    }

    fun getNonNullValue(): T = value!!

    /** The current value, never null since the seed. */
    val safeValue: T
        get() = getNonNullValue()
}
