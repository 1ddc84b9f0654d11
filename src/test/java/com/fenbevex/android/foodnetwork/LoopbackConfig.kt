package com.fenbevex.android.foodnetwork

import com.google.gson.Gson
import com.veltavo.fnplus.shared.network.FnPlusApi
import com.veltavo.fnplus.shared.network.cache.CacheDao
import com.veltavo.fnplus.shared.network.model.config.recipebox.RecipeBoxPresentationMapper
import com.veltavo.fnplus.shared.network.model.config.tab.search.SearchTabPresentationMapper
import com.veltavo.fnplus.shared.network.model.config.tab.settings.SettingsTabPresentationMapper
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import com.veltavo.fnplus.shared.network.repositories.config.ConfigTransformer
import com.veltavo.fnplus.shared.utils.AppRestarter
import com.veltavo.fnplus.shared.utils.ApplyChangesManager
import com.veltavo.fnplus.shared.utils.Identifiable
import com.veltavo.fnplus.shared.utils.Marker
import contentserver.ContentServer
import org.robolectric.RuntimeEnvironment

/** The config repository as the app's API module builds it, reading the config that [server] serves on loopback. */
fun loopbackConfigRepository(api: FnPlusApi, server: ContentServer): ConfigRepository {
    val restarter = object : AppRestarter { override fun restart() {} }
    return ConfigRepository(
        api, object : CacheDao {}, Gson(),
        ConfigTransformer(SearchTabPresentationMapper(), SettingsTabPresentationMapper(), RecipeBoxPresentationMapper()),
        ApplyChangesManager(RuntimeEnvironment.getApplication(), restarter, object : Identifiable { override fun getIdentifier() = server.configUrl() }, object : Marker {})
    )
}
