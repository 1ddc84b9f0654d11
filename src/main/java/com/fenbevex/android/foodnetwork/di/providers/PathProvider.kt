/*
 * Holds one nullable path string in a mutable, serializable holder.
 */
package com.fenbevex.android.foodnetwork.di.providers

import java.io.Serializable

class PathProvider
    : Serializable {
    var path: String? = null
}
