package com.fenbevex.android.foodnetwork.app.di.koin

import com.fenbevex.android.foodnetwork.fragments.home.saves.universal.DeleteRecipeViewModel

import io.reactivex.subjects.PublishSubject

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object DeleteRecipeViewModelDefinition : Function2<Scope, DefinitionParameters, DeleteRecipeViewModel> {

    // The delete confirmation subject lives in the shared saves scope
    override fun invoke(scope: Scope, parameterSet: DefinitionParameters) = DeleteRecipeViewModel(
        scope.getKoin().getOrCreateScope("saves_scope_id", named("saves_scope")).getScope("saves_scope_id")
            .get<PublishSubject<String>>(named("DELETE_CONFIRMATIONS_SUBJECT"))
    )
}
