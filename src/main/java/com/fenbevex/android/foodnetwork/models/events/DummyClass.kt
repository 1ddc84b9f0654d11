/*
 * Serializable type with no fields, members or state.
 */
package com.fenbevex.android.foodnetwork.models.events

import java.io.Serializable

class DummyClass : Serializable
