/*
 * Wraps a config source and a save-analytics object for the universal saves screen. One getter
 * reads a link string from the config presentation, and four one-line methods each forward to one
 * analytics call.
 */
package com.fenbevex.android.foodnetwork.fragments.home.saves.universal

import com.veltavo.fnplus.shared.analytics.features.save.RecipeSaveAnalytics
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import com.fenbevex.android.foodnetwork.viewmodels.base.BaseViewModel

class UniversalSavesViewModel(
        private val universalSavesTrackingManager: RecipeSaveAnalytics,
        private val unifiedConfigPresentationProvider: ConfigRepository
) : BaseViewModel() {


    fun getPresentationTitle(): String {
        // A null presentation or a null link both yield an empty string, so callers never receive
        // null.
        return unifiedConfigPresentationProvider.getPresentationBlocking()?.howToAddRecipesLink ?: ""
    }

    fun trackFirstSave() = universalSavesTrackingManager.trackCreatePersonalRecipe()

    fun trackSaveView() = universalSavesTrackingManager.trackHowToAddRecipes()

    fun trackSaveEdit() = universalSavesTrackingManager.trackOpenImportDialog()

    fun trackSaveDelete() = universalSavesTrackingManager.trackPasteFromUrl()
}
