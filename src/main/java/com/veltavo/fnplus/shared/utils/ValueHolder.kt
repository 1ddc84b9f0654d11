package com.veltavo.fnplus.shared.utils

import com.veltavo.fnplus.shared.utils.impl.MutableState

/**
 * A MutableState implementation that cannot be nullable.
 */
class ValueHolder<T : Any>(value: T) : MutableState<T>(value)
