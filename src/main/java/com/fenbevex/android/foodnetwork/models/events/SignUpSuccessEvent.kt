package com.fenbevex.android.foodnetwork.models.events

import java.io.Serializable

/**
 * Used as an event to propagate a sign up event to the application
 */
class SignUpSuccessEvent : Serializable
