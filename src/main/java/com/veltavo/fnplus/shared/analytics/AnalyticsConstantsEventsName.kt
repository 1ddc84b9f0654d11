package com.veltavo.fnplus.shared.analytics

enum class AnalyticsConstantsEventsName(val value: String) {
    APP_LAUNCH("App Launch"),
    CHEF_PAGE_VISIT("Chef Page Visit"),
    CHOOSE_PLAN_PAGE_TAP("Choose Plan Page Tap"),
    CHOOSE_PLAN_PAGE_VIEW("Choose Plan Page View"),
    DISPLAY_AD_VIEW("Display Ad View"),
    EPISODE_PLAYLIST_PAGE_VIEW("Episode Playlist Page View"),
    LOGGED_IN("Logged In"),
    LOGGED_OUT("Logged Out"),
    /**
     * The value says "On-Demand Class Detail", which is more than the constant name shows.
     */
    ON_DEMAND_PAGE_VIEW("On-Demand Class Detail Page View"),
    LIVE_CLASS_PAGE_VIEW("Live Class Detail Page View"),
    RECIPE_PAGE_VIEW("Recipe Page View"),
    RECIPE_SAVE("Recipe Save"),
    SAVES_VISIT("Saves Visit"),
    /**
     * The value has no "Key" suffix, despite the constant's name.
     */
    SET_REMINDER_KEY("Set Reminder"),
    SHOW_DETAIL_PAGE_VIEW("Show Detail Page View"),
    SIGNED_UP("Signed Up"),
    UPSELL_PAGE_VIEW("Upsell Page View"),
    VIDEO_VIEW("Video View"),
    WATCHES_EPISODE("Watches Episode"),
}
