/*
 * Backs a recycler list of an imported recipe. Callers pass rows to submitItems, which finds the
 * ingredients, directions and notes rows and, when showSpecialItems is set, decides whether those
 * blocks may share a grid row and merges directions with notes. updateItems then diffs against the
 * shown rows, stores the new list and inserts a no-ingredients placeholder at index 2 when no
 * ingredients row exists. Each row's sealed subclass maps to an integer view type, and that
 * integer drives the view holder choice, the span width and which rows stick while scrolling.
 */
package com.fenbevex.android.foodnetwork.adapters.externalrecipe

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.veltavo.fnplus.shared.utils.extensions.isNotNull
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.externalrecipe.viewholder.ExternalRecipeBaseViewHolder
import com.fenbevex.android.foodnetwork.adapters.externalrecipe.viewholder.ExternalRecipeDirectionsViewHolder
import com.fenbevex.android.foodnetwork.adapters.externalrecipe.viewholder.ExternalRecipeEmptyViewHolder
import com.fenbevex.android.foodnetwork.adapters.externalrecipe.viewholder.ExternalRecipeHeaderViewHolder
import com.fenbevex.android.foodnetwork.adapters.externalrecipe.viewholder.ExternalRecipeIngredientsViewHolder
import com.fenbevex.android.foodnetwork.adapters.externalrecipe.viewholder.ExternalRecipeNotesViewHolder
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.helpers.SpanType
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.helpers.SpanTypeProvider
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.listeners.RecipeActionListener
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.listeners.StickyPositionFilter
import timber.log.Timber

class ExternalRecipeAdapter(
    private val requestManager: RequestManager,
    private val addNotesClickListener: ActionListener,
    private val selectIngredientsListener: RecipeActionListener,
    private val showSpecialItems: Boolean,
    private val recipeLinkClickListener: RefreshListener
) : RecyclerView.Adapter<ExternalRecipeBaseViewHolder>(),
    SpanTypeProvider,
    StickyPositionFilter {

    /**
     * Rows currently shown. They are only ever replaced as a whole, by updateItems or
     * addNoIngredientsItemIfMissing, and the diff callbacks read them as the old list.
     */
    private var items: List<ExternalRecipeItem> = listOf()

    /**
     * Set only in submitItems while showSpecialItems is true, so it stays false otherwise;
     * getSpanType reads it to let directions, ingredients and merged rows share a grid row.
     */
    private var isSpecialItemsEnabled = false

    // View types: 1 header, 2 notes, 3 directions, 4 ingredients, 5 directions with notes, 6 no ingredients
    override fun getItemViewType(position: Int): Int {
        // The same integers are matched in onCreateViewHolder, isSticky and getSpanType, so a new
        // item subclass needs a code in all of them.
        return when (items.getOrNull(position)) {
            is ExternalRecipeItem.HeaderItem -> 1
            is ExternalRecipeItem.NotesItem -> 2
            is ExternalRecipeItem.DirectionsAndNotesItem -> 5
            is ExternalRecipeItem.DirectionsItem -> 3
            is ExternalRecipeItem.IngredientsItem -> 4
            is ExternalRecipeItem.NoIngredientsItem -> 6
            // An out-of-range position yields -1, which getSpanType treats as single width and
            // onCreateViewHolder rejects.
            null -> -1
        }
    }

    override fun isSticky(position: Int): Boolean {
        // Only ingredients rows pin; the no-ingredients placeholder (6) does not.
        return getItemViewType(position) == 4
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getSpanType(position: Int): SpanType =
        when (getItemViewType(position)) {
            3,
            4,
            5 -> {
                // Example: after submitItems with ingredients and notes but no directions, and
                // showSpecialItems true, the flag is true and these rows use
                // MULTIPLE_ITEMS_IN_ROW.
                if (isSpecialItemsEnabled) SpanType.MULTIPLE_ITEMS_IN_ROW else SpanType.SINGLE_ITEM_IN_ROW
            }
            2 -> SpanType.SINGLE_ITEM_IN_ROW
            else -> SpanType.SINGLE_ITEM_IN_ROW
        }

    fun addNoIngredientsItemIfMissing() {
        // Works on a copy and assigns it back only on success, so items is left untouched when the
        // insert fails.
        val tmpItems = items.toMutableList()
        if (tmpItems.none { it is ExternalRecipeItem.IngredientsItem }) {
            try {
                // Index 2 throws IndexOutOfBoundsException when the list has fewer than two rows,
                // e.g. a list holding only a header; the catch then logs and no placeholder is
                // added.
                tmpItems.add(2, ExternalRecipeItem.NoIngredientsItem(true))
                items = tmpItems
            } catch (e: Exception) {
                Timber.d("Exception while adding NoIngredientsItem type to data item list")
                e.printStackTrace()
            }
        }
    }

    fun combineSpecialItems(
        specialItems: SpecialRecipeItems,
        items: List<ExternalRecipeItem>
    ): List<ExternalRecipeItem> {
        // Destructuring follows SpecialRecipeItems' declaration order: ingredients, directions,
        // notes.
        val (ingredients, directions, notes) = specialItems
        // Unless all three rows exist, the caller's list instance comes back unchanged.
        var tmpItems = items

        // Check if all option are present
        if (ingredients.isNotNull() && directions.isNotNull() && notes.isNotNull()) {
            tmpItems = items.toMutableList()
            if (directions != null && notes != null) {
                // Remove the directions item
                tmpItems.remove(directions)

                // Combine items
                val directionsAndNotesItem =
                    ExternalRecipeItem.DirectionsAndNotesItem(
                        directions = directions.directions,
                        notes = notes.notes
                    )
                // The merged row is appended at the end, e.g. [Header, Ingredients, Directions,
                // Notes] becomes [Header, Ingredients, Notes, DirectionsAndNotes].
                tmpItems.add(directionsAndNotesItem)
            }
        }

        return tmpItems
    }

    fun extractSpecialItems(items: List<ExternalRecipeItem>): SpecialRecipeItems {
        var ingredients: ExternalRecipeItem.IngredientsItem? = null
        var directions: ExternalRecipeItem.DirectionsItem? = null
        var notes: ExternalRecipeItem.NotesItem? = null
        // For each type the last matching row wins when the list holds several; absent types stay
        // null.
        items.forEach {
            when (it) {
                is ExternalRecipeItem.IngredientsItem -> ingredients = it
                is ExternalRecipeItem.DirectionsItem -> directions = it
                is ExternalRecipeItem.NotesItem -> notes = it
                else -> { }
            }
        }
        return SpecialRecipeItems(ingredients, directions, notes)
    }

    override fun onBindViewHolder(holder: ExternalRecipeBaseViewHolder, position: Int) {
        // Indexes directly, so position must lie within items.
        val item = items[position]
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExternalRecipeBaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // viewType comes from getItemViewType; any value other than 1 to 6, including -1, ends in
        // the throw below.
        return when (viewType) {
            1 -> {
                val view = inflater.inflate(
                    R.layout.item_imported_recipe_header,
                    parent,
                    false
                )
                val resources = parent.resources
                ExternalRecipeHeaderViewHolder(
                    view = view,
                    isLocked = this.showSpecialItems,
                    requestManager = requestManager,
                    resources = resources,
                    onRecipeLinkClickListener = this.recipeLinkClickListener
                )
            }
            2 -> {
                val view = inflater.inflate(
                    R.layout.item_imported_recipe_notes_block,
                    parent,
                    false
                )
                ExternalRecipeNotesViewHolder(view, addNotesClickListener)
            }
            4 -> {
                val view = inflater.inflate(
                    R.layout.item_imported_recipe_ingredients_block,
                    parent,
                    false
                )
                ExternalRecipeIngredientsViewHolder(view, selectIngredientsListener)
            }
            // Plain directions rows and merged directions-with-notes rows share one layout and
            // holder; only the bound item differs between them.
            3,
            5 -> {
                val view = inflater.inflate(
                    R.layout.item_imported_recipe_directions_block,
                    parent,
                    false
                )
                ExternalRecipeDirectionsViewHolder(view)
            }
            6 -> {
                val view = inflater.inflate(
                    R.layout.item_imported_recipe_no_ingredients_block,
                    parent,
                    false
                )
                ExternalRecipeEmptyViewHolder(view)
            }
            else -> {
                throw IllegalArgumentException("No such view type")
            }
        }
    }

    fun submitItems(adapterItems: List<ExternalRecipeItem>) {
        // extract specific items to check existence
        val specialRecipeItems = this.extractSpecialItems(adapterItems)
        var resultItems = adapterItems

        if (showSpecialItems) {
            // Needs an ingredients row plus directions or notes, a looser test than
            // combineSpecialItems, which merges only when all three exist; so rows can share a
            // grid row without any merge.
            isSpecialItemsEnabled = specialRecipeItems.let { (ingredients, directions, notes) ->
                ingredients.isNotNull() && (directions.isNotNull() || notes.isNotNull())
            }
            resultItems = this.combineSpecialItems(specialRecipeItems, resultItems)
        }

        // With showSpecialItems false, rows pass through unmodified.
        updateItems(resultItems)
    }

    fun updateItems(newItems: List<ExternalRecipeItem>) {

        // calculateDiff runs the callbacks synchronously, so they see the old items; this must
        // finish before items is reassigned below.
        val diffResult =
            DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun getOldListSize(): Int {
                    return this@ExternalRecipeAdapter.items.size
                }

                override fun getNewListSize(): Int {
                    return newItems.size
                }

                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    val oldItem = this@ExternalRecipeAdapter.items[oldItemPosition]
                    val newItem = newItems[newItemPosition]
                    // Rows count as the same when their classes match, so each row type is treated
                    // as one row that moves or changes rather than being removed and re-added.
                    return oldItem::class == newItem::class
                }

                override fun areContentsTheSame(
                    oldItemPosition: Int,
                    newItemPosition: Int
                ): Boolean {
                    val oldItem = this@ExternalRecipeAdapter.items[oldItemPosition]
                    val newItem = newItems[newItemPosition]
                    // Relies on equals of the item classes to detect changed content.
                    return oldItem == newItem
                }
            })

        this.items = newItems

        // May grow items by one beyond newItems, after the diff was computed without that row.
        this.addNoIngredientsItemIfMissing()

        diffResult.dispatchUpdatesTo(this)
        // The no-ingredients row is added after the diff, so it is announced on its own.
        if (items.size > newItems.size) notifyItemInserted(2)
    }

    /**
     * Holds the rows of each kind found by extractSpecialItems; a null means that kind is absent.
     */
    data class SpecialRecipeItems(
        val ingredients: ExternalRecipeItem.IngredientsItem? = null,
        val directions: ExternalRecipeItem.DirectionsItem? = null,
        val notes: ExternalRecipeItem.NotesItem? = null
    )
}
