/*
 * Shows the selected filters as a horizontal row of chips and lets the user remove one of them or
 * all of them. The selectedFilters list holds the state: addFilter and addFilters change it,
 * decide whether a leading clear-all chip is shown, set the view's visibility and refresh the
 * inner adapter. The adapter maps each position either to the clear-all chip or to a filter,
 * shifting filter indices by one while that chip is present. Every chip click goes through
 * tagClickListener with the chip's label, which removes the matching filter or clears everything
 * and then informs the outside listeners.
 */
package com.fenbevex.android.foodnetwork.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.interfaces.extensions.runIf
import com.fenbevex.android.foodnetwork.models.dto.collection.search.collection.landing.SearchFiltersTransformer
import com.fenbevex.android.foodnetwork.models.dto.collection.search.filter.FilterPresentation

class SelectedFiltersView : RecyclerView {
    var tagSelectionListener: CustomTagsEditText.TagSelectionListener? = null
        get() = field
        set(value) {
            field = value
        }

    var clearAllListener: ClearAllListener? = null
        get() = field
        set(value) {
            field = value
        }


    private var clearAllEnabled = false
    private val CLEAR_ALL_POSITION = 0
    var clearAllLabel: String = context.getString(R.string.selected_filters_view_clear_all)
    var clearAllBackground = R.drawable.background_default_filter_color
    var selectedFilters = arrayListOf<FilterPresentation>()

    fun toggleClearAll() {
        // Clear all is offered only for two or more filters: with one filter the row holds just
        // that chip, and with three filters it holds four items, with the clear-all chip first.
        clearAllEnabled = selectedFilters.size > 1 // a tag and then clear all
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = FiltersAdapter()
        // The list is empty at construction, so the view starts out GONE.
        checkVisibility()
    }

    fun getSelectedFilterNames(): Array<String> {
        val filterNames = ArrayList<String>(selectedFilters.size)
        (selectedFilters.size > 0).runIf {
            selectedFilters.forEach {
                filterNames.add(it.name)
            }
        }
        return filterNames.toTypedArray()
    }

    fun addFilter(filter: FilterPresentation?) {
        filter?.let {
            (!selectedFilters.contains(it)).runIf {
                selectedFilters.add(it)
            }
            toggleClearAll()
            checkVisibility()
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Replaces the whole selection instead of appending to it; a null list leaves the current
     * selection unchanged.
     */
    fun addFilters(filters: ArrayList<FilterPresentation>?) {
        filters?.let {
            selectedFilters.apply {
                clear()
                addAll(it)
            }
            toggleClearAll()
            checkVisibility()
            adapter?.notifyDataSetChanged()
        }
    }

    private fun checkVisibility() {
        this@SelectedFiltersView.visibility = when {
            selectedFilters.size > 0 -> View.VISIBLE
            else -> View.GONE
        }
    }

    private fun deleteTag(tag: String) {
        // the last filter with a matching name is removed after iterating
        var filterPresentationToBeDeleted: FilterPresentation? = null
        selectedFilters.forEach {
            (it.name == tag).runIf {
                filterPresentationToBeDeleted = it
            }
        }
        if (filterPresentationToBeDeleted != null) {
            selectedFilters.remove(filterPresentationToBeDeleted!!)
        }
        adapter?.notifyDataSetChanged()
    }

    /**
     * Handles every chip click by its label text: the clear-all label empties the list, and any
     * other label removes the filter with that name.
     */
    val tagClickListener = object : CustomTagsEditText.TagSelectionListener {
        override fun onTagSelected(tag: String) {
            if (tag != clearAllLabel) {
                with(tag) {
                    deleteTag(tag)
                    // deleteTag has already refreshed the adapter, but clearAllEnabled can change
                    // here (going from two filters to one drops the clear-all chip), so the
                    // adapter is notified again with the new offset.
                    toggleClearAll()
                    adapter?.notifyDataSetChanged()
                    tagSelectionListener?.onTagSelected(tag)
                }
            } else {

                with(selectedFilters) {
                    clear()
                    adapter?.notifyDataSetChanged()
                }

                // The outer listener is told only after the list is already empty.
                clearAllListener?.onClearAll()
            }

            checkVisibility()
        }
    }

    inner class FiltersAdapter : Adapter<FiltersAdapter.FilterViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_filter_selected, parent, false)
            return FilterViewHolder(view)
        }

        override fun getItemCount(): Int = selectedFilters.size + currentOffset()

        override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {

            with(holder.tagsEditText) {
                val label = getItemLabel(position)
                val isItClearButton = isItClearAll(position)
                text = label

                background = getDrawable(context, getItemBackground(position))

                setOnClickListener {
                    tagClickListener.onTagSelected(label)
                }

                (isItClearButton).runIf {
                    setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                    setTextColor(holder.itemView.context.resources.getColor(R.color.white))
                }
            }
            // Holders are kept out of reuse because the clear-all styling above is never reset on
            // bind, so a reused clear-all view would carry its white text into a filter chip.
            holder.setIsRecyclable(false)
        }

        private fun getDrawable(context: Context, id: Int): Drawable = context.resources.getDrawable(id)

        /**
         * With clear all shown, position 2 maps to selectedFilters[1]; without it, position 2 maps
         * to selectedFilters[2].
         */
        private fun getItemLabel(position: Int) = when {
            isItClearAll(position) -> clearAllLabel
            else -> selectedFilters[position - currentOffset()].name
        }

        /**
         * Filter chips are colored by their parent category.
         */
        private fun getItemBackground(position: Int) = when {
            isItClearAll(position) -> clearAllBackground
            else -> SearchFiltersTransformer.colorCalculatorWithoutMargin(selectedFilters[position - currentOffset()].parentCategory)
        }

        /**
         * Position 0 is the clear-all chip only while clear all is enabled; otherwise it is the
         * first filter.
         */
        private fun isItClearAll(position: Int) = clearAllEnabled && position == CLEAR_ALL_POSITION
        private fun currentOffset() = if (clearAllEnabled) 1 else 0

        inner class FilterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val tagsEditText: TextView = itemView.findViewById(R.id.item_filter_selected_tags_view)
        }

    }

    interface ClearAllListener {
        fun onClearAll()
    }
}
