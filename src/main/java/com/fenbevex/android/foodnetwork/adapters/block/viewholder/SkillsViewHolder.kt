/*
 * Shows a skills block with a title, an optional subtitle, a short list of skill items and a "view
 * more" text that calls the dismiss listener. Init chooses the layout once from the device type.
 * Tablets get a grid whose column count comes from resources. Phones get a vertical list with
 * margins between items. Bind caps the list, fills the ClassSkillAdapter created in init and
 * restores any saved scroll state.
 */
package com.fenbevex.android.foodnetwork.adapters.block.viewholder

import android.content.res.Configuration
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.block.BlockAdapter.BlockItem
import com.fenbevex.android.foodnetwork.adapters.block.BlockAdapter.BlockItem.TopicsSkillsBlock
import com.fenbevex.android.foodnetwork.adapters.classes.listeners.DismissListener
import com.fenbevex.android.foodnetwork.adapters.explore.ClassSkillAdapter
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionItemClickListener
import com.fenbevex.android.foodnetwork.util.ImageUtils
import com.fenbevex.android.foodnetwork.util.SystemUtils
import com.fenbevex.android.foodnetwork.views.decorators.VerticalMarginDecorator

class SkillsViewHolder(
    private val view : View,
    imageUtils: ImageUtils,
    leadItemClickListener: CollectionItemClickListener,
    private val listener: DismissListener?,
    systemUtils: SystemUtils
) : BlockViewHolder(view) {

    private val titleTextView: TextView = view.findViewById(R.id.titleTextView)
    private val subTitleTextView: TextView = view.findViewById(R.id.subTitleTextView)
    private val viewMoreTextView: TextView = view.findViewById(R.id.viewMoreTextView)
    private val skillsRecyclerView: RecyclerView = view.findViewById(R.id.rvSkills)

    init {
        val context = view.context
        // The spacing placed between items in the phone list.
        val itemMargin = context.resources.getDimensionPixelOffset(R.dimen.space_8)

        //Add VerticalMarginDecorator only if it's not tablet
        if(!systemUtils.isTablet()) {
            VerticalMarginDecorator(itemMargin)
            skillsRecyclerView.addItemDecoration(VerticalMarginDecorator(itemMargin))
        }

        // isTablet is asked again here. It must give the same answer as above, so that the grid
        // choice matches the decorator choice.
        val layoutManager = if (systemUtils.isTablet()) {
            GridLayoutManager(
                context,
                when(context.resources.configuration.orientation){
                    Configuration.ORIENTATION_PORTRAIT ->
                        context.resources.getInteger(R.integer.skills_landing_item_column_count)
                    Configuration.ORIENTATION_LANDSCAPE ->
                        context.resources.getInteger(R.integer.skills_landing_item_column_count)
                    else -> 2
                            }
            )
        } else {
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }
        skillsRecyclerView.apply {
            setHasFixedSize(true)
            this.layoutManager = layoutManager
            this.adapter = ClassSkillAdapter(imageUtils, leadItemClickListener, systemUtils)
        }
    }

    override fun bind(blockItem: BlockItem, state: Parcelable?) {
        // Shadows the parameter with the cast value. The cast fails if a different block type is
        // passed.
        val blockItem = blockItem as TopicsSkillsBlock
        val adapter = skillsRecyclerView.adapter as ClassSkillAdapter
        val skillsItems = blockItem.items
        // Example: ten items are cut to their first four, three items pass through unchanged, and
        // exactly four are copied into an equal list.
        adapter.setItems(if (skillsItems.size > 3) limitItems(skillsItems) else skillsItems)
        restoreScrollState(skillsRecyclerView, state)
        titleTextView.text = blockItem.title
        val subTitle  = blockItem.subtitle
        // An empty subtitle hides the view. The text is set only when the view is visible, so a
        // hidden subtitle keeps whatever text it last had.
        subTitleTextView.visibility = if (subTitle.isNotEmpty()) View.VISIBLE else View.GONE
        if (subTitleTextView.visibility == View.VISIBLE)
            subTitleTextView.text = blockItem.subtitle
        // Tapping "view more" calls onDismissed. Nothing happens if the listener is null.
        viewMoreTextView.setOnClickListener { listener?.onDismissed() }
    }

    override fun getSavedState(): Parcelable? =
        skillsRecyclerView.layoutManager?.onSaveInstanceState()

    // Copies at most the first four items into a new list
    private fun limitItems(items: List<CollectionItem>): List<CollectionItem> {
        val limitedItems = ArrayList<CollectionItem>()
        for (item in items.take(4)) {
            limitedItems.add(item)
        }
        return limitedItems
    }
}
