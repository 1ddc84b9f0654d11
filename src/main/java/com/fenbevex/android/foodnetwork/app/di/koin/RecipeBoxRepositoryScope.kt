package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.network.repositories.save.RecipeBoxRepository
import org.koin.dsl.ScopeDSL

// Registers the recipe box repository as a scoped definition of the given scope.
fun recipeBoxRepositoryScope(scopeDsl: ScopeDSL) {
    // One instance per scope instance; `it` forwards the definition parameters.
    scopeDsl.scoped<RecipeBoxRepository> { RecipeBoxRepository(this, it) }
}
