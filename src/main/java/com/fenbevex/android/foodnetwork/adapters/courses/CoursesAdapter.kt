/*
 * Renders a mixed list of course rows in a RecyclerView, picking a holder per row by ViewType.
 * getItemViewType reports each item's itemType.value, onCreateViewHolder turns that number back
 * into a ViewType and inflates the matching layout, and onBindViewHolder hands the item to the
 * holder's bind. The RequestManager, DensityUtils, ColumnCountProvider and click listener are
 * passed in once and handed to the holders that need them. The list is replaced whole through
 * updateItems.
 */
package com.fenbevex.android.foodnetwork.adapters.courses

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.courses.listeners.OnCourseItemClickListener
import com.fenbevex.android.foodnetwork.adapters.courses.viewholder.BaseCoursesViewHolder
import com.fenbevex.android.foodnetwork.adapters.courses.viewholder.CarouselViewHolder
import com.fenbevex.android.foodnetwork.adapters.courses.viewholder.ClassTextViewHolder
import com.fenbevex.android.foodnetwork.adapters.courses.viewholder.ClassViewHolder
import com.fenbevex.android.foodnetwork.adapters.courses.viewholder.DescriptionViewHolder
import com.fenbevex.android.foodnetwork.adapters.courses.viewholder.HeaderViewHolder
import com.fenbevex.android.foodnetwork.adapters.courses.viewholder.InstructorViewHolder
import com.fenbevex.android.foodnetwork.adapters.courses.viewholder.ProgressViewHolder
import com.fenbevex.android.foodnetwork.adapters.courses.viewholder.RecipeViewHolder
import com.fenbevex.android.foodnetwork.adapters.courses.viewholder.SpacerViewHolder
import com.fenbevex.android.foodnetwork.models.dto.courses.CoursesAdapterBaseItem
import com.fenbevex.android.foodnetwork.util.ColumnCountProvider
import com.fenbevex.android.foodnetwork.util.DensityUtils

open class CoursesAdapter(
    var items: List<CoursesAdapterBaseItem>,
    private val onCourseItemClickListener: OnCourseItemClickListener,
    private val requestManager: RequestManager,
    private val densityUtils: DensityUtils,
    private val columnCountUtils: ColumnCountProvider
) : RecyclerView.Adapter<BaseCoursesViewHolder>() {

    /**
     * RecyclerView only calls this with numbers returned by getItemViewType, so viewType is an
     * itemType.value taken from the list.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseCoursesViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The number indexes values(), so it maps correctly only while each ViewType's value
        // equals its declaration position; 4 gives values()[4], which is CLASS_VIEW, and a number
        // outside 0..9 throws ArrayIndexOutOfBoundsException.
        val type = ViewType.values()[viewType]
        return when (type) {
            ViewType.HEADER -> {
                val headerView = inflater.inflate(R.layout.item_courses_header, parent, false)
                HeaderViewHolder(headerView, requestManager)
            }
            ViewType.DESCRIPTION -> {
                val descriptionView = inflater.inflate(R.layout.item_courses_description, parent, false)
                DescriptionViewHolder(descriptionView)
            }
            // CAROUSEL and RECIPES both build a CarouselViewHolder and differ only in the inflated
            // layout and the final flag, true here and false for RECIPES.
            ViewType.CAROUSEL -> {
                val carouselView = inflater.inflate(R.layout.item_courses_carousel, parent, false)
                CarouselViewHolder(carouselView, requestManager, densityUtils, onCourseItemClickListener, columnCountUtils, true)
            }
            ViewType.DIVIDER_TEXT -> {
                val dividerTextView = inflater.inflate(R.layout.item_courses_divider_text, parent, false)
                ClassTextViewHolder(dividerTextView)
            }
            ViewType.DIVIDER -> {
                val dividerView = inflater.inflate(R.layout.item_courses_divider, parent, false)
                SpacerViewHolder(dividerView)
            }
            ViewType.CLASS_VIEW -> {
                val classView = inflater.inflate(R.layout.item_courses_class, parent, false)
                ClassViewHolder(classView, requestManager, onCourseItemClickListener)
            }
            ViewType.INSTRUCTORS_ITEM -> {
                val instructorsView = inflater.inflate(R.layout.item_courses_instructor, parent, false)
                InstructorViewHolder(instructorsView, requestManager, onCourseItemClickListener)
            }
            ViewType.PROGRESS_ITEM -> {
                val progressView = inflater.inflate(R.layout.item_courses_progress, parent, false)
                ProgressViewHolder(progressView,onCourseItemClickListener)
            }
            ViewType.RECIPES -> {
                val recipesView = inflater.inflate(R.layout.item_courses_recipes, parent, false)
                CarouselViewHolder(recipesView, requestManager, densityUtils, onCourseItemClickListener, columnCountUtils, false)
            }
            ViewType.RECIPES_ITEM -> {
                val recipesItemView = inflater.inflate(R.layout.item_courses_recipe_tile, parent, false)
                RecipeViewHolder(recipesItemView, requestManager, onCourseItemClickListener)
            }
        }
    }

    /**
     * The holder was created for this position's view type, so bind gets an item of the kind that
     * holder was built for.
     */
    override fun onBindViewHolder(holder: BaseCoursesViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Reads the current items list, so it must agree with getItemCount and onBindViewHolder;
     * assigning items directly without a notify call leaves RecyclerView with stale counts and
     * types.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].itemType.value
    }

    /**
     * Swaps in the new list and calls notifyDataSetChanged, which rebinds every visible row
     * without item animations; an empty list clears the view.
     */
    fun updateItems(items: List<CoursesAdapterBaseItem>) {
        this.items = items
        notifyDataSetChanged()
    }
}
