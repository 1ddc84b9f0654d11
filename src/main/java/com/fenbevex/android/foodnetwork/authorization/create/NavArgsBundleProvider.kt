/*
 * Supplies the fragment's arguments Bundle on demand, and throws IllegalStateException if none
 * were set.
 */
package com.fenbevex.android.foodnetwork.authorization.create

import android.os.Bundle
import androidx.fragment.app.Fragment

class NavArgsBundleProvider(private val fragment: Fragment) : () -> Bundle {

    override fun invoke() = fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
