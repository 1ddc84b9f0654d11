/*
 * Each test builds a ConfigRepository from parts made here: a proxy FnPlusApi that answers only
 * getConfig, a CacheDao with no overrides, Gson, the real ConfigTransformer with its three
 * presentation mappers, and an ApplyChangesManager whose Identifiable supplies the config URL. The
 * fetch lambda decides what getConfig returns, so one test records the requested URL and counts
 * calls, another feeds an extended config, and another fails. The checks cover which fields reach
 * the presentation, that the presentation is kept after the first fetch, and that a failed fetch
 * leaves none.
 */
package com.veltavo.fnplus.shared.network.repositories.config

import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config as RobolectricConfig
import com.google.gson.Gson
import com.veltavo.fnplus.shared.network.FnPlusApi
import com.veltavo.fnplus.shared.network.cache.CacheDao
import com.veltavo.fnplus.shared.network.dto.Config
import com.veltavo.fnplus.shared.network.model.config.recipebox.RecipeBoxPresentationMapper
import com.veltavo.fnplus.shared.network.model.config.tab.search.SearchTabPresentationMapper
import com.veltavo.fnplus.shared.network.model.config.tab.settings.SettingsTabPresentationMapper
import com.veltavo.fnplus.shared.utils.AppRestarter
import com.veltavo.fnplus.shared.utils.ApplyChangesManager
import com.veltavo.fnplus.shared.utils.Identifiable
import com.veltavo.fnplus.shared.utils.Marker
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.IOException
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(application = android.app.Application::class)
class ConfigRepositoryTest {

    /**
     * The base config has an empty ui.dalton block, every recipe box link, an empty Dalton core
     * URL to reach the fallback, a minimum version copied through unchanged, and an absolute
     * shopping list link.
     */
    private val configJson = """
        {"ui": {"dalton": {}},
         "recipe_box": {"links": {"cards": {"href": "/rb/cards"}, "card": {"href": "/rb/card"}
             , "recipe-cards": {"href": "/rb/recipe-cards"}, "video-cards": {"href": "/rb/video-cards"}, "collection-cards": {"href": "/rb/collection-cards"}, "folders": {"href": "/rb/folders"}, "delete-folders": {"href": "/rb/delete-folders"}, "is_saved": {"href": "/rb/is_saved"}, "delete-cards": {"href": "/rb/delete-cards"}, "add-recipes-folder": {"href": "/rb/add-recipes-folder"}, "views": {"href": "/rb/views"}, "add-recipe-view": {"href": "/rb/add-recipe-view"}, "search-views": {"href": "/rb/search-views"}, "search-folders": {"href": "/rb/search-folders"}, "search-cards": {"href": "/rb/search-cards"}}},
         "third_party": {"dalton": {"core_url": ""}},
         "app_info": {"min_supported_version": 45700411},
         "shopping_list": {"links": {"shopping-list": {"href": "http://127.0.0.1/list"}}}}
    """

    private val transformer = ConfigTransformer(
        SearchTabPresentationMapper(), SettingsTabPresentationMapper(), RecipeBoxPresentationMapper()
    )

    private fun repository(fetch: (String) -> Observable<Config>): ConfigRepository {
        // Any API method other than getConfig throws UnsupportedOperationException, so a
        // repository that called anything else during these reads would fail the test. args[0] is
        // the URL passed to getConfig.
        val api = Proxy.newProxyInstance(
            FnPlusApi::class.java.classLoader, arrayOf(FnPlusApi::class.java)
        ) { _, method, args ->
            if (method.name == "getConfig") fetch(args[0] as String) else throw UnsupportedOperationException()
        } as FnPlusApi
        // The Identifiable's URL is the one getConfig is asked for in the first test, so the
        // repository takes its config address from this object. The restarter and the Marker do
        // nothing.
        val settings = ApplyChangesManager(
            RuntimeEnvironment.getApplication(),
            object : AppRestarter { override fun restart() {} },
            object : Identifiable { override fun getIdentifier() = "http://127.0.0.1/itk/v4/config" },
            object : Marker {}
        )
        return ConfigRepository(api, object : CacheDao {}, Gson(), transformer, settings)
    }

    @Test
    fun configDocumentGivesVersionGateAndLinks() {
        val requested = mutableListOf<String>()
        val repository = repository {
            requested += it
            Observable.just(Gson().fromJson(configJson, Config::class.java))
        }

        val presentation = repository.getPresentationBlocking()!!

        assertEquals(listOf("http://127.0.0.1/itk/v4/config"), requested)
        assertEquals(45700411, presentation.minVersion)
        assertEquals("http://127.0.0.1/list", presentation.shoppingListUrl)
        // an empty Dalton core URL falls back to the default one
        assertEquals("https://auth-core.example/core/api", presentation.daltonCoreUrl)
        // the fetched presentation is kept: a second read makes no new call
        assertSame(presentation, repository.presentationObservable().blockingFirst())
        // There is still one call after presentationObservable, so the second read came from the
        // kept presentation.
        assertEquals(1, requested.size)
    }

    /**
     * The tabs and search tabs the config names: each section gives its tab (found by name in any
     * case), the search tabs keep their links, top results also ask for meal plans, and the legal
     * pages are read from the settings menu by their names.
     */
    @Test
    fun configSectionsBecomeTabsAndLinks() {
        // The replace must match the base JSON's ui text exactly. If it did not, the config would
        // keep its empty ui block and the tab checks below would fail.
        val json = configJson.replace("\"ui\": {\"dalton\": {}}", """
            "ui": {"dalton": {},
              "top_picks": {"name": "Explore", "display_title": "Explore", "links": {"landing-page": {"href": "/landing/top_picks"}}},
              "classes": {"name": "Classes", "display_title": "Classes", "links": {"full-schedule": {"href": "/classes/schedule"}}},
              "settings": {"menu_items": [
                  {"name": "Privacy Policy", "action": "web", "links": {"action": {"href": "/privacy"}}},
                  {"name": "Terms of Use", "action": "web", "links": {"action": {"href": "/terms"}}}]},
              "search": {"links": {"search": {"href": "/search/all"}},
                "tabs": [{"name": "Top Results", "data": {"links": {"self": {"href": "/search/all?q=x"}, "suggest": {"href": "/search/all/suggest"}}}},
                         {"name": "Recipes", "data": {"links": {"self": {"href": "/search/recipes"}}}}]}}
        """)
        val presentation = repository { Observable.just(Gson().fromJson(json, Config::class.java)) }.getPresentationBlocking()!!

        assertEquals("/landing/top_picks", presentation.explorePresentation!!.link)
        assertEquals("/classes/schedule", presentation.classesPresentation!!.fullScheduleLink)
        // Classes has no landing-page link, so its link reads as an empty string, while
        // fullScheduleLink comes from full-schedule.
        assertEquals("", presentation.classesPresentation!!.link)
        assertNull(presentation.shows)
        // The tab name is matched in any case, so "SEARCH" finds the same object as searchTab.
        assertSame(presentation.searchTab, presentation.findTab("SEARCH"))
        assertEquals("/search/all", presentation.searchTab!!.link)
        // The top results self link /search/all?q=x comes back with &include=meal-plan appended,
        // and its suggest link is kept as given.
        assertEquals("/search/all?q=x&include=meal-plan", presentation.searchTabTopResults!!.searchUrl)
        assertEquals("/search/all/suggest", presentation.searchTabTopResults!!.suggestionUrl)
        // A search tab without a suggest link gets an empty suggestion URL. A tab the config does
        // not name, such as classes, gives null.
        assertEquals("", presentation.searchTabRecipes!!.suggestionUrl)
        assertNull(presentation.searchTabClasses)
        // The legal links are taken from menu items by name, here Terms of Use and Privacy Policy.
        // There is no affiliates item, so that link is null.
        assertEquals("/terms", presentation.visitorsAgreementLink)
        assertEquals("/privacy", presentation.privacyNoticeLink)
        assertNull(presentation.affiliatesLink)
    }

    @Test
    fun failedFetchGivesNoPresentation() {
        val repository = repository { Observable.error(IOException("offline")) }

        assertNull(repository.getPresentationBlocking())
        // The failed fetch leaves the presentation property unset as well as the blocking result.
        assertNull(repository.presentation)
    }
}
