/*
 * Constructs an InstructorsViewModel from three dependencies looked up in the Koin scope.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.fenbevex.android.foodnetwork.activities.instructors.InstructorsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object InstructorsViewModelDefinition : Function2<Scope, DefinitionParameters, InstructorsViewModel> {
    /**
     * Each scope.get() resolves the type at its own position, so adding or reordering constructor
     * parameters needs a matching change to the calls here.
     */
    override fun invoke(scope: Scope, parameterList: DefinitionParameters): InstructorsViewModel =
        InstructorsViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
        )
}
