/*
 * Holds an email and a gender that can only be set through the two-argument constructor; the class
 * is Serializable so instances can be written as Java objects.
 */
package com.fenbevex.android.foodnetwork.models.gigya

import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor

import java.io.Serializable

@ProvideEmptyConstructor
open class PendingAccountInfo : Serializable {
    var email: String? = null
        private set
    var gender: String? = null
        private set

    /**
     * Leaves both fields null.
     */
    constructor() {}
    constructor(email: String?, gender: String?) {
        this.email = email
        this.gender = gender
    }
}
