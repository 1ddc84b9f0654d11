/*
 * Drives DeepLinkViewModel with real intents and records its output on three channels: the
 * listener's resolved calls, the reporter's deep-link and state calls, and a count of
 * authRequiredLiveData emissions. Every call goes through handle, which drains the main looper
 * after handleIntent so work posted there has run before any assertion. The view model, repository
 * and recording lists are instance fields, so JUnit's per-test instance gives each test fresh
 * ones.
 */
package com.fenbevex.android.foodnetwork.viewmodels.deeplink

import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.fenbevex.android.foodnetwork.activities.splash.deeplinksparser.DeepLinkListener
import com.fenbevex.android.foodnetwork.activities.splash.deeplinksparser.DeepLinkRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsPersistentDataManager
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.enhanced.AnalyticsReporterProvider
import com.veltavo.fnplus.shared.analytics.reporters.AnalyticsPlatforms
import com.veltavo.fnplus.shared.analytics.reporters.AnalyticsReporter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A link or shared text handed to the start screen is routed, tracked, or refused. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkViewModelTest {

    /**
     * Each resolved call is flattened into a list in the listener's parameter order, so one
     * equality compares all seven arguments.
     */
    private val resolved = mutableListOf<List<Any>>()
    private val trackedLinks = mutableListOf<String>()
    /**
     * Only the context data of trackState is kept; the state name is dropped.
     */
    private val trackedStates = mutableListOf<Map<String, Any?>>()

    private val listener = object : DeepLinkListener {
        override fun onDeepLinkResolved(
            pageType: String, link: String, title: String, paths: List<String>,
            params: HashMap<String, String>, secret: String, isDeferred: Boolean
        ) {
            resolved += listOf(pageType, link, title, paths, params, secret, isDeferred)
        }
    }

    private val reporter = object : AnalyticsReporter {
        // Only trackDeeplink and trackState are overridden; any other tracking call runs the
        // interface's own implementation.
        override val platform = AnalyticsPlatforms.Adobe
        override fun trackDeeplink(deeplinkUri: String) { trackedLinks += deeplinkUri }
        override fun trackState(state: String, contextData: Map<String, Any?>) { trackedStates += contextData }
    }

    private val repository = DeepLinkRepository()

    /**
     * The service fans out to this single reporter, so trackedLinks and trackedStates see
     * everything the view model tracks through it.
     */
    private val viewModel = DeepLinkViewModel(
        repository,
        listener,
        AnalyticsService(
            AnalyticsPersistentDataManager(RuntimeEnvironment.getApplication(), AnalyticsPersistentDataManager.Platform.Android),
            AnalyticsReporterProvider(listOf(reporter))
        )
    )

    /**
     * Counts how many times authRequiredLiveData fired; the emitted value itself is ignored.
     */
    private var authRequired = 0

    init {
        // observeForever needs no lifecycle owner, so the counter is live from construction for
        // the whole test.
        viewModel.authRequiredLiveData.observeForever { authRequired++ }
    }

    private fun handle(intent: Intent) {
        viewModel.handleIntent(intent)
        // Runs everything queued on the main looper, so resolution and LiveData posts have landed
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun appLinkIsResolvedAndTracked() {
        // Expected arguments traced from this URI: host plus path gives itk/v4/recipes/abc. The
        // scheme foodnetworkitk fills the second slot and the host itk the third. The path
        // segments and query pairs arrive split, the full URI string fills the sixth slot, and the
        // last flag is true.
        handle(Intent(Intent.ACTION_VIEW, Uri.parse("foodnetworkitk://itk/v4/recipes/abc?NL=42&x=1")))

        assertEquals(
            listOf(
                "itk/v4/recipes/abc", "foodnetworkitk", "itk", listOf("v4", "recipes", "abc"),
                hashMapOf("NL" to "42", "x" to "1"), "foodnetworkitk://itk/v4/recipes/abc?NL=42&x=1", true
            ),
            resolved.single()
        )
        assertEquals(listOf("foodnetworkitk://itk/v4/recipes/abc?NL=42&x=1"), trackedLinks)
        // The NL query value 42 must appear among the tracked state's values; the key that holds
        // it is not pinned down.
        assertTrue(trackedStates.single().values.contains("42"))
        assertEquals(0, authRequired)
    }

    @Test
    fun linkWithoutNewsletterSendsNoState() {
        // An https link with a host resolves to host plus path, and without an NL parameter no
        // trackState call is made.
        handle(Intent(Intent.ACTION_VIEW, Uri.parse("https://host.test/recipes/abc")))
        assertEquals("host.test/recipes/abc", resolved.single()[0])
        assertTrue(trackedStates.isEmpty())
    }

    @Test
    fun unusableIntentsAskForTheDefaultStart() {
        // Six intents, each refused: an https URI with no host, an ftp scheme, a VIEW with no
        // data, an image SEND, a text SEND with no EXTRA_TEXT, and MAIN. Each fires
        // authRequiredLiveData once, so the count reaches 6, and the listener hears nothing.
        handle(Intent(Intent.ACTION_VIEW, Uri.parse("https:///recipes/abc")))
        handle(Intent(Intent.ACTION_VIEW, Uri.parse("ftp://host.test/x")))
        handle(Intent(Intent.ACTION_VIEW))
        handle(Intent(Intent.ACTION_SEND).setType("image/png"))
        handle(Intent(Intent.ACTION_SEND).setType("text/plain"))
        handle(Intent(Intent.ACTION_MAIN))
        assertEquals(6, authRequired)
        assertTrue(resolved.isEmpty())
    }

    @Test
    fun abTestLinkMapsToItsTarget() {
        // deepLinkEvent pairs the incoming URI with the link string it maps to; this host has a
        // fixed recipe target.
        val link = Uri.parse("foodnetwork-abtest://recipe-details-nav-android")
        handle(Intent(Intent.ACTION_VIEW, link))
        assertEquals(link, viewModel.deepLinkEvent.value!!.first)
        assertEquals("foodnetworkitk://itk/v4/recipes/0bbd05d253e628054f96b236c4f2a66a", viewModel.deepLinkEvent.value!!.second)

        // A host with no specific mapping yields the Explore landing page link.
        handle(Intent(Intent.ACTION_VIEW, Uri.parse("foodnetwork-abtest://other")))
        assertEquals("foodnetworkitk://landingpage?name=Explore", viewModel.deepLinkEvent.value!!.second)
    }

    @Test
    fun sharedTextBecomesAUri() {
        // Shared plain text holding a link is parsed into a Uri on uriLiveData and does not
        // trigger authRequired.
        handle(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "https://host.test/r/1"))
        assertEquals(Uri.parse("https://host.test/r/1"), viewModel.uriLiveData.value)
        assertEquals(0, authRequired)
    }

    @Test
    fun intentsFromTheRepositoryReachTheScreen() {
        val seen = mutableListOf<List<Intent>>()
        // getIntents relays the repository's emissions: one emitIntents call arrives as one equal
        // list. The check follows emitIntents without idling the looper, so the relay delivers
        // synchronously. No handleIntent ran, so deepLinkEvent stays unset.
        viewModel.getIntents().subscribe { seen += it }
        val intents = listOf(Intent("a"), Intent("b"))
        repository.emitIntents(intents)
        assertEquals(listOf(intents), seen)
        assertNull(viewModel.deepLinkEvent.value)
    }
}
