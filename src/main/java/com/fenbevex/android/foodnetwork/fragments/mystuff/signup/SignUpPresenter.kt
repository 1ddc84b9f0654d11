/*
 * Presenter for the sign-up screen that supplies no content: createObservable returns
 * loadContentObservable's result, which is always null, so nothing is loaded for this fragment.
 */
package com.fenbevex.android.foodnetwork.fragments.mystuff.signup

import com.fenbevex.android.foodnetwork.fragments.ContentPresenter
import com.fenbevex.android.foodnetwork.models.dto.ContentItem
import rx.Observable

class SignUpPresenter : ContentPresenter<SignUpFragment, ContentItem>() {
  override fun createObservable(): Observable<ContentItem>? {
    return loadContentObservable()
  }

  /*Prevent  loading content observable in the signup screen*/
  protected fun loadContentObservable(): Nothing? {
    return null
  }

  companion object {
    private val TAG = SignUpPresenter::class.java.simpleName
  }
}
