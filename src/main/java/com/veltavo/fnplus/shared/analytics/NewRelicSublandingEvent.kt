package com.veltavo.fnplus.shared.analytics

/**
 * Values are PascalCase names ending in "Page" and differ from the constant names, so match on
 * value rather than on name.
 */
enum class NewRelicSublandingEvent(val value: String) {
    RecipeDetailPageTitle("RecipeDetailPage"),
    ClassSchedulePageTitle("ClassSchedulePage"),
    ClassDetailPageODTitle("ClassDetailOnDemandPage"),
    ClassDetailPageLiveTitle("ClassDetailLivePage"),
    TopicListPageTitle("TopicListPage");

    companion object {
        fun allConstants(): Array<NewRelicSublandingEvent> {
            return arrayOf(
                RecipeDetailPageTitle,
                ClassSchedulePageTitle,
                ClassDetailPageODTitle,
                ClassDetailPageLiveTitle,
                TopicListPageTitle
            )
        }
    }
}
