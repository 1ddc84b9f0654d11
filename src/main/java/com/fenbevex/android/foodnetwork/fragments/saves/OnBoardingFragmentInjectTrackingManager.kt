/*
 * Resolves a saves-onboarding tracking manager from Koin on each call. It acts as a no-argument
 * function, so it can be passed wherever a provider lambda is expected, and the optional qualifier
 * and parameters are forwarded unchanged.
 */
package com.fenbevex.android.foodnetwork.fragments.saves

import android.content.ComponentCallbacks

import com.veltavo.fnplus.shared.analytics.features.save.SavesOnBoardingTrackingManager

import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class OnBoardingFragmentInjectTrackingManager(
    val componentCallbacks: ComponentCallbacks,
    val qualifier: Qualifier?,
    val parameters: ParametersDefinition?
) : () -> SavesOnBoardingTrackingManager {
    override fun invoke(): SavesOnBoardingTrackingManager {
        return componentCallbacks.get(
            qualifier,
            parameters
        )
    }
}
