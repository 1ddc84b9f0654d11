package com.fenbevex.android.foodnetwork.interfaces.analytics

import com.fenbevex.android.foodnetwork.interfaces.analytics.search.FilterAppliedOnClickListener
import com.fenbevex.android.foodnetwork.models.dto.collection.search.filter.FilterPresentation
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/**
 * The older filter screen's analytics listener, injected by the app's graph: a pick sends every
 * selected filter as category and name, joined by a bar.
 */
@RunWith(RobolectricTestRunner::class)
class FilterAnalyticsTest {

    @Test
    fun aPickSendsEverySelectedFilter() {
        object : FilterAppliedOnClickListener() {
            override fun selectedFilters() =
                listOf(FilterPresentation("c1", "Cuisine", "Italian", 1), FilterPresentation("d1", "Course", "Dessert", 1))
        }.onFiltersSelected("Cuisine", null)

        val sent = ShadowLog.getLogsForTag("AnalyticsManager").single().msg
        assertTrue(sent, "event='Search Filter Applied'" in sent && "searchFilters=Cuisine:Italian|Course:Dessert" in sent)
    }
}
