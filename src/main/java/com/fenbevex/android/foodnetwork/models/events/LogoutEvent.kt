package com.fenbevex.android.foodnetwork.models.events

import java.io.Serializable

/*
 * Used as an event to propagate a logout event to the application
 */
class LogoutEvent : Serializable
