/*
 * Produces a CreateAccountViewModel for Koin each time this definition is invoked.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.fenbevex.android.foodnetwork.authorization.create.CreateAccountViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CreateAccountViewModelDefinition :
    Function2<Scope, DefinitionParameters, CreateAccountViewModel> {
    /**
     * The three dependencies are resolved in argument order, each by the type of the constructor
     * parameter it fills, and each call is a separate scope lookup.
     */
    override fun invoke(scope: Scope, parameterList: DefinitionParameters): CreateAccountViewModel =
        CreateAccountViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
        )
}
