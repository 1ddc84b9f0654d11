package com.fenbevex.android.foodnetwork.util

/**
 * The explore tabs whose landing feeds CollectionItemFilter narrows. Every tab keeps the card types
 * that the explore adapters can draw (ExploreCollectionAdapter, topics and talent blocks); saves keep
 * what the saves carousel draws (SavesCarouselItem) and jump-back-in what ContinueWatchingAdapter draws.
 */
enum class LandingTab {
    EXPLORE, RECIPES, SHOWS, HOW_TOS, CLASSES, SHOP, ON_TV, SUB_LANDING;

    val supportedTypes: Set<String>
        get() = CARD_TYPES

    val personalizedTypes: Set<String>
        get() = CARD_TYPES

    val savesTypes: Set<String>
        get() = SAVES_TYPES

    val jumpBackInTypes: Set<String>
        get() = JUMP_BACK_IN_TYPES

    private companion object {
        val CARD_TYPES = setOf(
            "course", "show", "class", "recipe", "meal-plan", "recipe-collection", "episode-collection",
            "episode", "article", "block", "video", "talent", "topic", "shop"
        )
        val SAVES_TYPES = setOf("class", "course", "episode", "recipe")
        val JUMP_BACK_IN_TYPES = setOf("class", "episode", "recipe")
    }
}
