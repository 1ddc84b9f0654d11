package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.features.settings.SettingsTrackingManager
import com.fenbevex.android.foodnetwork.activities.settings.menu.SettingsMenuViewModel
import com.fenbevex.android.foodnetwork.repositories.SettingsMenuRepository
import com.fenbevex.android.foodnetwork.util.ShareContentBuilder
import com.fenbevex.android.foodnetwork.util.SystemUtils
import com.fenbevex.android.foodnetwork.util.itemshare.SharingHandler

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SettingsMenuViewModelDefinition : Function2<Scope, DefinitionParameters, SettingsMenuViewModel> {

    /**
     * SharingHandler and ShareContentBuilder are resolved the same way in
     * ImportedRecipeViewModelDefinition, so both screens use the same registrations. The
     * definition parameters are not read.
     */
    override fun invoke(scope: Scope, parameterSet: DefinitionParameters) = SettingsMenuViewModel(
        scope.get(SettingsMenuRepository::class),
        scope.get(SharingHandler::class),
        scope.get(ShareContentBuilder::class),
        scope.get(SettingsTrackingManager::class),
        scope.get(SystemUtils::class)
    )
}
