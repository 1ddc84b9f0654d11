/*
 * Requests ingredient suggestions, filtered or not, and autocomplete search results from URLs
 * taken from the config. Both methods use only the first config emission via firstOrError, so each
 * yields a single response. Search turns any failure into an empty response that carries the error
 * message, while getIngredientSuggestions passes errors on to the subscriber.
 */
package com.fenbevex.android.foodnetwork.repositories

import com.veltavo.fnplus.shared.network.FnPlusApi
import com.veltavo.fnplus.shared.network.dto.IngredientSuggestionsResponse
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import io.reactivex.Single

class IngredientSuggestionsRepository(private val configProvider: ConfigRepository,
                                      private val apiService: FnPlusApi) {

    fun getIngredientSuggestions(queryParams: String): Single<IngredientSuggestionsResponse> {
        return configProvider.configObservable.firstOrError().flatMap {
            // An empty query selects the unfiltered endpoint; any other string is sent as the
            // filter.
            if (queryParams.isEmpty()) {
                apiService.getIngredientSuggestions(it.ingredientSuggestionsUrl)
            } else {
                apiService.getIngredientSuggestionsByFilter(it.ingredientSuggestionsUrl, queryParams)
            }
        }
    }

    fun searchIngredients(searchTerm: String, filterId: String): Single<IngredientSuggestionsResponse> {
        return configProvider.configObservable
                .firstOrError()
                .flatMap { apiService.searchIngredientSuggestions(it.ingredientAutocompleteUrl, searchTerm, filterId) }
                .onErrorReturn { emptySuggestionsOnError(it) }
    }

    private fun emptySuggestionsOnError(
            it: Throwable
    ): IngredientSuggestionsResponse =
            IngredientSuggestionsResponse(emptyList(), it.message, 0)


}
