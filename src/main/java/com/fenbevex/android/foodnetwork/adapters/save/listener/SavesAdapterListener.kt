/*
 * Gathers the callbacks fired by the saves list's view holders into one interface and gives each
 * an empty default body. Each holder's constructor takes only the narrow listener type it calls.
 * An adapter can therefore pass one implementation to all of its holders. The implementer
 * overrides only the events it handles, and the rest do nothing.
 */
package com.fenbevex.android.foodnetwork.adapters.save.listener

import android.view.View
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.dto.save.SavedItem
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionItemActionListener
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionItemOpenListener
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionItemStringListener
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionListListener

/**
 * Because this interface extends all eleven listeners, one object satisfies the
 * DeleteItemListener, RecipeClickListener, WebRecipeClickListener, IngressClickListener,
 * IngressLayoutListener and PositionClickListener parameters of the view holders.
 */
interface SavesAdapterListener : CollectionItemOpenListener, CollectionItemActionListener, CollectionListListener, CollectionItemStringListener,
    DeleteItemListener, RecipeClickListener, IngressClickListener, WebRecipeClickListener, IngressLayoutListener, AddToMealPlanListener, PositionClickListener {
    /**
     * Without these defaults an implementer would have to override every abstract callback
     * declared in the save listeners, even ones its screen never fires.
     */
    override fun onPositionClick(position: Int) {}
    override fun onDeleteClicked(item: SavedItem) {}
    override fun onUndoDeleteClicked(item: SavedItem) {}
    override fun onRecipeClicked(item: CollectionItem, position: Int) {}
    override fun onWebRecipeClicked(item: CollectionItem, position: Int) {}
    override fun onAddToMealPlanClicked(item: CollectionItem, position: Int) {}
    override fun onPersonalRecipeClicked() {}
    override fun onPasteFromWebClicked() {}
    override fun onHowToAddRecipeClicked() {}
    override fun onUniversalSavesIngressLayout(view: View) {}
    override fun onSaveItemClicked(item: CollectionItem, position: Int, cardId: String) {}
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
