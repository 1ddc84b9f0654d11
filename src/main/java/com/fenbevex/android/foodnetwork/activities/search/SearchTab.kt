/*
 * Lists the five search tabs, maps each one back to a result section and gives its label from
 * string resources.
 */
package com.fenbevex.android.foodnetwork.activities.search

import android.content.Context
import android.os.Parcelable
import com.fenbevex.android.foodnetwork.R
import kotlinx.parcelize.Parcelize

@Parcelize
sealed class SearchTab : Parcelable {
    @Parcelize
    object TopResultsTab : SearchTab()
    @Parcelize
    object ClassesTab : SearchTab()
    @Parcelize
    object RecipesTab : SearchTab()
    @Parcelize
    object MealPlansTab : SearchTab()
    @Parcelize
    object EpisodesTab : SearchTab()

    /**
     * Round trips are not exact: MealPlansListSection.toTab() is MealPlansTab, whose toSection()
     * is MealPlansSection, and EpisodesTab returns ShowsSection.
     */
    fun toSection(): SearchSection {
        return when (this) {
            TopResultsTab -> SearchSection.TopResultsSection
            ClassesTab -> SearchSection.ClassesSection
            RecipesTab -> SearchSection.RecipesSection
            MealPlansTab -> SearchSection.MealPlansSection
            EpisodesTab -> SearchSection.ShowsSection
        }
    }

    /**
     * EpisodesTab takes its label from R.string.episodes rather than a search_tab_ resource, so
     * changing the search tab strings leaves that label as it is.
     */
    fun getLabel(context: Context): String {
        return when (this) {
            TopResultsTab -> context.getString(R.string.search_tab_top_results)
            RecipesTab -> context.getString(R.string.search_tab_recipes)
            ClassesTab -> context.getString(R.string.search_tab_classes)
            MealPlansTab -> context.getString(R.string.search_tab_meal_plans)
            EpisodesTab -> context.getString(R.string.episodes)
        }
    }
}
