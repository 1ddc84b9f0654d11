/*
 * Presenter for VideoCollectionActivity, built on the ContentPresenter base. Its createObservable
 * returns null rather than building a request, and the activity reads its videos from its own
 * fields.
 */
package com.fenbevex.android.foodnetwork.activities.collection;

import com.fenbevex.android.foodnetwork.fragments.ContentPresenter;
import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor;
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.collection.VideoCollectionPresentation;

import rx.Observable;

@ProvideEmptyConstructor
public class VideoCollectionPresenter extends ContentPresenter<VideoCollectionActivity, VideoCollectionPresentation> {

    @Override
    public Observable<VideoCollectionPresentation> createObservable() {
        return null;
    }

}
