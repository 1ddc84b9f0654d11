package com.fenbevex.android.foodnetwork.adapters.search

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.search.results.SearchResultsItem
import com.fenbevex.android.foodnetwork.adapters.search.topresults.viewholder.FilterAdapter

/**
 * The diet and allergy row of the search results: its title over a row of toggles. A tap flips
 * the toggle (FilterAdapter) and hands it to [onToggle]; only visible toggles are shown.
 */
class DietAllergyTogglesViewHolder(
    view: View,
    onToggle: (SearchResultsItem.ToggleData) -> Unit
) : RecyclerView.ViewHolder(view) {

    private val titleView = view.findViewById<TextView>(R.id.dietTogglesTitle)
    private val togglesAdapter = FilterAdapter(onToggle)

    init {
        view.findViewById<RecyclerView>(R.id.dietTogglesList).apply {
            layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
            adapter = togglesAdapter
        }
    }

    fun bind(toggles: SearchResultsItem.TogglesData) {
        titleView.text = toggles.title
        togglesAdapter.submitList(toggles.toggles.orEmpty().filter { it.visible })
    }
}
