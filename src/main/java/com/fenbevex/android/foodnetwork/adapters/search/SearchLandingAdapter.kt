/*
 * Shows search-landing categories, each a CategoryWithTags drawn in a CategoryTagsView row. Each
 * item's typeInt chooses how its row is handled. Type 0 rows send a tapped tag to
 * recentSearchListener as a plain search term. Type 1 rows look the tag up as a FilterPresentation
 * in their FilterCategoryPresentation and pass it to filtersSelectionListener. Other types fall
 * through to the base adapter. Both listeners are optional and are read only when a tag is tapped,
 * so they can be set after rows are bound.
 */
package com.fenbevex.android.foodnetwork.adapters.search

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.BaseRecyclerAdapter
import com.fenbevex.android.foodnetwork.models.dto.collection.search.filter.FilterCategoryPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.search.filter.FilterPresentation
import com.fenbevex.android.foodnetwork.views.CategoryTagsView
import com.fenbevex.android.foodnetwork.views.CategoryTagsView.CategoryWithTags
import com.fenbevex.android.foodnetwork.views.CustomTagsEditText.TagSelectionListener

class SearchLandingAdapter(context: Context, allItems: List<CategoryWithTags>) : BaseRecyclerAdapter(context, allItems) {
    var recentSearchListener: OnRecentSearchSelectionListener? = null
    var filtersSelectionListener: OnFiltersSelectionListener? = null
    /**
     * A single instance serves every type-0 row because it needs no per-row data; it forwards the
     * tag text unchanged.
     */
    private val recentSearchClickListener = object : TagSelectionListener {
        override fun onTagSelected(tag: String) {
            if (recentSearchListener != null) {
                recentSearchListener!!.onRecentSearchSelected(tag)
            }
        }
    }

    /**
     * The data decides the row kind: 0 for recent searches, 1 for filter categories, and anything
     * else for the base adapter.
     */
    override fun getViewType(position: Int): Int {
        val category = getItem(position) as CategoryWithTags
        return category.typeInt
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            when (viewType) {
                0, 1 -> CategoryViewHolder(parent)
                else -> super.onCreateViewHolder(parent, viewType)
            }

    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, viewType: Int, position: Int) {
        if (holder is CategoryViewHolder) {
            val view = holder.categoryView
            val category = getItem(position) as CategoryWithTags
            view.setCategory(category)
            // Type 1 gets a new listener on each bind because it needs this row's category, and
            // this replaces any listener left on a recycled holder.
            val listener = if (viewType == 0) recentSearchClickListener else createTagListener(category)
            view.tagSelectionListener = listener
        } else {
            super.bindItemViewHolder(holder, viewType, position)
        }
    }

    /**
     * The cast to FilterCategoryPresentation runs at tap time, so a category of another subtype
     * fails only when one of its tags is tapped.
     */
    private fun createTagListener(category: CategoryWithTags): TagSelectionListener {
        return object : TagSelectionListener {
            override fun onTagSelected(tag: String) {
                val filterCategory = category as FilterCategoryPresentation
                // A tag whose name matches no filter gives null, and the tap is then ignored.
                val selectedFilter = filterCategory.getFilterWithName(tag)
                if (filtersSelectionListener != null && selectedFilter != null) {
                    filtersSelectionListener!!.onFiltersSelected(filterCategory.name, selectedFilter)
                }

            }
        }
    }

    class CategoryViewHolder(parent: ViewGroup) : BaseRecyclerAdapter.BaseViewHolder(parent, 2131558518) {
        /**
         * The !! throws when the holder is created if the inflated layout lacks this view.
         */
        val categoryView: CategoryTagsView = itemView.findViewById(R.id.new_filter_category)!!
    }

    interface OnRecentSearchSelectionListener {
        fun onRecentSearchSelected(term: String)
    }

    interface OnFiltersSelectionListener {
        fun onFiltersSelected(name: String, filter: FilterPresentation)
    }
}
