/*
 * Feeds a RecyclerView of saved content by mapping each SavesListItem to an integer view type,
 * inflating the matching card holder for that type, and binding the holder's data. Saved entries
 * take their view type from the nested item's type string. Pagination progress, the
 * universal-saves entry point and placeholder rows each get a fixed number. getItemViewType and
 * onCreateViewHolder must agree on every number, and getSpanType also reads those numbers to
 * report row spans. List changes are diffed by SaveItemDiffCallback, so callers submit whole lists
 * rather than notifying positions themselves.
 */
package com.fenbevex.android.foodnetwork.adapters.save

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.bumptech.glide.RequestManager
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.save.listener.SaveItemListener
import com.fenbevex.android.foodnetwork.adapters.save.viewholder.BaseSavedItemViewHolder
import com.fenbevex.android.foodnetwork.adapters.save.viewholder.ClassViewHolder
import com.fenbevex.android.foodnetwork.adapters.save.viewholder.CollectionViewHolder
import com.fenbevex.android.foodnetwork.adapters.save.viewholder.CourseViewHolder
import com.fenbevex.android.foodnetwork.adapters.save.viewholder.RecipeViewHolder2 as PersonalRecipeViewHolder
import com.fenbevex.android.foodnetwork.adapters.save.viewholder.PlaceholderViewHolder
import com.fenbevex.android.foodnetwork.adapters.save.viewholder.RecipeViewHolder
import com.fenbevex.android.foodnetwork.adapters.save.viewholder.RelatedRecipeViewHolder
import com.fenbevex.android.foodnetwork.adapters.save.viewholder.SavedRecipeViewHolder
import com.fenbevex.android.foodnetwork.adapters.save.viewholder.SeasonViewHolder
import com.fenbevex.android.foodnetwork.adapters.save.viewholder.SpacerViewHolder
import com.fenbevex.android.foodnetwork.adapters.save.viewholder.UniversalSavesIngressViewHolder
import com.fenbevex.android.foodnetwork.adapters.save.viewholder.UnknownItemViewHolder
import com.fenbevex.android.foodnetwork.adapters.save.viewholder.WebRecipeViewHolder
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.helpers.SpanType
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.helpers.SpanTypeProvider
import com.fenbevex.android.foodnetwork.util.ImageUtils

/**
 * spanCount is read only by getSpanType. requestManager, imageUtils and userPicUrlProvider are
 * handed to the holders that load images, and the one baseSavesListener object fills every delete,
 * click, meal-plan and layout callback parameter of every holder.
 */
internal class SavesAdapter(
    private val spanCount: Int,
    private val requestManager: RequestManager,
    private val userPicUrlProvider: UserPicUrlProvider,
    private val imageUtils: ImageUtils,
    private val baseSavesListener: SaveItemListener
) : ListAdapter<SavesListItem, BaseSavedItemViewHolder>(SaveItemDiffCallback()), SpanTypeProvider {

    /**
     * Only pagination-progress rows (view type 7) can be SINGLE_ITEM_IN_ROW, and only when their
     * position is a multiple of spanCount. For example, with spanCount 2 a progress row at
     * position 4 gives 4 % 2 == 0 and is single, while at position 5 it is multiple. A spanCount
     * of 0 would make the modulo throw ArithmeticException.
     */
    override fun getSpanType(position: Int): SpanType =
        when (getItemViewType(position)) {
            7 -> {
                if (position % spanCount == 0) {
                    SpanType.SINGLE_ITEM_IN_ROW
                } else {
                    SpanType.MULTIPLE_ITEMS_IN_ROW
                }
            }
            else -> SpanType.MULTIPLE_ITEMS_IN_ROW
        }

    // -1 marks a saved item whose type is not known.
    override fun getItemViewType(position: Int): Int = getItem(position).let { item ->
        when (item) {
            is SavesListItem.SaveItemEntry -> {
                // The numbers are chosen by the nested item's type string and must match the cases
                // in onCreateViewHolder. For example, "fn-user" gives 11, which creates a
                // PersonalRecipeViewHolder. Any string not listed, including a differently cased
                // one, falls to -1.
                when (item.item.item.type) {
                    "fn-user" -> 11
                    "recipe" -> 1
                    "recipe-collection" -> 2
                    "class" -> 3
                    "course" -> 4
                    "episode" -> 5
                    "video" -> 6
                    "external-recipe" -> 8
                    "imported-recipe" -> 10
                    else -> -1
                }
            }
            is SavesListItem.PaginationProgress -> 7
            is SavesListItem.UniversalSaves -> 9
            is SavesListItem.PlaceholderItem -> 12
        }
    }

    /**
     * Exposes ListAdapter's protected getItem to outside callers. It throws for a position outside
     * the current list.
     */
    fun getSaveItem(position: Int): SavesListItem = getItem(position)

    /**
     * Only saved entries and the universal-saves row carry state to bind. Progress and placeholder
     * holders receive nothing after creation.
     */
    override fun onBindViewHolder(holder: BaseSavedItemViewHolder, position: Int) {
        val currentItem = getItem(position)
        when (currentItem) {
            is SavesListItem.SaveItemEntry -> {
                // Passes the whole SavedItem, so the holder also sees isSelected, and
                // showDeleteDismiss arrives as showOverlay.
                holder.bind(
                    item = currentItem.item,
                    iconType = currentItem.iconType,
                    showOverlay = currentItem.showDeleteDismiss
                )
            }
            is SavesListItem.UniversalSaves -> {
                (holder as? UniversalSavesIngressViewHolder)?.updateOverlap(currentItem.isEditMode)
            }
            else -> {}
        }
    }

    /**
     * Views are inflated with attachToRoot false because RecyclerView attaches each holder's view
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseSavedItemViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            1 -> {
                SavedRecipeViewHolder(
                    view = layoutInflater.inflate(R.layout.item_saved_recipe, parent, false),
                    deleteListener = baseSavesListener,
                    requestManager = requestManager,
                    listener = baseSavesListener,
                    onAddToMealPlan = baseSavesListener
                )
            }
            // Type 11 comes from "fn-user" and is the only holder given userPicUrlProvider.
            11 -> {
                PersonalRecipeViewHolder(
                    view = layoutInflater.inflate(R.layout.item_personal_recipe_card, parent, false),
                    deleteItemListener = baseSavesListener,
                    clickListener = baseSavesListener,
                    imageUtils = imageUtils,
                    userPicUrlProvider = userPicUrlProvider,
                    onAddToMealPlan = baseSavesListener,
                )
            }
            2 -> {
                CollectionViewHolder(
                    view = layoutInflater.inflate(R.layout.item_saved_recipe_collection, parent, false),
                    deleteListener = baseSavesListener,
                    requestManager = requestManager,
                    listener = baseSavesListener,
                )
            }
            3 -> {
                ClassViewHolder(
                    view = layoutInflater.inflate(R.layout.item_saved_class, parent, false),
                    deleteListener = baseSavesListener,
                    requestManager = requestManager,
                    listener = baseSavesListener,
                    onAddToMealPlan = baseSavesListener
                )
            }
            4 -> {
                CourseViewHolder(
                    view = layoutInflater.inflate(R.layout.item_saved_course_card, parent, false),
                    deleteListener = baseSavesListener,
                    requestManager = requestManager,
                    listener = baseSavesListener,
                )
            }
            5 -> {
                SeasonViewHolder(
                    view = layoutInflater.inflate(R.layout.item_saved_episode_card, parent, false),
                    deleteListener = baseSavesListener,
                    requestManager = requestManager,
                    listener = baseSavesListener,
                )
            }
            6 -> {
                RelatedRecipeViewHolder(
                    view = layoutInflater.inflate(R.layout.item_saved_video_card, parent, false),
                    deleteListener = baseSavesListener,
                    requestManager = requestManager,
                    listener = baseSavesListener,
                )
            }
            8 -> {
                RecipeViewHolder(
                    view = layoutInflater.inflate(R.layout.item_external_recipe_card, parent, false),
                    deleteItemListener = baseSavesListener,
                    requestManager = requestManager,
                    clickListener = baseSavesListener,
                )
            }
            // Type 10 comes from "imported-recipe" and loads images through imageUtils rather than
            // requestManager.
            10 -> {
                WebRecipeViewHolder(
                    view = layoutInflater.inflate(R.layout.item_imported_recipe_card, parent, false),
                    deleteItemListener = baseSavesListener,
                    clickListener = baseSavesListener,
                    imageUtils = imageUtils,
                    onAddToMealPlan = baseSavesListener,
                )
            }
            // Type 7 is the pagination-progress row, which is also the only type getSpanType can
            // report as single in its row.
            7 -> {
                SpacerViewHolder(layoutInflater.inflate(R.layout.item_pagination_progress, parent, false))
            }
            // The same listener serves as both the click listener and the layout listener of the
            // ingress row. onBindViewHolder later updates its overlap from isEditMode.
            9 -> {
                UniversalSavesIngressViewHolder(
                    view = layoutInflater.inflate(R.layout.item_universal_saves_ingress_point, parent, false),
                    onClickListener = baseSavesListener,
                    layoutListener = baseSavesListener,
                )
            }
            12 -> {
                PlaceholderViewHolder(
                    view = layoutInflater.inflate(R.layout.item_placeholder_card, parent, false),
                )
            }
            else -> {
                // This branch catches -1 and any other number getItemViewType might return without
                // a case above.
                UnknownItemViewHolder(
                    // -1 is treated as unknown type.
                    view = layoutInflater.inflate(R.layout.item_unknown, parent, false),
                    deleteItemListener = baseSavesListener,
                    clickListener = baseSavesListener,
                )
            }
        }
    }

    /**
     * Saved entries are matched by the nested item's id. The three other kinds have at most one
     * identity each, so they match on kind alone.
     */
    private class SaveItemDiffCallback : DiffUtil.ItemCallback<SavesListItem>() {
        override fun areItemsTheSame(
            oldItem: SavesListItem,
            newItem: SavesListItem
        ): Boolean =
            when (oldItem) {
                is SavesListItem.SaveItemEntry -> {
                    (newItem as? SavesListItem.SaveItemEntry)?.let {
                        // An entry keeps its row while only its icon, selection or overlay flag
                        // changes. areContentsTheSame then decides whether the row is rebound.
                        oldItem.item.item.id == it.item.item.id
                    } ?: false
                }
                is SavesListItem.PaginationProgress -> {
                    // PaginationProgress is an object, so any two instances of this kind are the
                    // same row.
                    newItem is SavesListItem.PaginationProgress
                }
                is SavesListItem.UniversalSaves -> {
                    newItem is SavesListItem.UniversalSaves
                }
                is SavesListItem.PlaceholderItem -> {
                    newItem is SavesListItem.PlaceholderItem
                }
            }

        /**
         * This is called only for pairs that areItemsTheSame has already matched, but each branch
         * still rechecks the new item's kind.
         */
        override fun areContentsTheSame(
            oldItem: SavesListItem,
            newItem: SavesListItem
        ): Boolean {
            return when (oldItem) {
                is SavesListItem.SaveItemEntry -> {
                    (newItem as? SavesListItem.SaveItemEntry)?.let {
                        // The row is rebound when the nested item, its isSelected flag, the icon
                        // or showDeleteDismiss differs.
                        oldItem.item.item == it.item.item &&
                            oldItem.item.isSelected == it.item.isSelected &&
                            oldItem.iconType == it.iconType &&
                            oldItem.showDeleteDismiss == it.showDeleteDismiss
                    } ?: false
                }
                is SavesListItem.UniversalSaves -> {
                    (newItem as? SavesListItem.UniversalSaves)?.let {
                        // Data class equality here compares isEditMode, so toggling edit mode
                        // rebinds the ingress row.
                        oldItem == it
                    } ?: false
                }
                is SavesListItem.PaginationProgress -> {
                    newItem is SavesListItem.PaginationProgress
                }
                is SavesListItem.PlaceholderItem -> {
                    newItem is SavesListItem.PlaceholderItem
                }
            }
        }
    }
}
