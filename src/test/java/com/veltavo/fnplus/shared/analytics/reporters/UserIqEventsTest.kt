package com.veltavo.fnplus.shared.analytics.reporters

import com.fenbevex.android.foodnetwork.LoopbackServer
import com.google.gson.JsonParser
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.UserIq.EventAction
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.UserIq.EventObject
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import java.net.URL

/**
 * The analytics service's UserIQ events, through the app's reporters (Koin) on the content server:
 * an event is posted to the config's user-IQ link, named "action::object", with its action, object
 * and metadata, and an empty referrer when no profile is given.
 */
@RunWith(RobolectricTestRunner::class)
class UserIqEventsTest {

    @get:Rule
    val loopback = LoopbackServer()

    @Test
    fun anEventReachesTheConfigsUserIqLink() {
        GlobalContext.get().get<AnalyticsService>().trackUserIq(EventObject.Recipe, EventAction.Started, mapOf("id" to "recipe-01"))
        loopback.idle()

        val events = JsonParser.parseString(URL(loopback.server.baseUrl() + "/events").readText())
            .asJsonObject["events"].asJsonArray.map { it.asJsonObject }
        val event = events.single { it["event"].asString == "Started::Recipe" }
        assertEquals("Started", event["event_action"].asString)
        assertEquals("Recipe", event["object"].asString)
        assertEquals("{\"id\":\"recipe-01\"}", event["metadata"].asString)
        assertEquals("", event["referrer"].asString)
    }
}
