/*
 * Builds a QuestionsViewModel for Koin from four dependencies resolved in the given scope and does
 * not read the definition parameters.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.fenbevex.android.foodnetwork.activities.classes.bottomsliders.questions.QuestionsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object QuestionsViewModelDefinition : (Scope, DefinitionParameters) -> QuestionsViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): QuestionsViewModel {
        // Named arguments fix which constructor parameter each scope.get() fills, and each
        // lookup's type is inferred from that parameter.
        return QuestionsViewModel(
            preferences = scope.get(),
            analyticsManager = scope.get(),
            userSession = scope.get(),
            answersRepository = scope.get(),
        )
    }
}
