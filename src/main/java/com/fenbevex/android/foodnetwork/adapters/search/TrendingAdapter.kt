/*
 * Shows a fixed list of trending search strings. Each row is created as an
 * AdjustingTrendingViewHolder tied to the parent RecyclerView. Every bind sets the row's text and
 * then resizes that parent to its full content height. A tap passes the row's text to
 * SearchSuggestionListener.onSuggestionSelected.
 */
package com.fenbevex.android.foodnetwork.adapters.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.android.foodnetwork.R

class TrendingAdapter(
    private val items: List<String>,
    private val listener: SearchSuggestionListener
) : RecyclerView.Adapter<TrendingAdapter.TrendingViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrendingViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_search_trending, parent, false)
        return AdjustingTrendingViewHolder(view, parent, listener)

    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: TrendingViewHolder, position: Int) {
        holder.bindText(items[position])
        // Runs on every bind, so the parent's height is recomputed each time a row is shown.
        holder.adjustParentHeight()
    }

    /**
     * Subclasses decide how adjustParentHeight resizes the list, and the click listener is
     * attached once per holder.
     */
    abstract class TrendingViewHolder(view: View, listener: SearchSuggestionListener) :
        RecyclerView.ViewHolder(view) {

        private val textView: TextView = view.findViewById(R.id.textView)!!

        init {
            textView.setOnClickListener { onItemClicked(listener, it) }
        }

        abstract fun adjustParentHeight()

        fun bindText(text: String) {
            textView.text = text
        }

        private fun onItemClicked(listener: SearchSuggestionListener, view: View) {
            listener.onSuggestionSelected(textView.text.toString())
        }
    }
}
