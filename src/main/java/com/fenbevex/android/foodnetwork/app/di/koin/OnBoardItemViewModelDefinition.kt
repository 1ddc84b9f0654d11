/*
 * Builds an OnBoardItemViewModel for Koin with no dependencies. Neither the scope nor the
 * parameters are used, so each invoke returns a new instance.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.fenbevex.android.foodnetwork.fragments.onboard.OnBoardItemViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object OnBoardItemViewModelDefinition :
    (Scope, DefinitionParameters) -> OnBoardItemViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): OnBoardItemViewModel {
        return OnBoardItemViewModel()
    }
}
