/*
 * Implements the suggestion lookup by posting the filter data to the given URL through FnPlusApi.
 * The map passes each emitted SuggestedData through unchanged.
 */
package com.fenbevex.android.foodnetwork.repositories

import com.veltavo.fnplus.shared.network.dto.FilterSuggestion
import com.veltavo.fnplus.shared.network.dto.SuggestedData
import com.veltavo.fnplus.shared.network.FnPlusApi
import io.reactivex.Observable

class SuggestionRepositoryImpl(
        private val apiService: FnPlusApi
) : SuggestionRepository {

    override fun getSuggestions(url: String, requestData: FilterSuggestion): Observable<SuggestedData> {
        return apiService.postFilterSuggestion(url, requestData).map {
            it
        }
    }
}
