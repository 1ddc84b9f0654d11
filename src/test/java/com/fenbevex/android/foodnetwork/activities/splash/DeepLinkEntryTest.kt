/*
 * Robolectric resolves VIEW intents for this package against the manifest's intent filters and
 * names each activity that matches.
 */
package com.fenbevex.android.foodnetwork.activities.splash

import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The links DeepLinkViewModel parses (its app schemes and the web site's links) reach the
 * launcher screen, which hands them on; other web sites' links do not.
 */
@RunWith(RobolectricTestRunner::class)
class DeepLinkEntryTest {

    private fun screensFor(link: String): List<String> {
        val app = RuntimeEnvironment.getApplication()
        // setPackage limits the match to this app; BROWSABLE is the category a browser adds, so
        // only filters open to browsers match.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(app.packageName)
            .addCategory(Intent.CATEGORY_BROWSABLE)
        return app.packageManager.queryIntentActivities(intent, 0).map { it.activityInfo.name }
    }

    @Test
    fun appAndWebLinksOpenTheSplash() {
        val splash = listOf(SPLASH)
        assertEquals(splash, screensFor("foodnetworkitk://itk/v4/recipes/r-1"))
        assertEquals(splash, screensFor("foodnetwork-abtest://recipe-details-nav-android"))
        assertEquals(splash, screensFor("https://www.recipes.example/applink/recipes/r-1"))
        // A link on an unlisted host matches no filter and resolves to an empty list.
        assertEquals(emptyList<String>(), screensFor("https://elsewhere.example/recipes/r-1"))
    }

    private companion object {
        const val SPLASH = "com.fenbevex.android.foodnetwork.activities.splash.SplashActivity"
    }
}
