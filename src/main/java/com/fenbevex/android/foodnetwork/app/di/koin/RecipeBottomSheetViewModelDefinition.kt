package com.fenbevex.android.foodnetwork.app.di.koin

import com.fenbevex.android.foodnetwork.fragments.home.shoppinglist.recipe.bottomsheet.RecipeBottomSheetViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Definition of the recipe shopping list bottom sheet fragment
 * viewmodel. Uses the following as dependencies:
 *  RecipeRepository
 *  SavedStateRepository
 *  ShoppingListTrackingManager
 */
internal val RecipeBottomSheetViewModelDefinition: Scope.(DefinitionParameters) -> RecipeBottomSheetViewModel = {
    RecipeBottomSheetViewModel(
        get(),
        get(),
        get()
    )
}
