/*
 * Contract for starting a fetch of suggested filters for one host.
 */
package com.fenbevex.android.foodnetwork.usecase

interface SuggestedFilterUseCase {
    fun fetchSuggestedFilters(urlHost: String)
}
