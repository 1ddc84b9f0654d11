/*
 * Wires AnalyticsService to two recording reporters on different platforms and to a persistent
 * data manager over the test application, then inspects what each reporter received. Meal plan
 * state is set on the persistent manager before tracking and read back out of the action's context
 * data. This shows the service merges kept state into the actions it sends.
 */
package com.veltavo.fnplus.shared.analytics

import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.Events
import com.veltavo.fnplus.shared.analytics.enhanced.AnalyticsReporterProvider
import com.veltavo.fnplus.shared.analytics.reporters.AnalyticsPlatforms
import com.veltavo.fnplus.shared.analytics.reporters.AnalyticsReporter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * What every tracked action carries: the caller's keys without their null values, and the user's
 * kept state (meal plan count and flag); the same action with the same keys sent again at once is
 * reported once; an event goes only to the platforms it names.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AnalyticsServiceTest {

    /**
     * Records actions with their full context data but events by name only; other tracking calls
     * run the interface's own implementations.
     */
    private class Reporter(override val platform: AnalyticsPlatforms) : AnalyticsReporter {
        val actions = mutableListOf<Pair<String, Map<String, Any?>>>()
        val events = mutableListOf<Events.Name>()
        override fun trackAction(action: String, contextData: Map<String, Any?>) { actions += action to contextData }
        override fun trackEvent(eventName: Events.Name, contextData: Map<Events.Fields, Any>) { events += eventName }
    }

    private val adobe = Reporter(AnalyticsPlatforms.Adobe)
    private val qualtrics = Reporter(AnalyticsPlatforms.Qualtrics)
    private val persistent = AnalyticsPersistentDataManager(RuntimeEnvironment.getApplication(), AnalyticsPersistentDataManager.Platform.Android)
    private val service = AnalyticsService(persistent, AnalyticsReporterProvider(listOf(adobe, qualtrics)))

    @Test
    fun actionsCarryTheKeptStateAndRepeatsAreDropped() {
        persistent.setMealPlanState(2)
        // A key mapped to null is included so the test can check it is left out rather than sent
        // with a null value.
        val keys = mapOf<AnalyticsKey, String?>(AnalyticsKey.LinkTitle to "save", AnalyticsKey.ModuleName to null)

        service.trackActionWithKeys(AnalyticsAction.SaveRecipe, keys)
        // The same action with identical keys is sent twice in a row, and only the first reaches
        // the reporters. The third call changes the link title, so it counts as a new action.
        service.trackActionWithKeys(AnalyticsAction.SaveRecipe, keys)
        service.trackActionWithKeys(AnalyticsAction.SaveRecipe, mapOf(AnalyticsKey.LinkTitle to "unsave"))

        assertEquals(listOf("save", "unsave"), adobe.actions.map { it.second["linkTitle"] })
        val (action, data) = adobe.actions.first()
        assertEquals(AnalyticsAction.SaveRecipe.value, action)
        assertEquals(false, data.containsKey("moduleName"))
        // setMealPlanState(2) shows up as the count string 2, with mealplanActive 1 alongside it.
        assertEquals("2", data["mealplanCount"])
        assertEquals("1", data["mealplanActive"])
        // Both reporters accept actions, so both hold the same list, and both lack the dropped
        // repeat.
        assertEquals(adobe.actions, qualtrics.actions)
    }

    @Test
    fun anEventGoesOnlyToTheNamedPlatforms() {
        // The platform list limits delivery to the Qualtrics reporter, even though both reporters
        // are registered.
        service.trackEvent(Events.Name.LOGGED_OUT, emptyMap(), listOf(AnalyticsPlatforms.Qualtrics))

        assertEquals(listOf(Events.Name.LOGGED_OUT), qualtrics.events)
        assertEquals(emptyList<Events.Name>(), adobe.events)
    }
}
