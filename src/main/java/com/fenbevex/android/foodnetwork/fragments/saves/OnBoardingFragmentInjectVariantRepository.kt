/*
 * Resolves the onboarding variant repository from Koin each time it is invoked. It acts as a
 * no-argument function, so it can serve as a provider lambda, and the optional qualifier and
 * parameters are forwarded unchanged.
 */
package com.fenbevex.android.foodnetwork.fragments.saves

import android.content.ComponentCallbacks

import com.fenbevex.android.foodnetwork.repositories.OnBoardingVariantRepository

import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class OnBoardingFragmentInjectVariantRepository (
    val componentCallbacks: ComponentCallbacks,
    val qualifier: Qualifier?,
    val parameters: ParametersDefinition?
) : () -> OnBoardingVariantRepository {
    override fun invoke(): OnBoardingVariantRepository {
        return componentCallbacks.get(
            qualifier,
            parameters
        )
    }
}
