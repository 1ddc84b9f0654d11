/*
 * Keeps the user's meal-plan picks in two maps keyed by item id, one for recipes and one for
 * classes, and turns them into network requests. Toggle calls flip an entry's isSelected in a
 * copied list and add it to or drop it from the matching map. markMealPlanStates reads the maps
 * back to set the selection and icon on newly loaded items. saveToMealPlan sends the picks and
 * removes the ones it sent after their request completes. Because the maps outlive any one list,
 * they decide what is selected.
 */
package com.fenbevex.android.foodnetwork.activities.mealplan.saves

import com.veltavo.fnplus.shared.network.repositories.mealplan.MealPlanRepository
import com.veltavo.fnplus.shared.utils.extensions.orFalse
import com.fenbevex.android.foodnetwork.adapters.save.IconType
import com.fenbevex.android.foodnetwork.adapters.save.SavesListItem
import io.reactivex.Completable
import java.util.concurrent.ConcurrentHashMap

class MealPlanSavesSelection(private val mealPlanRepository: MealPlanRepository) {
    /**
     * ConcurrentHashMap is used because the completion callbacks in saveToMealPlan may remove keys
     * off the main thread while the UI toggles entries.
     */
    private val savedRecipeItems: MutableMap<String, SavesListItem.SaveItemEntry> = ConcurrentHashMap()
    private val savedClassItems: MutableMap<String, SavesListItem.SaveItemEntry> = ConcurrentHashMap()

    fun hasSelections(): Boolean {
        return savedClassItems.isNotEmpty() || savedRecipeItems.isNotEmpty()
    }

    /**
     * Sends one request for each kind that has picks and merges them. With nothing selected, the
     * merged Completable completes at once. Each map drops the picks it sent only when its own
     * request completes, so a failed request keeps its picks.
     */
    fun saveToMealPlan(): Completable {
        // Recipes are sent as id-to-type pairs, and a null type becomes an empty string.
        val saveEntity = savedRecipeItems
            .values
            .associate { it.item.item.id to (it.item.item.type ?: "") }
        // Both collections are snapshots taken now. Removal after completion uses only these ids,
        // so items picked later stay in the maps unless they share an id that was sent.
        val saveClass = savedClassItems.values.map { it.item.item.id }
        val requests = mutableListOf<Completable>()

        if (saveEntity.isNotEmpty()) {
            requests.add(
                mealPlanRepository
                    .addRecipeData(saveEntity, null)
                    .doOnComplete { savedRecipeItems.keys.removeAll(saveEntity.keys) },
            )
        }
        if (saveClass.isNotEmpty()) {
            requests.add(
                mealPlanRepository
                    .addClasses(saveClass, null)
                    .doOnComplete { savedClassItems.keys.removeAll(saveClass) },
            )
        }
        // The requests run concurrently. The merged Completable fails if either request fails, and
        // it completes only after both complete.
        return Completable.merge(requests)
    }

    private fun clearSavedRecipes() {
        savedRecipeItems.clear()
    }

    private fun clearSavedClasses() {
        savedClassItems.clear()
    }

    fun toggleClass(items: List<SavesListItem>?, item: SavesListItem): List<SavesListItem>? {
        return toggleItem(savedClassItems, items, item)
    }

    fun toggleRecipe(items: List<SavesListItem>?, item: SavesListItem): List<SavesListItem>? {
        return toggleItem(savedRecipeItems, items, item)
    }

    private fun toggleItem(
        savedItems: MutableMap<String, SavesListItem.SaveItemEntry>,
        savesListItems: List<SavesListItem>?,
        item: SavesListItem,
    ): List<SavesListItem>? {
        val mutableItems = savesListItems?.toMutableList()
        // Matching uses structural equality of the data classes, not the id. A stale copy whose
        // fields differ from the list entry is not found, and the list comes back unchanged.
        // Elements that are not SaveItemEntry are left as they are.
        mutableItems?.indexOfFirst { it == item }?.takeIf { it >= 0 }?.let { index ->
            (mutableItems[index] as? SavesListItem.SaveItemEntry)?.let { entry ->
                entry
                    .copy(item = entry.item.copy(isSelected = !entry.item.isSelected))
                    .also { updatedEntry ->
                        mutableItems[index] = updatedEntry
                        // For example, toggling an unselected entry with id "42" stores the
                        // selected copy under "42". Toggling it again removes "42".
                        if (updatedEntry.item.isSelected) {
                            savedItems[updatedEntry.item.item.id] = updatedEntry
                        } else {
                            savedItems.remove(updatedEntry.item.item.id)
                        }
                    }
            }
        }
        // Returns null when the input list was null, and otherwise returns the copy, changed or
        // not.
        return mutableItems
    }

    fun markMealPlanStates(items: List<SavesListItem>): List<SavesListItem> {
        return items.map { originalItem ->
            var item = originalItem
            (originalItem as? SavesListItem.SaveItemEntry)?.let { entry ->

                val id = entry.item.item.id
                // Recipes are checked before classes. An id found in neither map is shown as not
                // selected.
                val selected = when {
                    savedRecipeItems.containsKey(id) -> savedRecipeItems[id]?.item?.isSelected.orFalse()
                    savedClassItems.containsKey(id) -> savedClassItems[id]?.item?.isSelected.orFalse()
                    else -> false
                }
                // The icon follows the selection, so picked items show as already in the meal
                // plan.
                val iconType = if (selected) IconType.IS_IN_MEAL_PLAN else IconType.ADD_TO_MEAL_PLAN

                item = entry.copy(
                    item = entry.item.copy(isSelected = selected),
                    iconType = iconType,
                )
            }
            item
        }
    }
}
