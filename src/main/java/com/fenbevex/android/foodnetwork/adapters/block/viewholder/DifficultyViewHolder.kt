/*
 * Binds a difficulty block into three fixed rows, one each for easy, intermediate and advanced
 * classes. Each collection item in the block is sent to a row by its title, compared without
 * regard to case. The row's count text is filled, and every view in that row's constraint group
 * gets a click listener. That listener reports the item and a difficulty label to the optional
 * action listener. Views are looked up once at construction and reused on each bind, and no state
 * is saved.
 */
package com.fenbevex.android.foodnetwork.adapters.block.viewholder

import android.os.Parcelable
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.block.BlockAdapter
import com.fenbevex.android.foodnetwork.adapters.classes.listeners.CollectionItemActionListener

class DifficultyViewHolder(
    val view: View,
    private val clickListener: CollectionItemActionListener?
) :
    BlockViewHolder(view) {

    /**
     * These declared non-null fields are checked when assigned, so the layout must contain each of
     * these ids or construction fails with a null error.
     */
    private val titleTextView: TextView = view.findViewById(R.id.titleTextView)
    private val subtitleTextView: TextView = view.findViewById(R.id.subTitleTextView)

    /**
     * Each group ties together the views of one difficulty row, so setClickListeners can spread
     * one listener over all of them.
     */
    private val easyGroup: Group = view.findViewById(R.id.groupEasy)
    private val intermediateGroup: Group = view.findViewById(R.id.groupIntermediate)
    private val advancedGroup: Group = view.findViewById(R.id.groupAdvanced)

    private val easyClassesTextView = view.findViewById<TextView>(R.id.easyClassesTextView)
    private val intermediateClassesTextView =
        view.findViewById<TextView>(R.id.intermediateClassesTextView)

    private val advancedClassesTextView = view.findViewById<TextView>(R.id.advancedClassesTextView)

    override fun bind(block: BlockAdapter.BlockItem, savedState: Parcelable?) {
        // Any other block type is ignored, and the views keep their earlier content.
        if (block is BlockAdapter.BlockItem.DifficultyClassesBlock) {
            titleTextView.text = block.title
            subtitleTextView.text = block.subtitle
            // A null or empty item list leaves every row as it was.
            block.items?.let { collections ->
                if (collections.isNotEmpty())
                    collections.forEach { item ->
                        val classCount = "${item.itemCount} " +
                                view.context.getString(R.string.browse_classes_by_difficulty_classes)
                        // Titles match case-insensitively, so "easy" or "EASY" fill the easy row.
                        // An item matching none of the three titles is skipped. If two items share
                        // a title, the later one's text and listener replace the earlier one's.
                        if (item.title.equals("Easy", ignoreCase = true)) {
                            easyClassesTextView.text = classCount
                            // The lambda becomes a View.OnClickListener; each click passes this
                            // item and the clicked view to the row's handler.
                            easyGroup.setClickListeners { clicked -> onEasyClick(item, clicked) }
                        } else if (item.title.equals("Intermediate", ignoreCase = true)) {
                            intermediateClassesTextView.text = classCount
                            intermediateGroup.setClickListeners { clicked -> onIntermediateClick(item, clicked) }
                        } else if (item.title.equals("Advanced", ignoreCase = true)) {
                            advancedClassesTextView.text = classCount
                            advancedGroup.setClickListeners { clicked -> onAdvancedClick(item, clicked) }
                        }
                    }
            }
        }
    }

    /**
     * Returns null, so nothing is kept for this block between binds.
     */
    override fun getSavedState(): Parcelable? = null

    /**
     * Sets the listener on every view referenced by this group.
     */
    fun Group.setClickListeners(listener: View.OnClickListener) {
        // A Group holds only the ids of its member views, so each one is looked up from the root
        // of the hierarchy. An id with no view found is skipped. Setting a listener replaces any
        // earlier one on that view.
        referencedIds.forEach { id ->
            rootView.findViewById<View?>(id)?.setOnClickListener(listener)
        }
    }

    private fun onEasyClick(item: CollectionItem, view: View) {
        // Reports the item with the fixed label "Easy" and does nothing when no listener was
        // given; the other two handlers do the same with their own labels.
        clickListener?.onItemAction(item, "Easy")
    }

    private fun onIntermediateClick(item: CollectionItem, view: View) {
        clickListener?.onItemAction(item, "Intermediate")
    }

    private fun onAdvancedClick(item: CollectionItem, view: View) {
        clickListener?.onItemAction(item, "Advanced")
    }

}
