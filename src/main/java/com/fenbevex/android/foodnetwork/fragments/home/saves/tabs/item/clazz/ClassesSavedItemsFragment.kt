/*
 * Adapts the shared saved-items screen to classes and courses. It filters on the "class" and
 * "course" types, supplies the analytics sort and filter keys, and sends searches to the classes
 * tab of explore. Its empty-state texts come from string resources, or an empty string while no
 * context is attached. Views it looks up are cached and cleared once the view is destroyed.
 */
package com.fenbevex.android.foodnetwork.fragments.home.saves.tabs.item.clazz

import android.view.View
import androidx.fragment.app.Fragment
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.ContentSubSection
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.PageName
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.search.SearchTab
import com.fenbevex.android.foodnetwork.fragments.home.saves.tabs.item.SavedItemsFragment
import java.util.Locale

class ClassesSavedItemsFragment : SavedItemsFragment(R.layout.fragment_saved_items) {
    override val selectedFilters: Set<String> get() = setOf("class", "course")
    override val emptyButtonText: String get() = context?.getString(R.string.my_saves_see_classes) ?: ""
    override val emptySubtitle: String get() = context?.getString(R.string.my_classes_empty_description_text) ?: ""
    override val emptyTitle: String get() = context?.getString(R.string.my_classes_empty_header_text) ?: ""
    override val sortKey: String get() = PageName.SavesClasses.value
    override val filterKey: String get() = ContentSubSection.Classes.value

    override fun applySearchQuery(query: String) {
        navigateToExplore(query, SearchTab.ClassesTab)
    }

    /**
     * The query is upper-cased with Locale.US, so the label does not change with the device
     * locale.
     */
    override fun buildButtonLabel(query: String): String = context?.getString(R.string.find_classes_for_search, query.uppercase(Locale.US)) ?: ""
    override fun buildEmptyMessage(query: String): String = context?.getString(R.string.no_saved_classes_empty_search_text, query) ?: ""

    private val viewCache = mutableMapOf<Int, View>()
    /**
     * A found view is cached under its id. A miss while the view is null returns null and stores
     * nothing.
     */
    fun findViewById(resId: Int): View? = viewCache[resId] ?: view?.findViewById<View>(resId)?.also { viewCache[resId] = it }
    override fun clearViewReferences() = viewCache.clear()
    /**
     * The cache is cleared after the view hierarchy is destroyed. Otherwise a recreated view would
     * get views back from the old, detached hierarchy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewReferences()
    }

    companion object {
        fun createInstance(): Fragment {
            return ClassesSavedItemsFragment()
        }
    }
}
