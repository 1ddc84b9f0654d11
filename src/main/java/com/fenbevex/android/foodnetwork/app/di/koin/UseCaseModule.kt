/*
 * Registers the search-suggestion singletons with Koin, so each type resolves to one shared
 * instance per Koin context.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.fenbevex.android.foodnetwork.activities.search.SuggestedFiltersRepository
import com.fenbevex.android.foodnetwork.activities.search.SuggestedFiltersRepositoryImpl
import com.fenbevex.android.foodnetwork.repositories.SuggestionRepository
import com.fenbevex.android.foodnetwork.usecase.SuggestedFilterUseCase
import com.fenbevex.android.foodnetwork.usecase.SuggestedFilterUseCaseImpl
import org.koin.dsl.bind
import org.koin.dsl.module

val useCaseModule = module {
    // bind makes this same instance resolvable as SuggestedFiltersRepository as well as by its
    // implementation type.
    single<SuggestedFiltersRepositoryImpl> { SuggestedFiltersRepositoryImpl() } bind SuggestedFiltersRepository::class
    // The explicit type argument is the key other definitions resolve it by; its creation lives in
    // SuggestionRepositoryDefinition.
    single<SuggestionRepository>(definition = SuggestionRepositoryDefinition)
    // The constructor argument resolves to the suggestion repository above.
    single<SuggestedFilterUseCaseImpl> { SuggestedFilterUseCaseImpl(get()) } bind SuggestedFilterUseCase::class
}
