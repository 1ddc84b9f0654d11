/*
 * Builds a ClassFeedbackViewModel for Koin from the scope it is given and leaves the definition
 * parameters unread.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.fenbevex.android.foodnetwork.activities.classes.feedback.ClassFeedbackViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ClassFeedbackViewModelDefinition : (Scope, DefinitionParameters) -> ClassFeedbackViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ClassFeedbackViewModel {
        // Named arguments let each scope.get() infer its type from the matching constructor
        // parameter.
        return ClassFeedbackViewModel(
            apiService = scope.get(),
            analyticsService = scope.get(),
        )
    }
}
