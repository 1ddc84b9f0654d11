/*
 * Builds the repository for sharing a user's meal plan from a ShareContentBuilder and a
 * SharingHandler. Both are resolved from the scope when the lambda runs, so both must be
 * registered there.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.fenbevex.android.foodnetwork.repositories.ShareMyMealPlanRepository
import com.fenbevex.android.foodnetwork.util.ShareContentBuilder
import com.fenbevex.android.foodnetwork.util.itemshare.SharingHandler

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ShareMyMealPlanRepositoryFactory {
    val instance: (scope: Scope, parametersHolder: DefinitionParameters) -> ShareMyMealPlanRepository = {
            scope, parametersHolder
        ->
        ShareMyMealPlanRepository(
            scope.get<ShareContentBuilder>(),
            scope.get<SharingHandler>()
        )
    }
}
