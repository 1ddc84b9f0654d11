package com.fenbevex.android.foodnetwork.app.di.koin

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.parameter.parametersOf

// Saved item types passed to the SavedItemsRepository definition
val RecipeTypesParameters = object : Function0<DefinitionParameters> {
    override fun invoke(): DefinitionParameters {
        // MyMealPlanViewModelDefinition passes these three strings when requesting
        // SavedItemsRepository.
        return parametersOf(
            setOf("recipe", "fn-user", "imported-recipe")
        )
    }
}
