/*
 * Shows type-ahead suggestions for a search query in a list and passes clicks to a listener set by
 * the host. newInstance stores the query in the arguments. bindViewModel then observes the
 * SuggestionsViewModel output and feeds that query in, and later onQueryChanged calls feed in new
 * ones. Results come back through LiveData into showSuggestions, which refills the adapter and
 * hides the list when there are none. setSuggestionListener gives both the adapter rows and a tap
 * on the root view the same listener.
 */
package com.fenbevex.android.foodnetwork.fragments.search

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.search.SuggestionsAdapter
import com.fenbevex.android.foodnetwork.adapters.search.listeners.SuggestionClickListener
import com.fenbevex.android.foodnetwork.models.search.Suggestions
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelFragment
import kotlinx.android.synthetic.main.fragment_search_suggestion.*

class SearchSuggestionFragment : ViewModelFragment<SuggestionsViewModel>(
    SuggestionsViewModel::class,
    R.layout.fragment_search_suggestion
) {
    companion object {
        private const val KEY_SEARCH_QUERY = "KEY_SEARCH_QUERY"

        fun newInstance(query: String): SearchSuggestionFragment {
            val fragment = SearchSuggestionFragment()
            fragment.putSearchQuery(query)
            return fragment
        }
    }

    private val suggestionsAdapter = SuggestionsAdapter()
    private var suggestionListener: SuggestionClickListener? = null

    override fun initViews(savedInstanceState: Bundle?) {}

    override fun bindViewModel(viewModel: SuggestionsViewModel) {
        // Falls back to an empty query when no argument exists, which updateQuery treats as too
        // short and clears.
        val term = arguments?.getString(KEY_SEARCH_QUERY) ?: ""

        viewModel.getSuggestions().observe(this, { suggestions ->
            showSuggestions(suggestions)
        })
        viewModel.updateQuery(term)
    }

    // Creates the arguments bundle lazily, so the query can be written both before attachment and
    // on every later edit.
    private fun putSearchQuery(query: String?) {
        if (arguments == null) {
            arguments = Bundle()
        }

        arguments?.putString(KEY_SEARCH_QUERY, query)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        suggestions.layoutManager = LinearLayoutManager(context)
        suggestions.adapter = suggestionsAdapter

        // A tap on the root view outside a row counts as a clear and reports an empty suggestion.
        view.setOnClickListener {
            onClearClicked()
        }
    }

    fun onQueryChanged(query: String) {
        // Rewrites the argument so the latest query, not the initial one, is read again if
        // bindViewModel runs later.
        putSearchQuery(query)
        viewModel.updateQuery(query)
    }

    fun setSuggestionListener(listener: SuggestionClickListener) {
        suggestionsAdapter.setListener(listener)
        suggestionListener = listener
    }

    fun onClearClicked() {
        suggestionListener?.onSuggestionClicked("")
    }

    fun showSuggestions(suggestions: Suggestions) {
        val visibility = if (suggestions.results.isEmpty()) View.GONE else View.VISIBLE
        suggestionsAdapter.updateSuggestions(suggestions)
        this.suggestions.visibility = visibility
    }
}
