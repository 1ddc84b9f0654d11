/*
 * Assembles an EpisodeCollectionViewModel from ten scope-resolved dependencies, including the
 * ITKRoomDatabase, both the ContentApi and FnPlusApi services, and the sharing helpers, and
 * returns it as a Koin definition function. Nothing comes from the caller's parameters, so two
 * requests in the same scope differ only in the objects the scope itself returns.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.network.DeviceSessionProvider
import com.veltavo.fnplus.shared.network.FnPlusApi
import com.veltavo.fnplus.shared.network.repositories.save.SavedStateRepository
import com.veltavo.fnplus.shared.network.repositories.video.VideoProgressRepository
import com.fenbevex.android.foodnetwork.activities.shows.EpisodeCollectionViewModel
import com.fenbevex.android.foodnetwork.api.services.ContentApi
import com.fenbevex.android.foodnetwork.database.room.ITKRoomDatabase
import com.fenbevex.android.foodnetwork.util.ShareContentBuilder
import com.fenbevex.android.foodnetwork.util.itemshare.SharingHandler
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object EpisodeCollectionViewModelDefinition : Function2<Scope, DefinitionParameters, EpisodeCollectionViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): EpisodeCollectionViewModel {
        // AnalyticsService and AnalyticsRepository are handed over as separate objects. Both must
        // stay resolvable in this scope, or construction fails at this point.
        return EpisodeCollectionViewModel(
            apiService = scope.get<ContentApi>(),
            unifiedApiService = scope.get<FnPlusApi>(),
            userSession = scope.get<DeviceSessionProvider>(),
            database = scope.get<ITKRoomDatabase>(),
            shareTextUtils = scope.get<ShareContentBuilder>(),
            sharingHandler = scope.get<SharingHandler>(),
            stateRepository = scope.get<SavedStateRepository>(),
            analyticsService = scope.get<AnalyticsService>(),
            analyticsRepository = scope.get<AnalyticsRepository>(),
            progressProvider = scope.get<VideoProgressRepository>()
        )
    }
}
