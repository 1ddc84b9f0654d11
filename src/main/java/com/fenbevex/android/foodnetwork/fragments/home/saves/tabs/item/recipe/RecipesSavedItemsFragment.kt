/*
 * Adapts the shared saved-items screen to recipes and recipe collections. An empty result is
 * replaced by placeholder rows, and the empty-state title and button text are rebuilt from the
 * current search query, shortened when long. The navigator is taken from the host in onAttach and
 * is later used to open the Explore recipes tab for blank searches. On each resume the first
 * adapter row is redrawn. Views are cached by id and the cache is cleared once the view is
 * destroyed.
 */
package com.fenbevex.android.foodnetwork.fragments.home.saves.tabs.item.recipe

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.ContentSubSection
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.PageName
import com.veltavo.fnplus.shared.utils.extensions.setVisibilityState
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.LandingDestination
import com.fenbevex.android.foodnetwork.activities.LandingNavigator
import com.fenbevex.android.foodnetwork.activities.asLandingNavigator
import com.fenbevex.android.foodnetwork.activities.search.SearchTab
import com.fenbevex.android.foodnetwork.adapters.save.SavesListItem
import com.fenbevex.android.foodnetwork.adapters.save.SavesListItem.PlaceholderItem
import com.fenbevex.android.foodnetwork.adapters.save.SavesListItem.UniversalSaves
import com.fenbevex.android.foodnetwork.fragments.home.saves.tabs.item.SavedItemsFragment
import com.fenbevex.android.foodnetwork.fragments.saves.SaveContentBottomSheet
import com.fenbevex.android.foodnetwork.views.snackbar.BlueSnackBar
import java.util.Locale

class RecipesSavedItemsFragment : SavedItemsFragment(R.layout.fragment_saved_items) {

    private val emptyLayoutRes = R.layout.layout_empty_saves_recipes
    override val emptyLayoutResId: Int get() = emptyLayoutRes
    override val selectedFilters: Set<String> get() = setOf("recipe", "recipe-collection")
    override val sortKey: String get() = PageName.SavesRecipes.value
    override val filterKey: String get() = ContentSubSection.Recipes.value

    override fun updateAdapterItems(items: List<SavesListItem>) {
        // Show placeholder items when nothing is saved
        val newList = if (items.isNotEmpty()) items else getPlaceholderItems()
        super.updateAdapterItems(newList)
    }

    override fun onSaveContentSelected(item: SaveContentBottomSheet.Target) {
        // The removed item's title is put into the resource string with format(). The toastParent
        // view must be a CoordinatorLayout, or the cast fails.
        BlueSnackBar.make(findViewById(R.id.toastParent) as CoordinatorLayout, getString(R.string.universal_saves_recipe_removed).format(item.title)).show()
    }

    /**
     * The list starts with UniversalSaves(false), followed by 14 PlaceholderItem entries, so it
     * holds 15 items.
     */
    fun getPlaceholderItems(): MutableList<SavesListItem> {
        val placeholders = mutableListOf<SavesListItem>()
        placeholders.add(UniversalSaves(false))
        repeat(14) { placeholders.add(PlaceholderItem) }
        return placeholders
    }

    override fun updateEmptyState(isEmpty: Boolean) {
        // Title and button text are read again on each call, so they follow whatever query is
        // current.
        setVisibilityState(findViewById(R.id.layEmptyContainer) as FrameLayout, isEmpty, true)
        (findViewById(R.id.emptyTitle) as TextView).text = emptyTitle
        (findViewById(R.id.emptyAction) as Button).text = emptyButtonText
        (findViewById(R.id.myRecipesList) as RecyclerView).layoutManager = getLayoutManager(!isEmpty)
    }

    override fun applySearchQuery(query: String) {
        // An empty or whitespace-only query opens the Explore recipes tab instead of running a
        // search.
        if (query.trim().isEmpty()) {
            navigateTo(LandingDestination.Explore(LandingDestination.Explore.TabPosition.Recipes))
        } else {
            navigateToExplore(query, SearchTab.RecipesTab)
        }
    }

    /**
     * searchQueryState must already have a value, or the !! throws. For example, " pasta carbonara
     * " is trimmed to 15 characters, shortened to "pasta .." and upper-cased to "PASTA ..".
     */
    override val emptyButtonText: String get() = with(viewModel.searchQueryState.value!!.trim()) {
        if (isEmpty()) getString(R.string.saves_recipes_browse_recipes) else buildButtonLabel(abbreviateQuery(this))
    }

    override val emptyTitle: String get() = with(viewModel.searchQueryState.value!!.trim()) {
        if (isEmpty()) context?.getString(R.string.universal_saves_recipe__empty_state_title) ?: ""
        else context?.getString(R.string.no_saved_recipes_empty_search_text, abbreviateQuery(this)) ?: ""
    }

    override val emptySubtitle: String get() = ""

    /**
     * Queries of 8 or more characters become their first 6 characters plus "..". For example,
     * "meatballs" becomes "meatba..", while the 7-character "lasagna" stays whole.
     */
    fun abbreviateQuery(query: String) = if (query.length >= 8) "${query.substring(0, 6)}.." else query
    /**
     * Returns null and navigates nowhere while navigator is unset.
     */
    fun navigateTo(destination: LandingDestination) = navigator?.navigateTo(destination)
    override fun buildButtonLabel(query: String): String = context?.getString(R.string.find_recipes_for_search, query.uppercase(Locale.US)) ?: ""
    override fun buildEmptyMessage(query: String) = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The navigator is set here, so navigateTo only works after attach.
        navigator = asLandingNavigator()
    }

    override fun onResume() {
        super.onResume()
        refreshAdapter()
    }

    fun refreshAdapter() {
        // Only position 0 is notified, which is the UniversalSaves row when placeholders are
        // shown. Nothing happens if there is no adapter or it has no items.
        val adapter = (findViewById(R.id.myRecipesList) as RecyclerView).adapter
        if (adapter != null && adapter.itemCount > 0) {
            adapter.notifyItemChanged(0)
        }
    }

    var navigator: LandingNavigator? = null

    private val viewCache = mutableMapOf<Int, View>()
    /**
     * The same id cache as in the classes screen: hits skip the lookup, and misses on a null view
     * are not stored.
     */
    fun findViewById(resId: Int): View? = viewCache[resId] ?: view?.findViewById<View>(resId)?.also { viewCache[resId] = it }
    override fun clearViewReferences() = viewCache.clear()
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewReferences()
    }

    companion object {
        fun createInstance(): Fragment {
            return RecipesSavedItemsFragment()
        }
    }
}
