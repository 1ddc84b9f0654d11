package com.veltavo.fnplus.shared.analytics

/**
 * Keys mix spaced title case ("Chef Name") with camelCase ("classID"), and the exact spelling and
 * case are the key.
 */
enum class AnalyticsConstantsEventsFields(val value: String) {
    CHEF_NAME("Chef Name"),
    CLASS_ID_KEY("classID"),
    CLASS_NAME_KEY("className"),
    CONTENT_CLASS_TITLE_KEY("contentClassTitle"),
    CONTENT_CLASS_TALENT_KEY("talentName"),
    CONTENT_CLASS_DURATION_KEY("contentClassDuration"),
    CONTENT_CLASS_DIFFICULTY_KEY("contentDifficulty"),
    CONTENT_CLASS_RATING_KEY("contentRatingsScore"),
    CONTENT_CLASS_ACCESS_TYPE_KEY("contentAccessType"),
    CLICK_TYPE("click type"),
    EPISODE_NAME("Episode Name"),
    /**
     * LOGGED_IN has the same value as AnalyticsConstantsEventsName.LOGGED_IN.
     */
    LOGGED_IN("Logged In"),
    LOGIN_TYPE("Login Type"),
    PLAY_LIST_NAME("Play List Name"),
    RECIPE_NAME("Recipe Name"),
    SHOW_NAME("Show Name"),
    MODULE_NAME("moduleName"),
    LINK_TITLE("linkTitle"),
    LINK_POSITION("linkPosition"),
    LOC_URL("locURL"),
    TARGET_URL("targetURL")
}
