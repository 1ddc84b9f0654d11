package com.fenbevex.android.foodnetwork.app.di.koin

import com.fenbevex.android.foodnetwork.fragments.home.saves.universal.DeleteRecipeViewModel

import io.reactivex.subjects.c

import org.koin.core.parameter.a
import org.koin.core.qualifier.b
import org.koin.core.scope.Scope

object DeleteRecipeViewModelDefinition : Function2<Scope, a, DeleteRecipeViewModel> {

    // The delete confirmation subject lives in the shared saves scope
    override fun invoke(scope: Scope, parameterSet: a) = DeleteRecipeViewModel(
        scope.i().e("saves_scope_id", b.a("saves_scope")).j("saves_scope_id")
            .f(c::class, b.a("DELETE_CONFIRMATIONS_SUBJECT"), null)
    )
}
