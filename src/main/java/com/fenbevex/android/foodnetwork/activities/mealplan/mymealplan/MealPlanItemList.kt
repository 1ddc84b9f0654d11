/*
 * Builds the flat row list for a meal plan from its by-date, by-type and unscheduled groups,
 * skipping assets listed on the cutting board, and gives each row a colour. Callers run populate
 * first, then read the row and colour at the same position. removeAsset drops an asset along with
 * headers it would leave empty and keeps the previous lists under the asset ID, and undo brings
 * them back, so rows, colours and the undo map change together.
 */
package com.fenbevex.android.foodnetwork.activities.mealplan.mymealplan

import com.veltavo.fnplus.shared.network.model.common.Asset
import com.veltavo.fnplus.shared.network.model.common.Item as Item2
import com.veltavo.fnplus.shared.network.model.mealplan.MyMealPlanModel

class MealPlanItemList(
        private val localizer: LocalizedTextMapper,
        private val colorSet: List<Int>) {
    /**
     * removeAsset and undo point this at a different list object instead of editing the current
     * one.
     */
    var items = mutableListOf<ListItem>()
        private set
    /**
     * Runs parallel to items, so the colour at an index belongs to the row at that index. It is
     * rebuilt after each change except undo, which restores a saved copy.
     */
    private var itemColors = mutableListOf<Int>()

    /**
     * Keyed by asset ID. The map keeps insertion order, which undo relies on to discard backups
     * taken after the one it restores.
     */
    private var undoItems = mutableMapOf<String, UndoItem>()

    data class UndoItem(val asset: Asset, val previousLists: Pair<MutableList<ListItem>, MutableList<Int>>)

    val size: Int
        get() = items.size

    fun clearItems() {
        items.clear()
        itemColors.clear()
    }

    /**
     * Starts at the first colour and moves to the next, wrapping around, at each section header
     * that follows a non-header row, so headers in a row share a colour. With two colours and rows
     * TopSpacer, Header, A, Header, B the colour indices are 0, 1, 1, 0, 0.
     */
    private fun rebuildColors() {
        itemColors.clear()
        if (colorSet.isEmpty()) {
            return
        }
        var headerCount = 0
        var needsUpdate = false
        for (it in items) {
            if (it is ListItem.SectionHeaderItem) {
                if (needsUpdate) {
                    headerCount++
                    headerCount %= colorSet.count()
                    needsUpdate = false
                }
            } else {
                needsUpdate = true
            }
            itemColors.add(colorSet[headerCount])
        }
    }

    /**
     * A null cuttingBoardAssetIds filters nothing. Section and schedule headers are added even
     * when every asset under them is filtered out. Returns this for chaining.
     */
    fun populate(myMealPlan: MyMealPlanModel, cuttingBoardAssetIds: List<String>?): MealPlanItemList {
        // the list is rebuilt completely on each call
        items.clear()
        myMealPlan.byDate.forEach { byDate ->
            items.add(ListItem.SectionHeaderItem(byDate.formatDate()))
            byDate.schedules.forEach { schedule ->
                schedule.scheduleType?.name?.let { scheduleTypeName ->
                    items.add(ListItem.ScheduleTypeHeaderItem(localizer.translate(scheduleTypeName)))
                }
                schedule.assets?.forEach { asset ->
                    if (cuttingBoardAssetIds?.contains(asset.assetId) != true) {
                        items.add(asset.createItem())
                    }
                }
            }
        }
        myMealPlan.byType.forEach { byType ->
            byType.scheduleType?.name?.let { scheduleTypeName ->
                items.add(ListItem.SectionHeaderItem(localizer.translate(scheduleTypeName)))
            }
            byType.assets?.forEach { asset ->
                if (cuttingBoardAssetIds?.contains(asset.assetId) != true) {
                    items.add(asset.createItem())
                }
            }
        }
        if (myMealPlan.unscheduled.isNotEmpty()) {
            items.add(ListItem.SectionHeaderItem(localizer.translate("Unscheduled")))
            myMealPlan.unscheduled.forEach {
                if (cuttingBoardAssetIds?.contains(it.assetId) != true) {
                    items.add(it.createItem())
                }
            }
        }
        // The divider appears whenever any group has entries, even if every asset was filtered
        // out.
        if ((myMealPlan.byDate.size + myMealPlan.byType.size + myMealPlan.unscheduled.size) >= 1) {
            items.add(ListItem.DividerItem)
        }
        if (!items.isEmpty()) {
            // The spacer goes first only in a non-empty list, so an empty plan yields no rows at
            // all.
            items.add(0, ListItem.TopSpacerItem)
        }
        rebuildColors()
        return this
    }

    /**
     * User recipes become described or undescribed rows depending on hasDescription. The other
     * item types each map to one fixed row kind.
     */
    private fun Asset.createItem(): ListItem {
        val asset = this
        return when (asset.item) {
            is Item2.MealPlanNote -> ListItem.PlainAssetItem(asset)
            is Item2.ClassItem -> ListItem.OtherAssetItem(asset)
            is Item2.Recipe -> ListItem.AssetItem2.RecipeAssetItem(asset)
            is Item2.UserRecipe -> {
                val hasDescription = hasDescription(asset.item)
                if (hasDescription) {
                    ListItem.AssetItem2.DescribedUserRecipeItem(asset)
                } else {
                    ListItem.AssetItem2.UndescribedUserRecipeItem(asset)
                }
            }
        }
    }

    fun getItem(position: Int) = items[position]
    /**
     * Indices match getItem only after populate or removeAsset has rebuilt the colours.
     */
    fun getColor(position: Int): Int = itemColors[position]

    fun countAssets() = items.filter { it.isAsset }.count()
    fun hasAssets() = countAssets() > 0
    fun countSelectable() = items.filter { it.isSelectableForShoppingList }.count()
    fun hasSelectable() = items.any { it.isSelectableForShoppingList }

    fun isPrecededByAsset(position: Int): Boolean = position > 0 && items[position - 1].isAsset
    private fun isFollowedByAsset(position: Int): Boolean = position < size - 1 && items[position + 1].isAsset
    fun isAdjacentToAsset(pos: Int) = isFollowedByAsset(pos) || isPrecededByAsset(pos)
    fun isFollowedByScheduleHeader(pos: Int) = pos < size - 1 && items[pos + 1] is ListItem.ScheduleTypeHeaderItem

    /**
     * Indices of the items to remove together with the asset at [index]: the preceding item when
     * no asset neighbours [index], and the section header before it unless a schedule type header
     * follows.
     */
    private fun getRelatedIndices(index: Int) = mutableListOf<Int>().apply {
        if (index > 0 && !isAdjacentToAsset(index)) {
            // the preceding item is only removed when it does not border an asset
            add(index - 1)
            if (index > 1 && items[index - 2] is ListItem.SectionHeaderItem) {
                if (!isFollowedByScheduleHeader(index)) {
                    // if we remove a header that will be followed by another one, don't remove it
                    add(index - 2)
                }
            }
        }
    }

    fun removeAsset(asset: Asset, position: Int) {
        val newItems = items.toMutableList()
        // The indices come in descending order, so each removeAt leaves the remaining ones valid.
        // For TopSpacer, Header, ScheduleHeader, Recipe, Header, removing the recipe at 3 removes
        // rows 3, 2 and 1.
        listOf(position).plus(getRelatedIndices(position)).forEach {
            newItems.removeAt(it)
        }
        // Removing the key first moves a repeated asset ID to the end of the insertion order.
        undoItems.remove(asset.assetId)
        // The old items list is kept as is, because items is then pointed at the edited copy. The
        // colours are copied.
        undoItems[asset.assetId] = (UndoItem(asset, Pair(items, itemColors.toMutableList())))
        items = newItems
        rebuildColors()
    }

    fun undo(id: String): Boolean {
        // Keys are copied before removal so that the position of id in the insertion order is
        // still known.
        val keys = undoItems.keys.toList()
        val undoItem = undoItems.remove(id)
        // Unknown or already undone IDs change nothing and return false.
        if (undoItem == null) {
            return false
        } else {
            // entries taken after this one are already contained in its backup
            keys.drop(keys.indexOf(id) + 1).forEach { undoItems.remove(it) }
            // restore backup
            items = undoItem.previousLists.first
            // Colours come back from the backup instead of being rebuilt.
            itemColors = undoItem.previousLists.second
            return true
        }
    }
}
