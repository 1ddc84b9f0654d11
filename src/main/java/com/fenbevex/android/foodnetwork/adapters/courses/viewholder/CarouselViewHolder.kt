/*
 * Renders a nested list of course items inside one row. Each bind casts the item to the carousel
 * model and picks a layout: a horizontal linear layout, or a grid whose column count comes from
 * the column provider. It then hands the child items to a new CoursesAdapter that shares this
 * holder's image loader, density helper, listener and column provider, so taps in inner rows reach
 * the same listener. A spacing decoration is added when the model asks for it.
 */
package com.fenbevex.android.foodnetwork.adapters.courses.viewholder

import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.courses.CoursesAdapter
import com.fenbevex.android.foodnetwork.adapters.courses.decorators.CoursesSpacingDecoration
import com.fenbevex.android.foodnetwork.adapters.courses.listeners.OnCourseItemClickListener
import com.fenbevex.android.foodnetwork.models.dto.courses.CoursesAdapterBaseItem
import com.fenbevex.android.foodnetwork.models.dto.courses.CoursesCarouselItemModel
import com.fenbevex.android.foodnetwork.util.ColumnCountProvider
import com.fenbevex.android.foodnetwork.util.DensityUtils

class CarouselViewHolder(
        view: View,
        private val requestManager: RequestManager,
        private val densityUtils: DensityUtils,
        private val clickListener: OnCourseItemClickListener,
        private val columnCountUtils: ColumnCountProvider,
        private val horizontal: Boolean
): BaseCoursesViewHolder(view) {

    /**
     * findViewById can return null here, and bind then does nothing at all for the row.
     */
    private val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)

    /**
     * Any item other than a carousel model throws ClassCastException. A new inner adapter is built
     * on every bind.
     */
    override fun bind(item: CoursesAdapterBaseItem) {
        (item as CoursesCarouselItemModel).let {
            recyclerView?.let { recycler ->
                recycler.layoutManager =
                        if (horizontal)
                            LinearLayoutManager(recycler.context, LinearLayoutManager.HORIZONTAL, false)
                        else {
                            // The column count is read on each bind, so a changed count applies
                            // from the next rebind.
                            GridLayoutManager(recycler.context, columnCountUtils.getColumnCount())
                        }
                recycler.adapter =
                        CoursesAdapter(
                                items = it.childItems,
                                onCourseItemClickListener = clickListener,
                                requestManager = requestManager,
                                densityUtils = densityUtils,
                                columnCountUtils = columnCountUtils)
                // Only add the spacing once, so rebinding does not stack decorations
                if (it.decorator == 1 && recycler.itemDecorationCount <= 0) {
                    // Only a decorator value of 1 asks for spacing. The count check sees any
                    // decoration, not just this one, and a decoration added on an earlier bind is
                    // never removed here.
                    recycler.addItemDecoration(CoursesSpacingDecoration(densityUtils))
                }
            }
        }
    }

}
