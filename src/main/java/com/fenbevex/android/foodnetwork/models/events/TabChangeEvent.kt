/*
 * Defines a serializable event type with no fields.
 */
package com.fenbevex.android.foodnetwork.models.events

import java.io.Serializable

class TabChangeEvent: Serializable
