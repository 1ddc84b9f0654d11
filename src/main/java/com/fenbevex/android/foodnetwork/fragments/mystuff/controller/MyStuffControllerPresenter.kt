/*
 * Presenter for the controller fragment, whose content stream completes at once with no items,
 * because the fragment shows only child fragments.
 */
package com.fenbevex.android.foodnetwork.fragments.mystuff.controller

import com.fenbevex.android.foodnetwork.fragments.ContentPresenter
import com.fenbevex.android.foodnetwork.models.dto.ContentItem

import rx.Observable

class MyStuffControllerPresenter : ContentPresenter<MyStuffControllerFragment, ContentItem>() {

    override fun createObservable(): Observable<ContentItem> {
        return Observable.empty()
    }
}
