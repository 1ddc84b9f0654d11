/*
 * Declares an empty marker interface that has no methods to implement.
 */
package com.fenbevex.android.foodnetwork.adapters.explore.listeners

interface BaseListener
