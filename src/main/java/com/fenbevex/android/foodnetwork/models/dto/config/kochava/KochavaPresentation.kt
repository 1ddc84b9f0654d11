/*
 * Serializable holder for a single enable flag, marked with ProvideEmptyConstructor.
 */
package com.fenbevex.android.foodnetwork.models.dto.config.kochava

import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor
import java.io.Serializable

@ProvideEmptyConstructor
class KochavaPresentation(val enable: Boolean) : Serializable
