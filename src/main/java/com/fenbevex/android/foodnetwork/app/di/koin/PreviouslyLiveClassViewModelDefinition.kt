/*
 * Builds a PreviouslyLiveClassViewModel and is the one definition here that takes values from its
 * caller. The class and progress repositories come from the parameters passed at request time,
 * while the other ten dependencies are resolved from the Koin scope. A caller must therefore
 * supply those two objects, in order, when requesting the view model.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.AnalyticsPersistentDataManager
import com.veltavo.fnplus.shared.analytics.features.classes.ClassDetailsAnalytics
import com.veltavo.fnplus.shared.analytics.reporters.newrelic.NewRelicReporter
import com.veltavo.fnplus.shared.network.DeviceSessionProvider
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import com.veltavo.fnplus.shared.network.repositories.mealplan.MealPlanRepository
import com.veltavo.fnplus.shared.network.repositories.save.SavedStateRepository
import com.fenbevex.android.foodnetwork.activities.classes.previouslylive.PreviouslyLiveClassViewModel
import com.fenbevex.android.foodnetwork.repositories.CollectionItemRepository
import com.fenbevex.android.foodnetwork.repositories.ProgressRepository
import com.fenbevex.android.foodnetwork.repositories.ShareRecipeRepository
import com.fenbevex.android.foodnetwork.util.ShareContentBuilder
import com.fenbevex.android.foodnetwork.util.itemshare.SharingHandler
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PreviouslyLiveClassViewModelDefinition : Function2<Scope, DefinitionParameters, PreviouslyLiveClassViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PreviouslyLiveClassViewModel {
        // component1 reads the first passed parameter as a CollectionItemRepository. If no
        // parameter is passed, Koin throws rather than falling back to any
        // CollectionItemRepository the scope could provide.
        val classRepository = parameters.component1<CollectionItemRepository>()
        // component2 takes the second parameter as the ProgressRepository, so the caller must pass
        // it after the class repository and never in its place.
        val classProgressRepository = parameters.component2<ProgressRepository>()

        return PreviouslyLiveClassViewModel(
            classRepository = classRepository,
            userSession = scope.get<DeviceSessionProvider>(),
            classProgressRepository = classProgressRepository,
            itemStateRepository = scope.get<SavedStateRepository>(),
            shareRecipeRepository = scope.get<ShareRecipeRepository>(),
            shareTextUtils = scope.get<ShareContentBuilder>(),
            sharingHandler = scope.get<SharingHandler>(),
            unifiedConfigPresentationProvider = scope.get<ConfigRepository>(),
            liveAnalytics = scope.get<ClassDetailsAnalytics>(),
            mealPlanRepository = scope.get<MealPlanRepository>(),
            analyticsPersistentDataManager = scope.get<AnalyticsPersistentDataManager>(),
            newRelicReporter = scope.get<NewRelicReporter>()
        )
    }
}
