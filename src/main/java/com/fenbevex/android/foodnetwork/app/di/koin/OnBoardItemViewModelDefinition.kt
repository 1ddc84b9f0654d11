package com.fenbevex.android.foodnetwork.app.di.koin

import com.fenbevex.android.foodnetwork.fragments.onboard.OnBoardItemViewModel
import org.koin.core.parameter.a
import org.koin.core.scope.Scope

internal object OnBoardItemViewModelDefinition :
    (Scope, a) -> OnBoardItemViewModel {
    override fun invoke(scope: Scope, parameters: a): OnBoardItemViewModel {
        // No dependencies and parameters are ignored; each call creates a new instance.
        return OnBoardItemViewModel()
    }
}
