/*
 * Names each search result section by a display string, finds a section by that string and maps
 * each section to the tab that shows it. The mapping is many-to-one, so SearchTab.toSection does
 * not always give back the starting section.
 */
package com.fenbevex.android.foodnetwork.activities.search

import android.os.Parcelable
import com.veltavo.fnplus.shared.utils.extensions.firstNonNull
import kotlinx.parcelize.Parcelize

@Parcelize
sealed class SearchSection(val sectionName: String) : Parcelable {

    @Parcelize
    object TopResultsSection : SearchSection("Top Results")
    @Parcelize
    object ClassesSection : SearchSection("Classes")
    @Parcelize
    object RecipesSection : SearchSection("Recipes")
    @Parcelize
    object ShowsSection : SearchSection("Shows")
    @Parcelize
    object MealPlansSection : SearchSection("Meal Plans")
    @Parcelize
    object EpisodesSection : SearchSection("Episodes")
    /** The meal plan list section of the results; it opens the meal plans tab too. */
    @Parcelize
    object MealPlansListSection : SearchSection("Meal Plans List")

    companion object {
        /**
         * findByName scans only this array, so a new section must be added here by hand; the
         * compiler checks toTab's when but not this list.
         */
        fun values(): Array<SearchSection> {
            return arrayOf(
                TopResultsSection,
                ClassesSection,
                RecipesSection,
                ShowsSection,
                MealPlansSection,
                EpisodesSection,
                MealPlansListSection
            )
        }

        fun findByName(sectionName: String): SearchSection {
            // A name that matches no sectionName gives null here, which goes to firstNonNull with
            // TopResultsSection as the alternative.
            return values().firstOrNull { it.sectionName == sectionName }.firstNonNull(TopResultsSection)
        }
    }

    fun toTab(): SearchTab {
        return when (this) {
            TopResultsSection -> SearchTab.TopResultsTab
            ClassesSection -> SearchTab.ClassesTab
            RecipesSection -> SearchTab.RecipesTab
            // Shows and episodes share one tab: ShowsSection gives EpisodesTab, and
            // EpisodesTab.toSection gives back ShowsSection, not EpisodesSection.
            ShowsSection -> SearchTab.EpisodesTab
            MealPlansSection -> SearchTab.MealPlansTab
            EpisodesSection -> SearchTab.EpisodesTab
            MealPlansListSection -> SearchTab.MealPlansTab
        }
    }
}
