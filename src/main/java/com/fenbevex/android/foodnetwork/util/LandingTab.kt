package com.fenbevex.android.foodnetwork.util

/**
 * The Explore landing pages. Each names the card types its blocks may show
 * ([CollectionItemFilter.filterItemsForTab]): supportedTypes for regular blocks, savesTypes for the
 * "saves" block, jumpBackInTypes for "jump-back-in" (checked against the card's asset) and
 * personalizedTypes for "personalized".
 */
enum class LandingTab(
    val supportedTypes: Set<String>,
    val savesTypes: Set<String> = setOf(RECIPE, RECIPE_COLLECTION, CLASS, EPISODE, VIDEO),
    val jumpBackInTypes: Set<String> = setOf(CLASS, EPISODE, RECIPE),
    val personalizedTypes: Set<String> = supportedTypes
) {
    EXPLORE(ALL_TYPES),
    RECIPES(setOf(RECIPE, RECIPE_COLLECTION, MEAL_PLAN, ARTICLE, VIDEO, TALENT), jumpBackInTypes = setOf(RECIPE)),
    CLASSES(setOf(CLASS, COURSE, SKILL, TALENT, VIDEO), jumpBackInTypes = setOf(CLASS)),
    SHOWS(setOf(SHOW, EPISODE, EPISODE_COLLECTION, TALENT, VIDEO), jumpBackInTypes = setOf(EPISODE)),
    HOW_TOS(setOf(VIDEO, ARTICLE, CLASS, RECIPE, TALENT)),
    ON_TV(setOf(SHOW, EPISODE, EPISODE_COLLECTION, RECIPE, RECIPE_COLLECTION, TALENT), jumpBackInTypes = setOf(EPISODE)),
    SHOP(setOf(RECIPE, RECIPE_COLLECTION, ARTICLE, SHOP_ITEM)),
    SUB_LANDING(ALL_TYPES);
}

private const val RECIPE = "recipe"
private const val RECIPE_COLLECTION = "recipe-collection"
private const val CLASS = "class"
private const val COURSE = "course"
private const val SKILL = "skill"
private const val EPISODE = "episode"
private const val EPISODE_COLLECTION = "episode-collection"
private const val SHOW = "show"
private const val VIDEO = "video"
private const val ARTICLE = "article"
private const val TALENT = "talent"
private const val MEAL_PLAN = "meal-plan"
private const val SHOP_ITEM = "shop"
private val ALL_TYPES = setOf(RECIPE, RECIPE_COLLECTION, CLASS, COURSE, EPISODE, EPISODE_COLLECTION, SHOW, VIDEO, ARTICLE, TALENT, MEAL_PLAN)
