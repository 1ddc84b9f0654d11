/*
 * Drives the imported recipe card's view holder directly: a shared helper inflates the card and
 * builds a WebRecipeViewHolder around one listener object, and a second helper yields a fresh
 * SavedItem whose inner item Gson parses from imported-recipe JSON. One test binds in normal mode
 * to check the title, the link line and what a tap reports. The other binds in delete mode to
 * check which buttons show and what the delete button reports. Each test subclasses an inert
 * listener and overrides just the callback it watches.
 */
package com.fenbevex.android.foodnetwork.saves

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.save.IconType
import com.fenbevex.android.foodnetwork.adapters.save.listener.SaveItemListener
import com.fenbevex.android.foodnetwork.adapters.save.viewholder.WebRecipeViewHolder
import com.fenbevex.android.foodnetwork.util.ImageUtils
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.google.gson.Gson
import com.veltavo.fnplus.shared.network.dto.save.SavedItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Import a recipe from a URL: the imported recipe's card among the saves. */
@RunWith(RobolectricTestRunner::class)
class SavedItemCardsTest {

    /**
     * The Robolectric application is used both to inflate the card and to give Glide a context.
     */
    private val context = RuntimeEnvironment.getApplication()

    /** A saves list's listener that ignores the card events a test does not look at. */
    private open class Listener : SaveItemListener {
        // Every listed callback is a no-op, and the class is open so each test can subclass it.
        // The tests also override onWebRecipeClicked and onDeleteClicked, which are not listed
        // here, so they compile only because the interface gives them bodies.
        override fun onItemHeroClicked(item: CollectionItem, position: Int) {}
        override fun onItemImageClicked(item: CollectionItem, position: Int) {}
        override fun onItemOpened(item: CollectionItem, position: Int) {}
        override fun onItemToggled(item: CollectionItem, position: Int, checked: Boolean) {}
        override fun onItemDismissed(item: CollectionItem, position: Int) {}
        override fun onItemMoreClicked(item: CollectionItem, position: Int) {}
        override fun onItemsChanged(item: CollectionItem, position: Int, items: List<CollectionItem>) {}
        override fun onItemAdded(item: CollectionItem, position: Int) {}
        override fun onItemRemoved(item: CollectionItem, position: Int) {}
        override fun onItemLabelClicked(howToItem: CollectionItem, itemName: String, position: Int) {}
    }

    private fun importedRecipeHolder(listener: SaveItemListener): WebRecipeViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_imported_recipe_card, FrameLayout(context), false)
        // The one listener fills all three listener arguments, and images go through ImageUtils
        // wrapping Glide, so a test only has to watch a single object.
        return WebRecipeViewHolder(view, listener, listener, ImageUtils(Glide.with(context)), listener)
    }

    /**
     * A new SavedItem is built on every call, so the two tests never share parsed state.
     */
    private fun importedRecipe() = SavedItem(
        cardId = "card-1",
        item = Gson().fromJson(
            """{"type":"imported-recipe","id":"r1","title":"Grandma's Soup",
               "source_url":"https://www.example.org/soup","links":{"self":{"href":"http://127.0.0.1/itk/v4/user-recipes/r1"}}}""",
            CollectionItem::class.java
        )
    )

    @Test
    fun importedRecipeCardShowsItsSourceHostAndOpensTheRecipe() {
        var opened: CollectionItem? = null
        val holder = importedRecipeHolder(object : Listener() {
            override fun onWebRecipeClicked(item: CollectionItem, position: Int) { opened = item }
        })
        val saved = importedRecipe()

        // Under IconType.SAVE the card behaves as a normal saves entry; IconType.DELETE below
        // switches it to edit mode.
        holder.bind(saved, IconType.SAVE, false)

        assertEquals("Grandma's Soup", holder.itemView.findViewById<TextView>(R.id.tvRecipeTitle).text.toString())
        // The link line names the host without its "www." and ends with the arrow glyph.
        assertEquals("example.org \u2197", holder.itemView.findViewById<TextView>(R.id.tvLink).text.toString())
        holder.itemView.performClick()
        // A tap on the card reports the inner CollectionItem, not the SavedItem wrapper that was
        // bound.
        assertSame(saved.item, opened)
    }

    @Test
    fun editModeShowsDeleteInsteadOfMealPlanAndReportsTheDeletedCard() {
        var deleted: SavedItem? = null
        val holder = importedRecipeHolder(object : Listener() {
            override fun onDeleteClicked(item: SavedItem) { deleted = item }
        })
        val saved = importedRecipe()

        // The same recipe is bound again, this time in delete mode, to compare the two layouts.
        holder.bind(saved, IconType.DELETE, false)

        val delete = holder.itemView.findViewById<View>(R.id.ibDelete)
        assertEquals(View.VISIBLE, delete.visibility)
        assertEquals(View.GONE, holder.itemView.findViewById<View>(R.id.ibAddToMealPlan).visibility)
        delete.performClick()
        // Unlike a tap, the delete button reports the whole SavedItem wrapper, so the card id
        // "card-1" travels with it.
        assertSame(saved, deleted)
    }
}
