package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import com.fenbevex.android.foodnetwork.api.services.ApiService
import com.fenbevex.android.foodnetwork.fragments.search.SuggestionsViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.a
import org.koin.core.scope.Scope

/**
 * Needs only ApiService and ConfigRepository, both taken from `scope` in the constructor's order.
 * Any `parameters` given at the injection site are ignored.
 */
object SuggestionsViewModelFactory :
    Function2<Scope, a, SuggestionsViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: a
    ): SuggestionsViewModel {
        return SuggestionsViewModel(
            scope.f(ApiService::class, null, null),
            scope.f(ConfigRepository::class, null, null)
        )
    }
}
