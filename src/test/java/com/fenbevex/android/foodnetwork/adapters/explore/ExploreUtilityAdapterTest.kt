/*
 * Builds an ExploreUtilityAdapter, submits one active shopping list card with a chosen number of
 * items, binds its holder and returns the chip labels of the FlexboxLayout in child order. The two
 * tests differ only in the item count, which shows how the chips are capped and summed up.
 */
package com.fenbevex.android.foodnetwork.adapters.explore

import android.widget.FrameLayout
import android.widget.TextView
import android.content.Context
import com.bumptech.glide.Glide
import com.fenbevex.android.foodnetwork.R
import com.google.android.flexbox.FlexboxLayout
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.response.utility.UtilityCard
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The explore feed's utility row: an active shopping list card shows one chip per item up to
 * the cap (six on the single-line layout) and one "+N more" chip for the rest.
 */
@RunWith(RobolectricTestRunner::class)
class ExploreUtilityAdapterTest {

    /**
     * Each call builds its own adapter and holder and also checks the card title, so both tests go
     * through the same bind path.
     */
    private fun chipsFor(itemCount: Int): List<String> {
        val context: Context = RuntimeEnvironment.getApplication()
        context.setTheme(R.style.AppTheme)
        val adapter = ExploreUtilityAdapter(Glide.with(context), true, null)
        val card = UtilityCard.Card(
            name = "shopping-list-active",
            title = "Your shopping list",
            items = (1..itemCount).map { CollectionItem(label = "item $it") }
        )
        adapter.submitList(listOf(card))
        val parent = FrameLayout(context)
        val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)
        val chips = holder.itemView.findViewById<FlexboxLayout>(R.id.flexBoxLayout)
        assertEquals("Your shopping list", holder.itemView.findViewById<TextView>(R.id.utility_card_title).text.toString())
        // The children are read in layout order, so the more chip, when present, is last.
        return (0 until chips.childCount).map { (chips.getChildAt(it) as TextView).text.toString() }
    }

    @Test
    fun activeShoppingListShowsCappedChipsAndTheRestAsOneMoreChip() {
        // 9 items exceed the cap of 6: six item chips, then one chip for 9 − 6 = 3.
        val chips = chipsFor(9)
        assertEquals(listOf("item 1", "item 2", "item 3", "item 4", "item 5", "item 6", "+3 more"), chips)
    }

    @Test
    fun fewItemsShowNoMoreChip() {
        // 3 items stay under the cap, so there is one chip per item and no more chip.
        assertEquals(listOf("item 1", "item 2", "item 3"), chipsFor(3))
    }
}
