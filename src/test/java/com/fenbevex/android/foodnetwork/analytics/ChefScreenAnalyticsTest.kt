package com.fenbevex.android.foodnetwork.analytics

import com.fenbevex.android.foodnetwork.runUntil
import com.fenbevex.android.foodnetwork.activities.shows.LoopbackApp
import com.fenbevex.android.foodnetwork.app.chefs.ui.ChefDetailActivity
import com.fenbevex.android.foodnetwork.models.dto.collection.chef.item.ChefItemPresentation
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/**
 * AnalyticsManager as a screen reaches it: the chef screen (Dagger graph) sends its screen once the
 * chef has loaded from the content server (on its initial sort, popular), and the recent tab, which
 * the screen turns to when its intent names no tab, is sent as the chef's sort action.
 */
@RunWith(RobolectricTestRunner::class)
class ChefScreenAnalyticsTest {

    @get:Rule val app = LoopbackApp()

    @Test
    fun theChefScreenSendsItsScreenAndTheChosenSort() {
        val card = ChefItemPresentation("chef-1", "talent", "Ada Moreno", "", "", app.link("/itk/v4/chefs/chef-1"))
        app.open(ChefDetailActivity::class.java, ChefDetailActivity.createIntent(RuntimeEnvironment.getApplication(), card))
        // The chef arrives after the screen is laid out, so its initial (popular) tab is sent as it is set, before the turn to recent.
        runUntil { ShadowLog.getLogsForTag("AnalyticsManager").any { "sortValue=Recent" in it.msg } }

        val sent = ShadowLog.getLogsForTag("AnalyticsManager").map { it.msg }
        assertTrue(sent[0], sent[0].startsWith("Sending Screen Data Analytics") && "channel=Chefs" in sent[0] && "sortValue=Popular" in sent[0])
        assertTrue(sent.last(), "event='Chefs Sort By'" in sent.last() && "sortValue=Recent" in sent.last())
    }
}
