/*
 * Holds a landing page as an optional topic section plus ordered sections, each a title with
 * content items; the sealed classes allow only two kinds of section and only topics or curated
 * meal plans as items.
 */
package com.veltavo.fnplus.shared.network.model.common

import com.veltavo.fnplus.shared.network.model.mealplan.CuratedMealPlanType

/**
 * topics is null when the page has none, while blocks keeps the order in which the sections
 * arrive.
 */
data class LandingPageModel(
    val topics: Section.TopicSection?,
    val blocks: List<Section>,
) {
    sealed class Section(
        val title: String,
        val items: List<ContentItem>
    ) {
        class TopicSection(title: String, items: List<ContentItem>) : Section(title, items)
        class ProgrammableSection(title: String, items: List<ContentItem>) : Section(title, items)
    }

    sealed class ContentItem(
        open val id: String,
    ) {
        data class Topic(
            override val id: String,
            val name: String,
            val imageUrl: String,
            val searchUrl: String,
            val query: String,
            val filters: List<String>
        ) : ContentItem(id)

        /**
         * talentThumbnailUrl may be null, but talentNames is always a list, possibly empty.
         */
        data class CuratedMealPlan(
            override val id: String,
            val imageUrl: String,
            val recipeLink: String,
            val title: String,
            val brand: String,
            val itemCount: Int,
            val talentThumbnailUrl: String?,
            val talentNames: List<String>,
            val requiresEntitlement: Boolean,
            val mealPlanType: CuratedMealPlanType,
        ) : ContentItem(id)
    }
}
