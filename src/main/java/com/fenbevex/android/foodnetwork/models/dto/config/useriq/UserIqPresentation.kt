/*
 * Holds one analytics link as a Serializable value, which UserIqTransformer builds from config.
 */
package com.fenbevex.android.foodnetwork.models.dto.config.useriq

import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor

import java.io.Serializable

@ProvideEmptyConstructor
class UserIqPresentation : Serializable {
    lateinit var analyticsLink: String
        private set

    /**
     * Leaves analyticsLink unset, and reading it first throws
     * UninitializedPropertyAccessException.
     */
    constructor() // Empty Constructor



    constructor(analyticsLink: String) : super() {
        this.analyticsLink = analyticsLink
    }
}
