/*
 * Fills the did-you-mean row with two formatted string resources, one naming the suggested query
 * and one the original query. Each query is marked within its sentence by a style span.
 */
package com.fenbevex.android.foodnetwork.adapters.search.topresults.viewholder

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.search.SearchResultViewHolder
import com.fenbevex.android.foodnetwork.adapters.search.results.SearchResultsItem

class DidYouMeanViewHolder(view: View, tabId: Int) : SearchResultViewHolder(view) {

    private val context = view.context
    private val noResultsForView = view.findViewById<TextView>(R.id.tvNoResultsFor)!!
    private val resultsForView = view.findViewById<TextView>(R.id.tvResultsFor)!!

    override fun bind(item: SearchResultsItem, position: Int) {
        // When the row has no didYouMean data, both texts keep their earlier values.
        item.didYouMean?.let {
            // The suggested query is shown in bold, and the original query in bold italic.
            resultsForView.text = buildShowingResultsText(it.suggestedQuery)
            noResultsForView.text = buildNoResultsText(it.originalQuery)
        }
    }

    private fun buildNoResultsText(query: String): SpannableString {
        val content = itemView.context.resources.getString(R.string.no_results_found_for_text, query)
        return applyStyleSpan(content, query, StyleSpan(Typeface.BOLD_ITALIC))
    }

    private fun buildShowingResultsText(query: String): SpannableString {
        val content = itemView.context.resources.getString(R.string.showing_results_for_text, query)
        return applyStyleSpan(content, query, StyleSpan(Typeface.BOLD))
    }

    private fun applyStyleSpan(content: String, substring: String, style: StyleSpan): SpannableString {
        return SpannableString(content).apply {
            // indexOf finds the first occurrence, so if the query also appears earlier in the
            // resource text, that earlier spot is styled.
            val start = content.indexOf(substring)
            val end = start + substring.length
            // A query that is not found gives start = -1 and no span. An empty query gives start
            // == end and also no span. For example, "Showing results for pasta" with query "pasta"
            // gets a span from 20 to 25.
            if (start >= 0 && end >= 0 && start != end) {
                setSpan(style, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            }
        }
    }
}
