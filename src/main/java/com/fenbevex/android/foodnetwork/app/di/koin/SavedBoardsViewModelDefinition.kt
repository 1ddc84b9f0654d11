/*
 * Koin definition building SavedBoardsViewModel, taking two arguments from named scopes.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.fenbevex.android.foodnetwork.fragments.home.saves.tabs.board.SavedBoardsViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * getOrCreateScope reuses an existing scope with that id or creates one, so the second argument
 * comes from the same saves scope MealPlanSavesTabsViewModelDefinition uses.
 */
internal val SavedBoardsViewModelDefinition: Scope.(DefinitionParameters) -> SavedBoardsViewModel = {
    SavedBoardsViewModel(
        getKoin()
            .getOrCreateScope("boards_scope_id", named("boards_scope"))
            .getScope("boards_scope_id")
            .get(),
        getKoin()
            .getOrCreateScope("saves_scope_id", named("saves_scope"))
            .getScope("saves_scope_id")
            .get(),
        get(),
        get()
    )
}
