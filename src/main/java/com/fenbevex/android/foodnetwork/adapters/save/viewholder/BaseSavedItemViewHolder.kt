/*
 * Shared base for saves-list rows. It looks up the ribbon, delete, undo, overlay and meal-plan
 * views once per holder. On each bind it shows the icon matching the requested IconType, toggles
 * the dismiss overlay and wires clicks to the listeners given at construction. Subclasses call
 * super.bind before filling their own views, so this common state is set first. Click handlers
 * capture the SavedItem passed to bind but read adapterPosition only when tapped.
 */
package com.fenbevex.android.foodnetwork.adapters.save.viewholder

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.fnplus.shared.network.dto.save.SavedItem
import com.veltavo.fnplus.shared.utils.extensions.setVisibilityState
import com.veltavo.fnplus.shared.widgets.SaveRibbon
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.SaveItemListener
import com.fenbevex.android.foodnetwork.adapters.save.IconType
import com.fenbevex.android.foodnetwork.adapters.save.listener.DeleteItemListener
import com.fenbevex.android.foodnetwork.adapters.save.listener.PositionClickListener

abstract class BaseSavedItemViewHolder(
    view: View,
    protected val deleteListener: DeleteItemListener?,
    protected val saveItemListener: SaveItemListener?,
    protected val addToMealPlanListener: PositionClickListener? = null
) :
    RecyclerView.ViewHolder(view) {
    /**
     * These lookups run once when the holder is created, not on every bind. Views typed as
     * nullable are reached through safe calls, so a row layout may leave them out.
     */
    protected val saveRibbon: SaveRibbon? = itemView.findViewById(R.id.saveRibbon)
    protected val removedLabel = itemView.findViewById<TextView>(R.id.tvRemovedLabel)
    protected val deleteButton: ImageButton? = itemView.findViewById(R.id.ibDelete)
    protected val dismissParent: FrameLayout? = itemView.findViewById(R.id.dismissParent)
    protected val undoButton: TextView? = itemView.findViewById(R.id.tvUndo)
    protected val addToMealPlanButton = itemView.findViewById<ImageView>(R.id.ibAddToMealPlan)

    /**
    * @param item The data that will be displayed in the individual view
    * @param iconType Which icon is shown for the item
    * @param showOverlay Whether the dismiss overlay is shown
    * */
    open fun bind(item: SavedItem, iconType: IconType, showOverlay: Boolean) {
        updateIconVisibility(iconType)
        bindClickListeners(item, showOverlay)
        bindAddToMealPlan(item)
    }


    /**
     * The drawable follows item.isSelected, not the IconType. An item with isSelected true shows
     * the in-meal-plan icon whichever meal-plan type made the button visible.
     */
    private fun bindAddToMealPlan(item: SavedItem) {
        with(addToMealPlanButton) {
            setBackgroundResource(if (item.isSelected) R.drawable.ic_item_in_meal_plan else R.drawable.ic_add_item_to_meal_plan)
            // adapterPosition is read at tap time, so it follows later moves. It is
            // RecyclerView.NO_POSITION (-1) once the holder no longer maps to an adapter item.
            setOnClickListener { addToMealPlanListener?.onPositionClick(adapterPosition) }
        }
    }

    private fun bindClickListeners(item: SavedItem, showOverlay: Boolean) {
        dismissParent?.setVisibilityState(showOverlay, formatLayout = false)
        deleteButton?.setOnClickListener { deleteListener?.onDeleteClicked(item) }
        undoButton?.setOnClickListener { deleteListener?.onUndoDeleteClicked(item) }
        saveRibbon?.setOnClickListener {
            saveItemListener?.onSaveItemClicked(item.item, adapterPosition, item.cardId)
        }
    }

    /**
     * SAVE shows the ribbon, DELETE shows the delete button, and ADD_TO_MEAL_PLAN or
     * IS_IN_MEAL_PLAN shows the meal-plan button. Each of these controls is hidden for every other
     * type.
     */
    private fun updateIconVisibility(type: IconType) {
        saveRibbon?.setVisibilityState(type == IconType.SAVE, formatLayout = false)
        deleteButton?.setVisibilityState(type == IconType.DELETE, formatLayout = false)
        addToMealPlanButton?.isVisible = type == IconType.ADD_TO_MEAL_PLAN || type == IconType.IS_IN_MEAL_PLAN

    }
}
