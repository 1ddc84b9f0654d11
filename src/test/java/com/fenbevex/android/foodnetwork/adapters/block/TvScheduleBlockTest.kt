/*
 * Builds a BlockAdapter for the OnTV landing tab from real session, analytics, config and ad
 * helpers, gives it one TvScheduleBlock with two episodes and a parsed Links object, then creates
 * and binds that block's view holder inside a Robolectric activity. The assertions read the title
 * and the nested episode list's row count, click the full schedule label, and read the intent the
 * click started from the activity's shadow. The calls must come in this order: submitList before
 * getItemViewType(0), bind before reading child views, and the click before nextStartedActivity.
 */
package com.fenbevex.android.foodnetwork.adapters.block

import android.app.Activity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.TvScheduleActivity
import com.fenbevex.android.foodnetwork.ads.AdViewManager
import com.fenbevex.android.foodnetwork.braze.BrazeManager
import com.fenbevex.android.foodnetwork.util.DensityUtils
import com.fenbevex.android.foodnetwork.util.EncryptedSharedPreferencesUtils
import com.fenbevex.android.foodnetwork.util.ImageUtils
import com.fenbevex.android.foodnetwork.util.SessionUtils
import com.fenbevex.android.foodnetwork.util.SharedPreferencesUtils
import com.fenbevex.android.foodnetwork.util.SystemUtils
import com.google.gson.Gson
import com.veltavo.fnplus.shared.analytics.AnalyticsPersistentDataManager
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.enhanced.AnalyticsReporterProvider
import com.veltavo.fnplus.shared.analytics.features.amazonbundle.AmazonBundleLandingFeature
import com.veltavo.fnplus.shared.network.FnPlusApi
import com.veltavo.fnplus.shared.network.cache.CacheDao
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.dto.Links
import com.veltavo.fnplus.shared.network.model.config.recipebox.RecipeBoxPresentationMapper
import com.veltavo.fnplus.shared.network.model.config.tab.search.SearchTabPresentationMapper
import com.veltavo.fnplus.shared.network.model.config.tab.settings.SettingsTabPresentationMapper
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import com.veltavo.fnplus.shared.network.repositories.config.ConfigTransformer
import com.veltavo.fnplus.shared.utils.AppRestarter
import com.veltavo.fnplus.shared.utils.ApplyChangesManager
import com.veltavo.fnplus.shared.utils.Identifiable
import com.veltavo.fnplus.shared.utils.ImageUrlTransformer
import com.veltavo.fnplus.shared.utils.Marker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

/**
 * The On TV block of the explore feed: BlockAdapter shows the schedule block with its episodes,
 * and its "full schedule" label opens the full TV schedule with the block's link.
 */
@RunWith(RobolectricTestRunner::class)
class TvScheduleBlockTest {

    /** A listener the block under test never calls. */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    @Test
    fun fullScheduleLabelOpensTheTvScheduleWithTheBlockLink() {
        // A Robolectric activity is the context, so a startActivity from the click is recorded by
        // its shadow and can be read back; setTheme gives the inflated block layouts the app
        // theme's attributes.
        val activity = Robolectric.setupActivity(Activity::class.java)
        activity.setTheme(R.style.AppTheme)
        val prefs = SharedPreferencesUtils(activity)
        val persistent = AnalyticsPersistentDataManager(activity, AnalyticsPersistentDataManager.Platform.Android)
        val system = SystemUtils(activity)
        // Session, analytics and config are real objects built on the activity, so the adapter's
        // constructor gets working helpers; only the listener slots are filled with unused()
        // proxies.
        val session = SessionUtils(prefs, ImageUrlTransformer(), EncryptedSharedPreferencesUtils(activity), BrazeManager(activity, persistent, system))
        val service = AnalyticsService(persistent, AnalyticsReporterProvider())
        // Restarting does nothing here; ApplyChangesManager only receives this object together
        // with a fixed identifier and an empty marker.
        val restarter = object : AppRestarter { override fun restart() {} }
        // One ConfigRepository is built over an unused API proxy and an empty CacheDao object, and
        // serves both the AdViewManager and the named unifiedConfigPresentationProvider argument.
        val config = ConfigRepository(
            unused<FnPlusApi>(), object : CacheDao {}, Gson(),
            ConfigTransformer(SearchTabPresentationMapper(), SettingsTabPresentationMapper(), RecipeBoxPresentationMapper()),
            ApplyChangesManager(activity, restarter, object : Identifiable { override fun getIdentifier() = "test" }, object : Marker {})
        )
        val requestManager = Glide.with(activity)
        // The arguments are positional, so their order must match the constructor; each unused()
        // takes its type from the parameter at its slot, and the one null sits at its own slot
        // among them.
        val adapter = BlockAdapter(
            BlockAdapter.LandingTab.OnTV, requestManager, session, system, ImageUtils(requestManager),
            AdViewManager(config, AmazonBundleLandingFeature(service, AnalyticsRepository()), service, system, DensityUtils()),
            service, prefs, unused(), unused(), unused(), unused(), unused(), unused(), unused(), unused(),
            unused(), unused(), null, unused(), unused(), unused(),
            unifiedConfigPresentationProvider = config
        )
        // The test expects this exact string back as the intent extra, so the link only needs to
        // be recognisable.
        val link = "http://127.0.0.1/schedule/today"
        // Gson parses the JSON so that full_schedule.href is filled the way a parsed response
        // would fill it.
        val links = Gson().fromJson("{\"full_schedule\":{\"href\":\"$link\"}}", Links::class.java)
        // Both episodes have no recipes, and the comment on the count assertion turns them into 2
        // rows plus 2 separators, which is the expected 4.
        val episodes = listOf(
            CollectionItem(id = "e1", type = "episode", title = "Brunch", showName = "Morning Show"),
            CollectionItem(id = "e2", type = "episode", title = "Supper", showName = "Evening Show")
        )
        // The list holds one block, so position 0 is the TV schedule block for the view type and
        // the bind below.
        adapter.submitList(listOf(BlockAdapter.BlockItem.TvScheduleBlock("tv", "On TV Today", episodes, links)))

        // The view type comes from position 0 so that the holder is created for this block's
        // layout; the FrameLayout only serves as the parent for inflation.
        val holder = adapter.onCreateViewHolder(FrameLayout(activity), adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)

        // The title is the block's second constructor argument, shown unchanged.
        assertEquals("On TV Today", holder.itemView.findViewById<TextView>(R.id.textTVSchedule).text.toString())
        // The episode list's adapter is attached during the bind, which is why the count assertion
        // can dereference it with !!.
        val episodeList = holder.itemView.findViewById<RecyclerView>(R.id.epRecyclerView)
        // Each episode without recipes that is not on now is its row plus a separator.
        assertEquals(4, episodeList.adapter!!.itemCount)

        // performClick runs the label's click listener at once, on this thread.
        holder.itemView.findViewById<TextView>(R.id.textFullSchedule).performClick()

        // nextStartedActivity returns the recorded intent and consumes it; if the click started
        // nothing it is null, and the next line throws when it reads component.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(TvScheduleActivity::class.java.name, started.component!!.className)
        // The block's href must reach the activity under TvScheduleActivity.EXTRA_SCHEDULE_LINK.
        assertEquals(link, started.getStringExtra(TvScheduleActivity.EXTRA_SCHEDULE_LINK))
    }
}
