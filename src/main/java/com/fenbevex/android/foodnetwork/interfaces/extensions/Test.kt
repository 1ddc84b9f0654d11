/*
 * Declares a file-private object holding one string constant, visible only here.
 */
package com.fenbevex.android.foodnetwork.interfaces.extensions

private object Test {
    const val ID = "/6499/example/banner"
}
