package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import com.fenbevex.android.foodnetwork.api.services.ContentApi
import com.fenbevex.android.foodnetwork.fragments.search.SuggestionsViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Needs only ContentApi and ConfigRepository, both taken from `scope` in the constructor's order.
 * Any `parameters` given at the injection site are ignored.
 */
object SuggestionsViewModelFactory :
    Function2<Scope, DefinitionParameters, SuggestionsViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): SuggestionsViewModel {
        return SuggestionsViewModel(
            scope.get(ContentApi::class, null, null),
            scope.get(ConfigRepository::class, null, null)
        )
    }
}
