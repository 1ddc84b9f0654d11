/*
 * Creates a SaveContentViewModel for Koin from a card id, a target and a flag, passed as
 * parameters in that order. All dependencies come from the calling scope except the saved items
 * repository, which is taken from the board details scope that BoardDetailViewModelDefinition
 * opens.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.network.repositories.save.BoardDetailRepository
import com.fenbevex.android.foodnetwork.fragments.saves.SaveContentBottomSheet
import com.fenbevex.android.foodnetwork.fragments.saves.SaveContentViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SaveContentViewModelDefinition : Function2<Scope, DefinitionParameters, SaveContentViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SaveContentViewModel {
        val (id: String, target: SaveContentBottomSheet.Target, isUnderBoardDetailScope: Boolean) = parameters
        // savedItemsRepository is null when the flag is false, and also when it is true but no
        // board details scope exists, because this definition never creates that scope.
        return SaveContentViewModel(
            cardId = id,
            targetItem = target,
            apiService = scope.get(),
            config = scope.get(),
            stateRepository = scope.get(),
            userSession = scope.get(),
            boardsRepository = scope.get(),
            // Uses the board repository only when a board details scope is already open
            savedItemsRepository = if (isUnderBoardDetailScope) scope.getKoin().getScopeOrNull("board_details_scope_id")?.get<BoardDetailRepository>() else null,
            trackingManager = scope.get(),
        )
    }
}
