package com.veltavo.fnplus.shared.analytics

enum class AnalyticsConstantsContentSubSection(val value: String) {
    /**
     * None holds the empty string, not null.
     */
    None(""),
    OnDemand("on-demand"),
    Course("course"),
    Boards("boards"),
    Episodes("episodes"),
    Classes("classes"),
    Recipes("recipes"),
    ViewAll("view all"),
    Shows("shows"),
    TopResults("top-results"),
    Videos("videos"),
    Collections("collections"),
    Personal("personal"),
    DietAndAllergy("diet and allergy"),
    MiniPage("mini page")
}
