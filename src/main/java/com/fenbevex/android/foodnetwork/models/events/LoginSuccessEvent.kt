/*
 * Serializable login event whose optional payload defaults to null and stays private.
 */
package com.fenbevex.android.foodnetwork.models.events

import java.io.Serializable

class LoginSuccessEvent(private val data: Any? = null): Serializable
