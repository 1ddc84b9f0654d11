package com.fenbevex.android.foodnetwork.activities.search.filters;

import com.fenbevex.android.foodnetwork.fragments.ContentPresenter;
import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor;
import com.fenbevex.android.foodnetwork.models.dto.ContentItem;

import rx.Observable;

/**
 * Item type is ContentItem. The filter list the activity shows is built from the item its intent
 * carries (getContentItemExtra()).
 */
@ProvideEmptyConstructor
public class FiltersPresenter extends ContentPresenter<FiltersActivity, ContentItem> {

    @Override
    public Observable<ContentItem> createObservable() {
        return Observable.empty();
    }
}
