package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.ab.AbTestRepository
import com.veltavo.fnplus.shared.analytics.ab.adobe.AdobeAbTestRepository
import com.veltavo.fnplus.shared.analytics.ab.automation.AutomationAbTestRepository
import com.fenbevex.android.foodnetwork.util.BuildVariant
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * In an automation build, the mocked AB test results of `AutomationAbTestRepository`
 * are used instead of the `AdobeAbTestRepository`.
 */
object AbTestRepositoryDefinition : (Scope, DefinitionParameters) -> AbTestRepository {
    /**
     * The build check runs each time this definition is invoked, not once at startup.
     */
    override fun invoke(scope: Scope, parameterBag: DefinitionParameters) =
        if (BuildVariant.isAutomationBuild()) {
            // Constructed directly, so this branch needs nothing registered in the scope.
            AutomationAbTestRepository()
        } else {
            // Other builds hand back the registered Adobe instance, so it must be defined.
            scope.get<AdobeAbTestRepository>()
        }
}
