/*
 * Builds a BoardDetailRepository from a board link supplied by the caller, plus the API client,
 * the saved-items transformer and the Int registered under the name universalSavesVersion, all
 * resolved from the scope.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.network.FnPlusApi
import com.veltavo.fnplus.shared.network.dto.save.SavedItemsTransformer
import com.veltavo.fnplus.shared.network.repositories.save.BoardDetailRepository

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object BoardDetailRepositoryFactory {
    /**
     * Destructuring reads the first definition parameter as the board link, so callers must pass
     * it as a String when requesting the repository.
     */
    val instance: (scope: Scope, parametersHolder: DefinitionParameters) -> BoardDetailRepository = {
        scope, parametersHolder
        ->
        val (boardLink: String) = parametersHolder
        BoardDetailRepository(
            boardLink,
            scope.get<FnPlusApi>(),
            scope.get<SavedItemsTransformer>(),
            scope.get<Int>(named("universalSavesVersion"))
        )
    }
}
