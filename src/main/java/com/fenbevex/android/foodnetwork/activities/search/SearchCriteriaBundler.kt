/*
 * Lets Icepick store and restore SearchCriteria in a Bundle as a Parcelable under the given key;
 * put skips a null bundle, while get requires a non-null one.
 */
package com.fenbevex.android.foodnetwork.activities.search

import android.os.Bundle
import icepick.Bundler

/**
 * allows Parcelable SearchCriteria to be saved in Bundle
 */
class SearchCriteriaBundler : Bundler<SearchCriteria> {
  override fun put(s: String?, searchCriteria: SearchCriteria?, bundle: Bundle?) {
    bundle?.putParcelable(s, searchCriteria)
  }

  override fun get(s: String?, bundle: Bundle?): SearchCriteria? = bundle!!.getParcelable(s)
}
