package com.fenbevex.android.foodnetwork.activities.search.di

/**
 * Lets any holder expose its SearchComponent through one shared type.
 */
interface SearchComponentProvider {
  val searchComponent: SearchComponent
}
