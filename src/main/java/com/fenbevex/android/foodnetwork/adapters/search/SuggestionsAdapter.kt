/*
 * Lists search suggestions as tappable text rows. When built with no arguments, it is fed by
 * updateSuggestions, which replaces the whole list and stores the typed text so each row
 * highlights where that text appears. When built from suggestion terms, it has no search text and
 * shows the terms plain. A tap sends the row's displayed text to the SuggestionClickListener.
 */
package com.fenbevex.android.foodnetwork.adapters.search

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.search.listeners.SuggestionClickListener
import com.fenbevex.android.foodnetwork.models.dto.collection.Collection
import com.fenbevex.android.foodnetwork.models.search.Suggestions

class SuggestionsAdapter() : RecyclerView.Adapter<SuggestionsAdapter.SuggestionViewHolder>() {

    private val suggestionList: ArrayList<String> = arrayListOf()
    /**
     * Handed to each holder when the holder is created, so setListener reaches only holders
     * created after the call.
     */
    private var listener: SuggestionClickListener? = null
    /**
     * Null means rows are shown without a highlight.
     */
    private var searchText: String? = null

    /**
     * The results screen's suggestion chips (fragments/search/results/SearchResultsFragment): the
     * server's suggested terms, shown without a highlight; a term without a query is left out.
     */
    constructor(terms: List<Collection.SuggestionTerm>, listener: SuggestionTermClickListener) : this() {
        this.listener = listener
        suggestionList.addAll(terms.mapNotNull { it.query })
    }

    /** Receives the tapped suggestion term as the query to search. */
    interface SuggestionTermClickListener : SuggestionClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_search_suggestion, parent, false)
        return SuggestionViewHolder(view, listener)
    }

    override fun getItemCount(): Int = suggestionList.size

    override fun onBindViewHolder(holder: SuggestionViewHolder, position: Int) {
        holder.bindText(suggestionList[position], searchText)
    }

    fun setListener(listener: SuggestionClickListener) {
        this.listener = listener
    }

    fun updateSuggestions(suggestions: Suggestions) {
        searchText = suggestions.searchText
        suggestionList.clear()
        suggestionList.addAll(suggestions.results)
        // Every row is rebound, because the list may have changed completely.
        notifyDataSetChanged()
    }

    class SuggestionViewHolder(
        view: View,
        private val listener: SuggestionClickListener?
    ) : RecyclerView.ViewHolder(view) {
        private val textView: TextView = view.findViewById(R.id.suggestionView)!!
        /**
         * Resolved once per holder and reused on every bind.
         */
        private val highlightColor = view.resources.getColor(R.color.search_suggestion_text_highlight)

        init {
            textView.setOnClickListener { onSuggestionClicked(it) }
        }

        fun highlightMatch(text: String, query: String): SpannableString {
            val spannable = SpannableString(text)
            // Find matching part in the search result text
            val startPosition = text.indexOf(query, 0, false)
            // It can be -1 when the query is not found in the text
            val endPosition = startPosition + query.length
            // Highlights only when the query is non-empty and was found, and the match is
            // case-sensitive. In "chicken soup" the query "soup" gives start 8 and end 12 and
            // colors characters 8 to 11. The query "Soup" gives -1, so the text stays plain.
            if (startPosition >= 0 && endPosition >= 0 && startPosition != endPosition) {
                spannable.setSpan(
                    ForegroundColorSpan(highlightColor), startPosition, endPosition,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
            }
            return spannable
        }

        fun bindText(suggestion: String, query: String?) {
            textView.text = query?.let { highlightMatch(suggestion, it) } ?: suggestion
        }

        private fun onSuggestionClicked(view: View) {
            // toString drops the highlight span, so the listener gets the plain suggestion text.
            listener?.onSuggestionClicked(textView.text.toString())
        }
    }
}
