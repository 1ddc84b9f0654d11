/*
 * Adapts the shared saved-items screen to video content by supplying its empty-state text,
 * analytics keys, content-type filter and search handling. Each string getter returns an empty
 * string when the fragment has no context. A search query leads to the episodes tab of explore.
 */
package com.fenbevex.android.foodnetwork.fragments.home.saves.tabs.item.video

import androidx.fragment.app.Fragment
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.search.SearchTab
import com.fenbevex.android.foodnetwork.fragments.home.saves.tabs.item.SavedItemsFragment
import java.util.Locale

class SavedVideosFragment : SavedItemsFragment(R.layout.fragment_saved_items) {
    companion object {
        fun createFragment(): Fragment {
            return SavedVideosFragment()
        }
    }

    override val emptyTitle: String get() {
        return context?.getString(R.string.videos_empty_header) ?: ""
    }

    override val emptySubtitle: String get() {
        return context?.getString(R.string.videos_empty_subtext) ?: ""
    }

    override val emptyButtonText: String get() {
        return context?.getString(R.string.videos_saves_see_videos) ?: ""
    }

    override val sortKey: String get() {
        return AnalyticsConstants.PageName.SavesVideos.value
    }

    override val filterKey: String get() {
        return AnalyticsConstants.ContentSubSection.Videos.value
    }

    /**
     * The filter is a fixed set of both "video" and "episode", so saved items of either type
     * appear on this tab.
     */
    override val selectedFilters: Set<String> get() {
        return setOf("video", "episode")
    }

    /**
     * Locale.US makes the uppercasing the same on every device, so rules such as Turkish dotted i
     * do not change the label.
     */
    override fun buildButtonLabel(query: String): String {
        return context?.getString(R.string.find_videos_for_search, query.uppercase(Locale.US)) ?: ""
    }

    /**
     * Unlike the button label, the query is passed into the message as typed.
     */
    override fun buildEmptyMessage(query: String): String {
        return context?.getString(R.string.videos_search_empty_text, query) ?: ""
    }

    /**
     * The query always goes to the episodes tab, whichever of the two filtered types the user
     * saved.
     */
    override fun applySearchQuery(query: String) {
        navigateToExplore(query, SearchTab.EpisodesTab)
    }
}
