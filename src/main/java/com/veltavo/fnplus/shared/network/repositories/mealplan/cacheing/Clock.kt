package com.veltavo.fnplus.shared.network.repositories.mealplan.cacheing

/**
 * Interface for getting the current time
 */
interface Clock {
    /**
     * Returns epoch milliseconds. Implementations choose the time source.
     */
    fun currentTimeMillis(): Long
}
