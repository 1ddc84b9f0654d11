/*
 * Serializable event that carries one flag, isOnline, for the new connectivity state.
 */
package com.fenbevex.android.foodnetwork.models.events

import java.io.Serializable

class NetworkChangeEvent(val isOnline: Boolean) : Serializable
