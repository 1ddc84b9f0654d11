/*
 * Converts a fetched Config into a ConfigPresentation. It keeps the raw config, maps the recipe
 * box, adds one tab presentation for each UI section present, and adds one search tab per entry in
 * the search section. The settings, search and recipe box sections are mapped by the injected
 * mappers; the other tabs take only their link hrefs.
 */
package com.veltavo.fnplus.shared.network.repositories.config

import com.veltavo.fnplus.shared.network.dto.Config
import com.veltavo.fnplus.shared.network.model.config.ConfigPresentation
import com.veltavo.fnplus.shared.network.model.config.recipebox.RecipeBoxPresentationMapper
import com.veltavo.fnplus.shared.network.model.config.tab.ClassesPresentation
import com.veltavo.fnplus.shared.network.model.config.tab.ExplorePresentation
import com.veltavo.fnplus.shared.network.model.config.tab.HowToPresentation
import com.veltavo.fnplus.shared.network.model.config.tab.OnTvPresentation
import com.veltavo.fnplus.shared.network.model.config.tab.RecipesPresentation
import com.veltavo.fnplus.shared.network.model.config.tab.ShopPresentation
import com.veltavo.fnplus.shared.network.model.config.tab.ShowsPresentation
import com.veltavo.fnplus.shared.network.model.config.tab.TabSearchConfig
import com.veltavo.fnplus.shared.network.model.config.tab.search.SearchTabPresentationMapper
import com.veltavo.fnplus.shared.network.model.config.tab.settings.SettingsTabPresentationMapper

class ConfigTransformer(private val mSearchTabTransformer: SearchTabPresentationMapper,
                        private val mSettingsTabTransformer : SettingsTabPresentationMapper,
                        private val mConfigRecipeBoxTransformer : RecipeBoxPresentationMapper) {

    /**
     * Missing data, links or hrefs give empty URLs instead of failing. The name is passed through
     * unchanged.
     */
    private fun transformSearchTab(tab: Config.UI.UiSearch.SearchTab): TabSearchConfig {
        val links = tab.data?.links
        val name = tab.name
        val searchUrl = links?.self?.href ?: ""
        val suggestUrl = links?.suggest?.href ?: ""

        return TabSearchConfig(name, searchUrl, suggestUrl)
    }

    private fun addSearchTabs(presentation: ConfigPresentation, config: Config){
        // Tabs keep the config's order, and a null search section or tab list adds none.
        config.ui.search?.tabs?.forEach {
            presentation.addSearchTab(transformSearchTab(it))
        }
    }

    /**
     * Tabs are added in this fixed order, each only when its section is non-null. A config with
     * just recipes and shop therefore yields two tabs, recipes then shop. Any absent landing page
     * or schedule link becomes an empty string.
     */
    private fun addTabPresentations(presentation: ConfigPresentation, config: Config){
        config.ui.settings?.let {
            presentation.addTab(mSettingsTabTransformer.toSettingsTabPresentation(it))
        }

        config.ui.search?.let {
            presentation.addTab(mSearchTabTransformer.toSearchTabPresentation(it))
        }

        config.ui.topPicks?.let {
            presentation.addTab(ExplorePresentation(it.links?.landingPage?.href ?: ""))
        }

        config.ui.recipes?.let {
            presentation.addTab(RecipesPresentation(it.links?.landingPage?.href ?: ""))
        }

        config.ui.classes?.let {
            presentation.addTab(ClassesPresentation(it.links?.landingPage?.href ?: "", it.links?.fullSchedule?.href ?: ""))
        }

        config.ui.shows?.let {
            presentation.addTab(ShowsPresentation(it.links?.landingPage?.href ?: ""))
        }

        config.ui.howTos?.let {
            presentation.addTab(HowToPresentation(it.links?.landingPage?.href ?: ""))
        }

        config.ui.onTv?.let {
            presentation.addTab(OnTvPresentation(it.links?.landingPage?.href ?: ""))
        }

        config.ui.shop?.let {
            presentation.addTab(ShopPresentation(it.links?.landingPage?.href ?: ""))
        }
    }

    /**
     * A new presentation is built on each call. The search section feeds both a tab, through the
     * search mapper, and the separate list of search tabs.
     */
    fun transform(config: Config): ConfigPresentation {
        val configPresentation = ConfigPresentation()
        configPresentation.remoteConfig = config

        configPresentation.recipeBox = mConfigRecipeBoxTransformer.toRecipeBoxPresentation(config.recipeBox)

        addTabPresentations(configPresentation, config)

        addSearchTabs(configPresentation, config)

        return configPresentation
    }
}
