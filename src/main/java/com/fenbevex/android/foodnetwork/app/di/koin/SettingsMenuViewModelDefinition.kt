package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.features.settings.SettingsTrackingManager
import com.fenbevex.android.foodnetwork.activities.settings.menu.SettingsMenuViewModel
import com.fenbevex.android.foodnetwork.repositories.SettingsMenuRepository
import com.fenbevex.android.foodnetwork.util.ShareContentBuilder
import com.fenbevex.android.foodnetwork.util.SystemUtils
import com.fenbevex.android.foodnetwork.util.itemshare.SharingHandler

import org.koin.core.parameter.a
import org.koin.core.scope.Scope

object SettingsMenuViewModelDefinition : Function2<Scope, a, SettingsMenuViewModel> {

    /**
     * Arguments are positional and must follow SettingsMenuViewModel's constructor order.
     * SharingHandler and ShareContentBuilder are requested the same way for
     * ImportedRecipeViewModel.
     */
    override fun invoke(scope: Scope, parameterSet: a) = SettingsMenuViewModel(
        scope.f(SettingsMenuRepository::class),
        scope.f(SharingHandler::class),
        scope.f(ShareContentBuilder::class),
        scope.f(SettingsTrackingManager::class),
        scope.f(SystemUtils::class)
    )
}
