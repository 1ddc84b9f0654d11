package com.fenbevex.android.foodnetwork.activities.amazon

import unnamed.pj8
import unnamed.vt9

object ConfigErrorHandler : pj8<Throwable> {

    /**
     * The config failure is logged and swallowed, and nothing is rethrown.
     */
    override fun accept(t: Throwable) {
        vt9.f(t, "Unable to obtain config")
    }

}
