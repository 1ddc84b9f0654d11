/*
 * Callback notified with a new ClassAdapter.ButtonState value.
 */
package com.fenbevex.android.foodnetwork.adapters.classes.listeners

import com.fenbevex.android.foodnetwork.adapters.classes.ClassAdapter

interface ButtonStateListener {

    fun onButtonStateChanged(state: ClassAdapter.ButtonState)
}
