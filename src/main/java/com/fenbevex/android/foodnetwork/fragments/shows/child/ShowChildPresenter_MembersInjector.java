package com.fenbevex.android.foodnetwork.fragments.shows.child;

import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.collection.RecipeCollectionTransformer;

import dagger.MembersInjector;

public final class ShowChildPresenter_MembersInjector implements MembersInjector<ShowChildPresenter> {

    /**
     * Writes the transformer field directly, so ShowChildPresenter must keep it visible within
     * this package.
     */
    public static void injectTransformer(ShowChildPresenter instance, RecipeCollectionTransformer transformer) {
        instance.transformer = transformer;
    }

}
