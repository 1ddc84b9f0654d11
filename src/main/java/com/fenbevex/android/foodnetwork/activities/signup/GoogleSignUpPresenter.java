/*
 * Presenter bound to GoogleSignUpActivity through @RequiresPresenter. It supplies no content
 * stream, and the activity drives the whole sign-up itself.
 */
package com.fenbevex.android.foodnetwork.activities.signup;

import com.fenbevex.android.foodnetwork.fragments.ContentPresenter;
import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor;
import com.fenbevex.android.foodnetwork.models.dto.ContentItem;

import rx.Observable;

@ProvideEmptyConstructor
public class GoogleSignUpPresenter extends ContentPresenter<GoogleSignUpActivity, ContentItem> {

    @Override
    public Observable<ContentItem> createObservable() {
        return null;
    }
}
