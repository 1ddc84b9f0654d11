/*
 * Single-method callback that receives the new text as a non-null String.
 */
package com.fenbevex.android.foodnetwork.adapters.singlerecipe.listeners

interface OnTextChangedListener {
    fun onTextChanged(text: String)
}
