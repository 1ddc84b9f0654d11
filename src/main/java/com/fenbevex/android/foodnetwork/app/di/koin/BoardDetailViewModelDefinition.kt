/*
 * Builds a BoardDetailViewModel for Koin from a board link and analytics data passed as
 * parameters. The repository comes from the named board details scope rather than the calling
 * scope, and it is resolved with the board link as its parameter. Tracking and preferences come
 * from the calling scope.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.network.repositories.save.BoardDetailRepository
import com.fenbevex.android.foodnetwork.activities.mystuff.recipes.BoardDetailViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object BoardDetailViewModelDefinition : Function2<Scope, DefinitionParameters, BoardDetailViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): BoardDetailViewModel {
        // Parameters are read by position, so the caller must pass the link first and the
        // analytics data second.
        val (boardLink: String, analyticsLinkData: AnalyticsLinkData) = parameters
        // The board repository is resolved from the board details scope, created here if not open yet
        val boardScope = scope.getKoin()
            .getOrCreateScope("board_details_scope_id", named("board_details_scope"))
            .getScope("board_details_scope_id")
        return BoardDetailViewModel(
            boardDetailRepository = boardScope.get<BoardDetailRepository> { parametersOf(boardLink) },
            analyticsLinkData = analyticsLinkData,
            trackingManager = scope.get(),
            sharedPreferencesUtils = scope.get(),
        )
    }
}
