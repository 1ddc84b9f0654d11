package com.fenbevex.android.foodnetwork.app.di.koin

import kotlin.collections.j0

import org.koin.core.parameter.a

// Saved item types passed to the SavedItemsRepository definition
val RecipeTypesParameters = object : Function0<a> {
    override fun invoke(): a {
        // MyMealPlanViewModelDefinition passes these three strings when requesting
        // SavedItemsRepository.
        return org.koin.core.parameter.b.b(
            j0.i("recipe", "fn-user", "imported-recipe")
        )
    }
}
