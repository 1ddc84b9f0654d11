package com.veltavo.fnplus.shared.utils.impl

import com.veltavo.fnplus.shared.utils.SeededLiveData

/**
 * A [SeededLiveData] whose value the holder may set: on the main thread through `value`, from
 * other threads through [postValue].
 */
open class MutableState<T : Any>(value: T) : SeededLiveData<T>(value) {
    public override fun setValue(value: T) {
        super.setValue(value)
    }

    public override fun postValue(value: T) {
        super.postValue(value)
    }
}
