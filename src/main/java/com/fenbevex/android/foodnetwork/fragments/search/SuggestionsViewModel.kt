/*
 * Turns a typed query into a suggestion list. Queries under three characters clear the output, and
 * longer ones fetch from ContentApi using a URL taken from the presentation config. Each new fetch
 * disposes the previous one, so a late response for an older query cannot overwrite a newer one.
 * Results are published through a single LiveData as Suggestions paired with the query that
 * produced them.
 */
package com.fenbevex.android.foodnetwork.fragments.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import com.veltavo.fnplus.shared.utils.extensions.observeOnMainObservable
import com.veltavo.fnplus.shared.utils.extensions.subscribeOnIoObservable
import com.fenbevex.android.foodnetwork.api.services.ContentApi
import com.fenbevex.android.foodnetwork.models.search.SuggestionResponse
import com.fenbevex.android.foodnetwork.models.search.Suggestions
import com.fenbevex.android.foodnetwork.viewmodels.base.BaseViewModel
import timber.log.Timber

class SuggestionsViewModel(
    private val apiService: ContentApi,
    private val configPresentationProvider: ConfigRepository
) : BaseViewModel() {

    companion object {
        private val EMPTY_SUGGESTIONS = Suggestions("", emptyList())
    }

    private val suggestions = MutableLiveData<Suggestions>()

    /**
     * Holds dispose of the latest request. It is invoked before each fetch, on short queries and
     * in onCleared.
     */
    private var cancelPendingRequest: (() -> Unit)? = null

    fun getSuggestions(): LiveData<Suggestions> = suggestions

    fun clearSuggestions() {
        // Emit the empty result only when it differs from the current value.
        if (suggestions.value != EMPTY_SUGGESTIONS) {
            suggestions.value = EMPTY_SUGGESTIONS
        }
    }

    fun fetchSuggestions(tabPath: String, query: String) {
        cancelPendingRequest?.invoke()
        // The call runs on the IO scheduler and results come back on main, where assigning
        // LiveData.value is allowed.
        val request = apiService
            .getSuggestions(tabPath, query)
            .subscribeOnIoObservable()
            .observeOnMainObservable()
            .subscribe(
                { onSuggestionsLoaded(query, it) },
                { logError(it) }
            )
        cancelPendingRequest = request::dispose
    }

    fun getSearchTabPath(): String {
        // Reads config synchronously and yields an empty path if the presentation or its
        // top-results block is missing.
        return configPresentationProvider.getPresentationBlocking()?.searchTabTopResults?.suggestionUrl.orEmpty()
    }

    private fun onSuggestionsLoaded(query: String, response: SuggestionResponse) {
        suggestions.value = Suggestions(query, response.results)
    }

    /**
     * Failures are only logged, so the last emitted suggestions stay visible.
     */
    private fun logError(throwable: Throwable) {
        Timber.e(throwable)
    }

    fun updateQuery(query: String) {
        // For example, "pa" (2 chars) cancels any pending request and clears, while "pas" (3)
        // starts a fetch.
        if (query.length < 3) {
            cancelPendingRequest?.invoke()
            clearSuggestions()
        } else {
            val tabPath = getSearchTabPath()
            fetchSuggestions(tabPath, query)
        }
    }

    override fun onCleared() {
        cancelPendingRequest?.invoke()
        super.onCleared()
    }
}
