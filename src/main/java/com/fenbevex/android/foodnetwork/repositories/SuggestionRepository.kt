/*
 * Declares the contract for posting filter suggestion data to a URL and receiving suggested data.
 */
package com.fenbevex.android.foodnetwork.repositories

import com.veltavo.fnplus.shared.network.dto.FilterSuggestion
import com.veltavo.fnplus.shared.network.dto.SuggestedData
import io.reactivex.Observable

interface SuggestionRepository {
    fun getSuggestions(url: String, requestData: FilterSuggestion): Observable<SuggestedData>
}
